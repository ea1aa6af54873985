/*
 * Loads the favorite properties for the list, one page at a time, through the repository. Each
 * request asks for RECORD_COUNT records that come after the id of the last property already shown.
 * Both methods ignore the search phrase.
 */
package com.mobile.melkplus.Favorites;

import android.util.Pair;

import com.mobile.melkplus.Base.enums.OrderByStatus;
import com.mobile.melkplus.Base.models.BasePropertyFilers;
import com.mobile.melkplus.Base.models.Property;
import com.mobile.melkplus.Management.Configuration;
import com.mobile.melkplus.Repository.Repository;
import com.mobile.ruhallah.commons.fragment.recyclerview.SmartPresenterRecyclerView;

import java.util.List;

public class FavoritePresenter extends SmartPresenterRecyclerView<Property> {

    @Override
    protected Pair<List<Property>, String> getData(Object lastData, String searchPhrase) {
        // A null lastData means this is the first page, so no id is passed. Otherwise the id of
        // the last loaded property marks where the next page starts.
        Integer lastId = ((Property)lastData)!=null?((Property)lastData).getId():null;

        // The first page comes newest first. Each later page is requested with Oldest ordering,
        // keyed from the last id.
        OrderByStatus orderByStatus = lastId!=null
                ?OrderByStatus.Oldest
                :OrderByStatus.Newest;

        return Repository.getInstance().getFavoriteProperties(new BasePropertyFilers(orderByStatus, Configuration.RECORD_COUNT, lastId));
    }

    @Override
    protected Pair<List<Property>, String> getNewData(Object lastData, String searchPhrase) {

        Integer lastId = ((Property)lastData)!=null?((Property)lastData).getId():null;

        // Unlike getData, this method always asks for Newest ordering, even when a last id is
        // given.
        OrderByStatus orderByStatus = OrderByStatus.Newest;

        return Repository.getInstance().getFavoriteProperties(new BasePropertyFilers(orderByStatus, Configuration.RECORD_COUNT, lastId));
    }

}
