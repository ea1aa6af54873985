/*
 * Declares the view contract for the package screen, whose loaded data is a list of
 * PackageDetails.
 */
package com.mobile.melkplus.BuyPackage.ShowPackages;

import com.mobile.melkplus.Base.models.PackageDetails;
import com.mobile.melkplus.Base.views.BaseView;

import java.util.List;

public interface IShowPackagesView extends BaseView<List<PackageDetails>> {
}
