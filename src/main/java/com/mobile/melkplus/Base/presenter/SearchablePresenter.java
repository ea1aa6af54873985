/*
 * Adds a search-text setter to the library's recycler-view presenter, so list screens can hand
 * query text to any subclass through this one type.
 */
package com.mobile.melkplus.Base.presenter;

import com.mobile.ruhallah.commons.fragment.recyclerview.SmartPresenterRecyclerView;

public abstract class SearchablePresenter<T> extends SmartPresenterRecyclerView<T> {

    /**
     * Sets search text to presenter
     */
    public abstract void setSearch(String searchText);

}
