/*
 * Supplies slides for a SliderView. getData reads them from the Repository singleton, preExecute
 * does nothing, and postExecute passes the resulting list to the view given in the constructor.
 */
package com.mobile.melkplus.Base.items.Slider;

import com.mobile.melkplus.Base.models.Slider;
import com.mobile.melkplus.Base.presenter.TBasePresenter;
import com.mobile.melkplus.Repository.Repository;

import java.util.List;

public class SliderPresenter extends TBasePresenter<List<Slider>> {
    private SliderView view;

    //region Constructor
    public SliderPresenter(SliderView view) {
        this.view = view;
    }
    //endregion

    @Override
    protected List<Slider> getData() {
        return Repository.getInstance().getSliders();
    }

    @Override
    protected void preExecute() {

    }

    @Override
    protected void postExecute(List<Slider> result) {
        view.setData(result);
    }
}
