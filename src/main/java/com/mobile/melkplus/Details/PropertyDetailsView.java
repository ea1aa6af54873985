/*
 * Marks the details screen contract as a BaseView specialised to Property data.
 */
package com.mobile.melkplus.Details;

import com.mobile.melkplus.Base.models.Property;
import com.mobile.melkplus.Base.views.BaseView;

public interface PropertyDetailsView extends BaseView<Property> {
}
