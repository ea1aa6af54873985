/*
 * Fetches the province list from the remote repository and caches it locally when a list arrives.
 * It then tells the SplashView that the Province step is finished.
 */
package com.mobile.melkplus.Splash;

import com.mobile.melkplus.Base.models.Location;
import com.mobile.melkplus.Base.presenter.TBasePresenter;
import com.mobile.melkplus.Repository.Repository;

import java.util.List;

public class SplashProvincesPresenter extends TBasePresenter<List<Location>> {

    private SplashView view;

    public SplashProvincesPresenter(SplashView view) {
        this.view = view;
    }

    @Override
    protected List<Location> getData() {
        return Repository.getInstance().getProvincesFromRemote();
    }

    @Override
    protected void preExecute() {

    }

    @Override
    protected void postExecute(List<Location> locations) {
        // A null result skips the caching but still reports the step as finished, so the splash
        // flow goes on even when the fetch returns nothing.
        if (locations != null){
            Repository.getInstance().putProvinces(locations);
        }
        view.finish(SplashView.Steps.Province);
    }
}
