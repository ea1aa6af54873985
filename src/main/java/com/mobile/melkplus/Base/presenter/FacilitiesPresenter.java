/*
 * Loads the facility list through the base presenter's background task. preExecute turns on
 * loading, getData asks the Repository off the main thread, and postExecute turns loading off and
 * hands the list to the view.
 */
package com.mobile.melkplus.Base.presenter;

import com.mobile.melkplus.Base.models.Facility;
import com.mobile.melkplus.Base.views.BaseView;
import com.mobile.melkplus.Repository.Repository;

import java.util.ArrayList;
import java.util.List;

public class FacilitiesPresenter extends TBasePresenter<List<Facility>> {

    BaseView<List<Facility>> view;

    public FacilitiesPresenter(BaseView<List<Facility>> view) {
        this.view = view;
    }

    @Override
    protected List<Facility> getData() {
        return Repository.getInstance().getFacilities();
    }

    @Override
    protected void preExecute() {
        view.showLoading(true);
    }

    @Override
    protected void postExecute(List<Facility> facilities) {
        if (view != null) {
            view.showLoading(false);
            // A null result becomes an empty list, so the view never receives null.
            view.setData(facilities == null ? new ArrayList<Facility>() : facilities);
        }
    }

}
