/*
 * Loads pages of properties for the home list from Repository. It builds the filter from the
 * assignment and property types held by HomeFiltersView, every package type, and the province id
 * saved in shared preferences. The item passed in is treated as the last loaded Property and
 * serves as the paging cursor.
 */
package com.mobile.melkplus.Home.Content;

import android.util.Pair;

import com.mobile.melkplus.Base.enums.AssignmentType;
import com.mobile.melkplus.Base.enums.OrderByStatus;
import com.mobile.melkplus.Base.enums.PackageType;
import com.mobile.melkplus.Base.enums.PropertyType;
import com.mobile.melkplus.Base.models.Property;
import com.mobile.melkplus.Base.models.PropertyFilters;
import com.mobile.melkplus.Home.HomeFiltersView;
import com.mobile.melkplus.Management.Configuration;
import com.mobile.melkplus.Management.MelkPlusApp;
import com.mobile.melkplus.Repository.Repository;
import com.mobile.ruhallah.commons.fragment.recyclerview.SmartPresenterRecyclerView;

import java.util.List;

public class HomeContentPresenter extends SmartPresenterRecyclerView<Property> {
    private HomeContentView homeView;

    public void setHomeView(HomeContentView homeView) {
        this.homeView = homeView;
    }

    @Override
    protected Pair<List<Property>, String> getData(Object object, String determineKey) {
        // The object argument is cast to Property: null means no earlier item and a first load,
        // otherwise its id becomes the cursor. For example, a last item with id 120 asks for
        // Oldest order after record 120, while null asks for Newest order with no cursor.
        List<AssignmentType> assignmentTypes = HomeFiltersView.getAssignmentTypes();
        List<PropertyType> propertyTypes = HomeFiltersView.getPropertyTypes();
        List<PackageType> packageTypes = PackageType.getAll();
        // If no province has been saved, the id sent is -1.
        int ProvinceId = MelkPlusApp.getSharedPreferences().getInt("Province", -1);
        Property property = ((Property) object);
        Integer lastRecordId = property != null ? property.getId() : null;
        PropertyFilters filters = new PropertyFilters(ProvinceId, propertyTypes, assignmentTypes, packageTypes, lastRecordId != null ? OrderByStatus.Oldest : OrderByStatus.Newest, Configuration.RECORD_COUNT, lastRecordId);
        return Repository.getInstance().getProperties(filters);
    }

    @Override
    protected Pair<List<Property>, String> getNewData(Object object, String determineKey) {
        // Unlike getData, this method always asks for Newest order, while still passing the cursor
        // id when an item is given.
        List<AssignmentType> assignmentTypes = HomeFiltersView.getAssignmentTypes();
        List<PropertyType> propertyTypes = HomeFiltersView.getPropertyTypes();
        List<PackageType> packageTypes = PackageType.getAll();
        int ProvinceId = MelkPlusApp.getSharedPreferences().getInt("Province", -1);
        Property property = ((Property) object);
        Integer lastRecordId = property != null ? property.getId() : null;
        PropertyFilters filters = new PropertyFilters(ProvinceId, propertyTypes, assignmentTypes, packageTypes, OrderByStatus.Newest, Configuration.RECORD_COUNT, lastRecordId);
        return Repository.getInstance().getProperties(filters);
    }
}
