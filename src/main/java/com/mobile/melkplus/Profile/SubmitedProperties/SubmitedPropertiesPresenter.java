/*
 * Builds PropertyFilters for Repository.getMyProperties with empty property and assignment type
 * lists, every package type and Configuration.RECORD_COUNT as the page size. getData continues
 * from the id of the last row already shown, getNewData fetches from the id of the first row, and
 * both return the repository's list and string pair unchanged. The search phrase parameter is not
 * passed into the filters.
 */
package com.mobile.melkplus.Profile.SubmitedProperties;

import android.util.Pair;

import com.mobile.melkplus.Base.enums.AssignmentType;
import com.mobile.melkplus.Base.enums.OrderByStatus;
import com.mobile.melkplus.Base.enums.PackageType;
import com.mobile.melkplus.Base.enums.PropertyType;
import com.mobile.melkplus.Base.models.Property;
import com.mobile.melkplus.Base.models.PropertyFilters;
import com.mobile.melkplus.Management.Configuration;
import com.mobile.melkplus.Repository.Repository;
import com.mobile.ruhallah.commons.fragment.recyclerview.SmartPresenterRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class SubmitedPropertiesPresenter extends SmartPresenterRecyclerView<Property> {


    //region Override Methods
    @Override
    protected Pair<List<Property>, String> getData(Object lastElement, String searchPhrase) {
        ArrayList<AssignmentType> assignmentTypes = new ArrayList<>();
        ArrayList<PropertyType> propertyTypes = new ArrayList<>();
        List<PackageType> packageTypes = PackageType.getAll();
        Integer id = null;

        // A null lastElement means the first page: id stays null and the order is Newest. With a
        // last row, say id 57, the filters carry id 57 and the order switches to Oldest.
        Property last = (Property) lastElement;
        if (last != null) {
            id = last.getId();
        }

        // The arguments are positional. The leading null, both empty type lists and all of
        // PackageType.getAll() are fixed for every page.
        PropertyFilters filters = new PropertyFilters(
                null
                , propertyTypes
                , assignmentTypes
                , packageTypes
                , id != null ? OrderByStatus.Oldest : OrderByStatus.Newest
                , Configuration.RECORD_COUNT
                , id

        );

        return Repository.getInstance().getMyProperties(filters);
    }

    @Override
    protected Pair<List<Property>, String> getNewData(Object firstElement, String searchPhrase) {
        ArrayList<AssignmentType> assignmentTypes = new ArrayList<>();
        ArrayList<PropertyType> propertyTypes = new ArrayList<>();
        List<PackageType> packageTypes = PackageType.getAll();
        Integer id = null;

        // Ordering is always Newest here. With no first row the filters are identical to getData's
        // first page.
        Property first = (Property) firstElement;
        if (first != null) {
            id = first.getId();
        }

        PropertyFilters filters = new PropertyFilters(
                null
                , propertyTypes
                , assignmentTypes
                , packageTypes
                , OrderByStatus.Newest
                , Configuration.RECORD_COUNT
                , id

        );
        return Repository.getInstance().getMyProperties(filters);
    }
    //endregion

}
