/*
 * Fetches pages of special-package properties through Repository for the province id stored in
 * shared preferences under "Province". It builds a PropertyFilters for each request, limited to
 * Configuration.RECORD_COUNT records.
 */
package com.mobile.melkplus.SpecialProperties;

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

    /**
     * When lastItem is null (the first page), it asks for the newest records with no cursor. For
     * later pages it switches to Oldest and passes the last shown item's id. Every request
     * includes all assignment and property types and only the Special package.
     */
    @Override
    protected Pair<List<Property>, String> getData(Object lastItem, String phrase) {

        List<AssignmentType> typeList = AssignmentType.getAll();
        List<PropertyType> propertyTypes = PropertyType.getAll();

        List<PackageType> packageTypes = new ArrayList<>();
        packageTypes.add(PackageType.Special);

        // Falls back to -1 when no province has been saved.
        int ostanId = MelkPlusApp.getSharedPreferences().getInt("Province", -1);

        return Repository.getInstance().getProperties(new PropertyFilters(
                ostanId, //Ostan Id
                propertyTypes, //Property Types
                typeList, //Assignment Types
                packageTypes, //Package Types
                lastItem != null ?
                        OrderByStatus.Oldest :
                        OrderByStatus.Newest, //OrderBy
                Configuration.RECORD_COUNT,
                lastItem != null ?
                        ((Property) lastItem).getId() : //Last Item Id
                        null));
    }

    /**
     * Unlike getData, it passes empty assignment-type and property-type lists and always orders by
     * Newest, while still sending the last item's id when one is given.
     */
    @Override
    protected Pair<List<Property>, String> getNewData(Object lastItem, String phrase) {
        List<AssignmentType> typeList = new ArrayList<>();
        List<PropertyType> propertyTypes = new ArrayList<>();

        List<PackageType> packageTypes = new ArrayList<>();
        packageTypes.add(PackageType.Special);

        int ostanId = MelkPlusApp.getSharedPreferences().getInt("Province", -1);

        return Repository.getInstance().getProperties(new PropertyFilters(
                ostanId, //Ostan Id
                propertyTypes, //Property Types
                typeList, //Assignment Types
                packageTypes, //Package Types
                OrderByStatus.Newest, //OrderBy
                Configuration.RECORD_COUNT,
                lastItem != null ?
                        ((Property) lastItem).getId() : //Last Item Id
                        null));
    }
}
