/*
 * Fetches pages of agency profiles from the Repository for the list. Each request is an
 * AgencyFilter built from the view's current filter, an order, Configuration.RECORD_COUNT and the
 * ID of the last loaded User. The repository's pair is returned unchanged, and searchPhrase is not
 * used.
 */
package com.mobile.melkplus.AgenciesList.content;

import android.util.Pair;

import com.mobile.melkplus.Base.enums.OrderByStatus;
import com.mobile.melkplus.Base.models.AgencyFilter;
import com.mobile.melkplus.Base.models.User;
import com.mobile.melkplus.Management.Configuration;
import com.mobile.melkplus.Repository.Repository;
import com.mobile.ruhallah.commons.fragment.recyclerview.SmartPresenterRecyclerView;

import java.util.List;

public class AgenciesContentPresenter extends SmartPresenterRecyclerView<User> {

    public AgenciesContentPresenter(AgenciesContentView view) {

        // The casts below rely on this inherited view field being an AgenciesContentView.
        this.view = view;
    }

    @Override
    protected Pair<List<User>, String> getData(Object lastItem, String searchPhrase) {
        // lastItem is the last loaded User. Its ID is the cursor: without one the order is
        // Newest, with one it switches to Oldest from that ID.
        User mUser = (User) lastItem;
        Integer maxLoadedUserId = null;
        if (mUser != null)
            maxLoadedUserId = mUser.getId();

        // A null filter from the view becomes an empty one, so every request carries a filter
        // object.
        return Repository.getInstance().getAgencyProfileList(new AgencyFilter(
                ((AgenciesContentView) view).getFilter() != null ? ((AgenciesContentView) view).getFilter() : new AgencyFilter.Filter(),
                maxLoadedUserId != null ? OrderByStatus.Oldest : OrderByStatus.Newest,
                Configuration.RECORD_COUNT,
                maxLoadedUserId
        ));
    }

    @Override
    protected Pair<List<User>, String> getNewData(Object lastItem, String searchPhrase) {
        User maxLoadedUser = (User) lastItem;
        Integer maxLoadedUserId = null;
        if (maxLoadedUser != null)
            maxLoadedUserId = maxLoadedUser.getId();


        // Unlike getData, the order stays Newest even when a last loaded ID is present.
        return Repository.getInstance().getAgencyProfileList( new AgencyFilter(
                ((AgenciesContentView) view).getFilter() != null ? ((AgenciesContentView) view).getFilter() : new AgencyFilter.Filter(),
                OrderByStatus.Newest,
                Configuration.RECORD_COUNT,
                maxLoadedUserId
        ));
    }

}
