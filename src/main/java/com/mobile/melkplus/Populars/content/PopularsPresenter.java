/*
 * Fetches pages for the popular list. It filters across every assignment, property and package
 * type in the saved province, orders by OrderByStatus.Favorite and caps each page at
 * Configuration.RECORD_COUNT. getData and getNewData build the same filter and both return
 * Repository.getProperties for it.
 */
package com.mobile.melkplus.Populars.content;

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

public class PopularsPresenter extends SmartPresenterRecyclerView<Property> {

    @Override
    protected Pair<List<Property>, String> getData(Object param, String query) {
        List<AssignmentType> assignmentTypes = AssignmentType.getAll();
        List<PropertyType> propertyTypes = PropertyType.getAll();
        List<com.mobile.melkplus.Base.enums.PackageType> packageTypes = PackageType.getAll();
        // The province is read again on every call, so a reload after a province change uses the
        // new value; -1 is passed when none is saved.
        int provinceId = MelkPlusApp.getSharedPreferences().getInt("Province", -1);
        // A null param gives a null id; a Property param passes its id; any other type throws
        // ClassCastException at the cast.
        PropertyFilters filters = new PropertyFilters(provinceId, propertyTypes, assignmentTypes, packageTypes, OrderByStatus.Favorite, Configuration.RECORD_COUNT, ((Property)param) == null ? null : ((Property)param).getId());

        return Repository.getInstance().getProperties(filters);
    }

    @Override
    protected Pair<List<Property>, String> getNewData(Object param, String query) {
        List<AssignmentType> assignmentTypes = AssignmentType.getAll();
        List<PropertyType> propertyTypes = PropertyType.getAll();
        List<com.mobile.melkplus.Base.enums.PackageType> packageTypes = PackageType.getAll();
        int provinceId = MelkPlusApp.getSharedPreferences().getInt("Province", -1);
        PropertyFilters filters = new PropertyFilters(provinceId, propertyTypes, assignmentTypes, packageTypes, OrderByStatus.Favorite, Configuration.RECORD_COUNT, ((Property)param) == null ? null : ((Property)param).getId());

        return Repository.getInstance().getProperties(filters);
    }
}
