/*
 * Loads Special-package properties of every assignment and property type for the province stored
 * in shared preferences, through the Repository singleton. getData serves first loads and further
 * pages, and getNewData serves newer items. Both return the repository's Pair of list and String
 * unchanged, and neither uses endPath.
 */
package com.mobile.melkplus.Base.items.SpecialProperty;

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

import java.util.ArrayList;
import java.util.List;

public class SpecialPropertiesPresenter extends SmartPresenterRecyclerView<Property> {

    @Override
    protected Pair<List<Property>, String> getData(Object lastData, String endPath) {
        List<AssignmentType> assignmentTypes = AssignmentType.getAll();
        List<PropertyType> propertyTypes = PropertyType.getAll();
        List<PackageType> packageTypes = new ArrayList<PackageType>();
        packageTypes.add(PackageType.Special);
        // Province comes from the "Province" preference, or -1 when none has been saved.
        int province = MelkPlusApp.getSharedPreferences().getInt("Province", -1);
        Integer lastId = null;
        // A null lastData means a first load, with no id cursor and newest items first. Otherwise
        // the last item's id becomes the cursor and the order switches to Oldest.
        if (lastData != null) {
            lastId = ((Property) lastData).getId();
        }
        // Page size is Configuration.RECORD_COUNT in both methods.
        PropertyFilters filters = new PropertyFilters(province, propertyTypes, assignmentTypes, packageTypes, lastId != null ? OrderByStatus.Oldest : OrderByStatus.Newest, Configuration.RECORD_COUNT, lastId);
        return Repository.getInstance().getProperties(filters);
    }

    @Override
    protected Pair<List<Property>, String> getNewData(Object firstData, String endPath) {

        List<AssignmentType> assignmentTypes = AssignmentType.getAll();
        List<PropertyType> propertyTypes = PropertyType.getAll();
        List<PackageType> packageTypes = new ArrayList<PackageType>();
        packageTypes.add(PackageType.Special);
        int province = MelkPlusApp.getSharedPreferences().getInt("Province", -1);
        Integer lastId = null;
        // Here the first item's id is the cursor, and the order stays Newest whether or not a
        // cursor exists.
        if (firstData != null) {
            lastId = ((Property) firstData).getId();
        }
        PropertyFilters filters = new PropertyFilters(province, propertyTypes, assignmentTypes, packageTypes, OrderByStatus.Newest, Configuration.RECORD_COUNT, lastId);

        return Repository.getInstance().getProperties(filters);
    }
}
