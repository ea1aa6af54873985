/*
 * Loads pages of Property for an agency list from the Repository singleton, each page holding
 * Configuration.RECORD_COUNT items. The object argument is the Property used as a paging cursor,
 * and its id becomes lastItemId. getData orders by Newest when there is no cursor and by Oldest
 * after a cursor. getNewData always orders by Newest. The search phrase is not used by either
 * method.
 */
package com.mobile.melkplus.AgencyDetials.content;

import android.util.Pair;

import com.mobile.melkplus.Base.enums.OrderByStatus;
import com.mobile.melkplus.Base.models.AgencyContentFilter;
import com.mobile.melkplus.Base.models.Property;
import com.mobile.melkplus.Management.Configuration;
import com.mobile.melkplus.Repository.Repository;
import com.mobile.ruhallah.commons.fragment.recyclerview.SmartPresenterRecyclerView;

import java.util.List;

public class AgencyContentPresenter extends SmartPresenterRecyclerView<Property> {

    /**
     * The same filter object is forwarded unchanged inside every AgencyContentFilter request.
     */
    AgencyContentFilter.Filter filter;

    public AgencyContentPresenter(AgencyContentFilter.Filter filter) {
        this.filter = filter;
    }

    @Override
    protected Pair<List<Property>, String> getData(Object object, String searchPhrase) {
        Property property = (Property) object;
        Integer lastItemId = null;
        if (property != null)
            lastItemId = property.getId();

        // With a null object, lastItemId stays null and the request is Newest with no id. With a
        // Property whose id is 57, the request is Oldest with lastItemId 57.
        return Repository.getInstance().getUserProfileCardListProperties(new AgencyContentFilter(lastItemId == null ? OrderByStatus.Newest : OrderByStatus.Oldest, Configuration.RECORD_COUNT, lastItemId, filter));
    }

    @Override
    protected Pair<List<Property>, String> getNewData(Object object, String searchPhrase) {
        Property property = (Property) object;
        Integer lastItemId = null;
        if (property != null)
            lastItemId = property.getId();

        // Unlike getData, the order is Newest even when a cursor id is present.
        return Repository.getInstance().getUserProfileCardListProperties(new AgencyContentFilter(OrderByStatus.Newest, Configuration.RECORD_COUNT, lastItemId, filter));
    }
}
