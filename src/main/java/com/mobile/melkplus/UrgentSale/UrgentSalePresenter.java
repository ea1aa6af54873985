/*
 * Fetches quick-sell properties of every assignment type and property type in the saved province
 * from the Repository, one batch of Configuration.RECORD_COUNT at a time. getData pages away from
 * the last loaded item towards older entries, while getNewData always asks for the newest entries
 * and anchors on the first loaded item. Both methods build the same PropertyFilters except for the
 * order and the anchor id.
 */
package com.mobile.melkplus.UrgentSale;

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

public class UrgentSalePresenter extends SmartPresenterRecyclerView<Property> {

    @Override
    protected Pair<List<Property>, String> getData(Object lastItem, String searchPhrase) {

        // The filter spans all assignment types and all property types but allows only the
        // QuickSell package.
        List<AssignmentType> assignmentTypes = AssignmentType.getAll();
        List<PropertyType> propertyTypes = PropertyType.getAll();
        List<PackageType> packges = new ArrayList<>();
        packges.add(PackageType.QuickSell);

        // The province saved in shared preferences, or -1 when none has been stored.
        int provinceCode = MelkPlusApp.getSharedPreferences().getInt("Province", -1);
        // lastItem is the last loaded Property when paging, and null on the first load. Its id becomes
        // the anchor for the filter.
        Integer id = null;
        if (lastItem != null) {
            Property property = ((Property) lastItem);
            id = property.getId();
        }

        // Paging from the last loaded item goes towards older entries
        return Repository.getInstance().getProperties(new PropertyFilters(provinceCode, propertyTypes, assignmentTypes, packges, id != null ? OrderByStatus.Oldest : OrderByStatus.Newest, Configuration.RECORD_COUNT, id));
    }

    @Override
    protected Pair<List<Property>, String> getNewData(Object firstItem, String searchPhrase) {
        // Uses the same fixed filter parts as getData: all assignment types, all property types
        // and only QuickSell.
        List<AssignmentType> assignmentTypes = AssignmentType.getAll();
        List<PropertyType> propertyTypes = PropertyType.getAll();
        List<PackageType> packges = new ArrayList<>();
        packges.add(PackageType.QuickSell);

        int provinceCode = MelkPlusApp.getSharedPreferences().getInt("Province", -1);
        Integer id = null;
        if (firstItem != null) {
            Property property = ((Property) firstItem);
            id = property.getId();
        }

        // The order is always Newest here, with the first item's id as the anchor, or null when
        // firstItem is null.
        return Repository.getInstance().getProperties(new PropertyFilters(provinceCode, propertyTypes, assignmentTypes, packges, OrderByStatus.Newest, Configuration.RECORD_COUNT, id));
    }
}
