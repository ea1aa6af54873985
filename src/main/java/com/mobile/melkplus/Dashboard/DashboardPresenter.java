/*
 * Fetches the province list from the Repository singleton and hands it to a DashboardView, with no
 * loading indicator step.
 */
package com.mobile.melkplus.Dashboard;

import com.mobile.melkplus.Base.models.Location;
import com.mobile.melkplus.Base.presenter.TBasePresenter;
import com.mobile.melkplus.Repository.Repository;

import java.util.List;

public class DashboardPresenter extends TBasePresenter<List<Location>> {

    DashboardView view;

    public DashboardPresenter(DashboardView view) {
        this.view = view;
    }

    @Override
    protected List<Location> getData() {
        return Repository.getInstance().getProvinces();
    }

    @Override
    protected void preExecute() {

    }

    @Override
    protected void postExecute(List<Location> locations) {
        // The list is passed on unchanged, since there is no success state to check, unlike the
        // profile result.
        view.setData(locations);
    }
}
