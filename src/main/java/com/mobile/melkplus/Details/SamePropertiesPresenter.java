/*
 * Supplies pages of properties to a recycler list presenter, reading the province id saved in
 * shared preferences. Both loaders build one set of filters from the lists returned by each enum's
 * getAll, that province and the configured record count. They differ only in sort order, and the
 * last shown property acts as the paging anchor.
 */
package com.mobile.melkplus.Details;

import android.util.Pair;

import com.mobile.melkplus.Base.enums.AssignmentType;
import com.mobile.melkplus.Base.enums.OrderByStatus;
import com.mobile.melkplus.Base.enums.PackageType;
import com.mobile.melkplus.Base.enums.PropertyType;
import com.mobile.melkplus.Base.models.Property;
import com.mobile.melkplus.Base.models.PropertyFilters;
import com.mobile.melkplus.Management.Configuration;
import com.mobile.melkplus.Management.MelkPlusApp;
import com.mobile.melkplus.Repository.Repository;
import com.mobile.ruhallah.commons.fragment.recyclerview.SmartPresenterRecyclerView;

import java.util.List;

public class SamePropertiesPresenter extends SmartPresenterRecyclerView<Property> {

  @Override
  protected Pair<List<Property>, String> getData(Object anchor, String cacheMode) {
    List<AssignmentType> assignments = AssignmentType.getAll();
    List<PropertyType> types = PropertyType.getAll();
    List<PackageType> packages = PackageType.getAll();
    // Falls back to -1 when no province key has been saved.
    int provinceId = MelkPlusApp.getSharedPreferences().getInt("Province", -1);
    Property property = (Property) anchor;
    // With a Property of id 42 as anchor, the request carries anchor 42 sorted Oldest. With a null
    // anchor, such as on the first load, it carries null sorted Newest.
    Integer anchorId = property != null ? property.getId() : null;
    return Repository.getInstance()
        .getProperties(
            new PropertyFilters(
                provinceId,
                types,
                assignments,
                packages,
                anchorId != null ? OrderByStatus.Oldest : OrderByStatus.Newest,
                Configuration.RECORD_COUNT,
                anchorId));
  }

  /**
   * Unlike getData, the sort is always Newest, whether or not an anchor is given, though the
   * anchor id is still passed on.
   */
  @Override
  protected Pair<List<Property>, String> getNewData(Object anchor, String cacheMode) {
    List<AssignmentType> assignments = AssignmentType.getAll();
    List<PropertyType> types = PropertyType.getAll();
    List<PackageType> packages = PackageType.getAll();
    int provinceId = MelkPlusApp.getSharedPreferences().getInt("Province", -1);
    Property property = (Property) anchor;
    // The same null handling as getData applies, so a null anchor sends null to the filters.
    Integer anchorId = property != null ? property.getId() : null;
    return Repository.getInstance()
        .getProperties(
            new PropertyFilters(
                provinceId,
                types,
                assignments,
                packages,
                OrderByStatus.Newest,
                Configuration.RECORD_COUNT,
                anchorId));
  }
}
