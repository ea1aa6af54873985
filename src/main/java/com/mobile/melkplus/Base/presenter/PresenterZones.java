/*
 * Supplies the regions under one parent location to a searchable list. The first load and a
 * refresh both ask the Repository with the parentId given at construction and the token, ignoring
 * obj.
 */
package com.mobile.melkplus.Base.presenter;

import android.util.Pair;

import com.mobile.melkplus.Base.models.Location;
import com.mobile.melkplus.Repository.Repository;

import java.util.List;

public class PresenterZones extends SearchablePresenter<Location> {

    private Integer parentId;
    private String searchText;

    public PresenterZones(Integer parentId) {
        this.parentId = parentId;
    }

    @Override
    protected Pair<List<Location>, String> getData(Object obj, String token) {
        // parentId is passed on as given, including null, since the constructor checks nothing.
        return Repository.getInstance().getRegionList(parentId, token);
    }

    @Override
    protected Pair<List<Location>, String> getNewData(Object obj, String token) {
        return Repository.getInstance().getRegionList(parentId, token);
    }

    @Override
    public void setSearch(String searchTextString) {
        this.searchText = searchTextString;
    }


}
