/*
 * Presenter side of a list screen. It loads data for a parameter and search phrase, with an ON or
 * OFF Responsive flag passed to loadData.
 */
package com.mobile.ruhallah.commons.fragment.recyclerview;

public interface IPresenterRecyclerView<T> {

    @SuppressWarnings("unused")
    enum Responsive {
        ON,
        OFF
    }

    @SuppressWarnings("unused")
    void loadNewData(T param, String searchPhrase);

    void loadData(T param, String searchPhrase, Responsive loading);

    @SuppressWarnings("unused")
    void finish();
}
