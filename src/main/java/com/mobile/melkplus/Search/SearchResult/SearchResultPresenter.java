/*
 * Loads pages of Property search results through Repository, building a SearchRequest from the
 * view's filter, property type and assignment type. getData pages downward and getNewData pages
 * upward; both use RECORD_COUNT as the page size.
 */
package com.mobile.melkplus.Search.SearchResult;

import android.util.Pair;

import com.mobile.melkplus.Base.enums.MoveDirection;
import com.mobile.melkplus.Base.models.Property;
import com.mobile.melkplus.Base.models.SearchRequest;
import com.mobile.melkplus.Management.Configuration;
import com.mobile.melkplus.Repository.Repository;
import com.mobile.ruhallah.commons.fragment.recyclerview.SmartPresenterRecyclerView;

import java.util.List;

public class SearchResultPresenter extends SmartPresenterRecyclerView<Property> {

    private SearchResultView view;

    public SearchResultPresenter(SearchResultView view) {
        this.view = view;
    }

    @Override
    protected Pair<List<Property>, String> getData(Object lastItem , String searchPhrase) {
        // The cast requires lastItem to be a Property or null.
        Property property = (Property) lastItem;
        Integer lastId = null;
        // A null last item leaves lastId null, which requests the first page; a last item with id
        // 42 gives lastId 42, and the next Down page is fetched after it.
        if (property != null){
            lastId = property.getId();
        }
        // The searchPhrase argument is not used; an empty string is sent instead, and a null view
        // yields a null filter and null types.
        SearchRequest searchRequest = new SearchRequest(view != null ? view.getFilterProperty(): null,
                MoveDirection.Down, Configuration.RECORD_COUNT, false, "", lastId);
        return Repository.getInstance().getSearchProperties(view != null ? view.getPropertyType(): null,
                view != null ? view.getAssignmentType(): null , searchRequest);
    }

    @Override
    protected Pair<List<Property>, String> getNewData(Object LastItem , String searchPhrase) {
        Property property = (Property) LastItem;
        Integer lastId = null;
        if (property != null){
            lastId = property.getId();
        }
        // Same request as getData except the direction is Up, used to fetch items on the other
        // side of the given last id.
        SearchRequest searchRequest = new SearchRequest(view != null ? view.getFilterProperty(): null,
                MoveDirection.Up, Configuration.RECORD_COUNT, false, "", lastId);
        return Repository.getInstance().getSearchProperties(view != null ? view.getPropertyType(): null,
                view != null ? view.getAssignmentType(): null , searchRequest);
    }
}
