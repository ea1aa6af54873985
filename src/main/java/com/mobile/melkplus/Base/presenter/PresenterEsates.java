/*
 * Supplies the province list to a searchable list. The first load and a refresh make the same
 * Repository call with the token alone, and obj is not used.
 */
package com.mobile.melkplus.Base.presenter;

import android.util.Pair;

import com.mobile.melkplus.Base.models.Location;
import com.mobile.melkplus.Repository.Repository;

import java.util.List;

public class PresenterEsates extends SearchablePresenter<Location> {

    private String searchText;

    @Override
    protected Pair<List<Location>, String> getData(Object obj, String token) {
        return Repository.getInstance().getProvinceList(token);
    }

    @Override
    protected Pair<List<Location>, String> getNewData(Object obj, String token) {
        return Repository.getInstance().getProvinceList(token);
    }

    @Override
    public void setSearch(String searchTextString) {
        this.searchText = searchTextString;
    }

}
