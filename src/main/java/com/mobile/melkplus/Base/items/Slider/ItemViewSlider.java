/*
 * Shows a slideshow row in a smart list. On construction it inflates its layout, builds a
 * full-size SliderLayout and asks a SliderPresenter for slides. The slides come back through
 * setData, which turns each Slider into one HomeViewSlider with its description and image. The
 * item the row is bound to does not affect the slides; loadData is called only from the
 * constructor, so they load once per view instance.
 */
package com.mobile.melkplus.Base.items.Slider;

import android.content.Context;
import android.content.res.Configuration;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.daimajia.slider.library.SliderLayout;
import com.mobile.melkplus.Base.models.Property;
import com.mobile.melkplus.Base.models.Slider;
import com.mobile.melkplus.MyAroundProperties.HomeViewSlider;
import com.mobile.melkplus.R;
import com.mobile.ruhallah.commons.fragment.list.SmartItemView;

import java.util.List;

public class ItemViewSlider extends SmartItemView<Property> implements SliderView {
    //region Temp Fields
    private SliderLayout sliderLayout;
    private SliderPresenter presenter;
    //endregion

    //region Constructor
    public ItemViewSlider(Context context) {
        super(context);
        initView();
    }
    //endregion

    //region Init View

    private void initView() {
        View view = View.inflate(getContext(), R.layout.item_slider, this);
        ButterKnife.bind(this, view);
        view.setOnClickListener(this);

        // The presenter is created before initSlider, but loadData is called only after it, so
        // sliderLayout already exists when setData adds slides.
        presenter = new SliderPresenter(this);
        initSlider();
        presenter.loadData();

    }

    @Override
    public void setItem(Property item, int position) {
        super.setItem(item, position);
    }
    //endregion

    //region Override Methods

    @Override
    public void showLoading(boolean pullToRefresh) {

    }

    @Override
    public void showRetry(String message) {

    }

    @Override
    public void setData(List<Slider> data) {
        // Slides are appended to those already in the layout, so each call adds to the existing
        // set rather than replacing it; an empty list adds none.
        for (Slider item : data) {
            HomeViewSlider textSliderView = new HomeViewSlider(getContext());
            textSliderView.description(item.getDescription())
                    .image(item.getImagePath());
            sliderLayout.addSlider(textSliderView);
        }
    }

    private void initSlider() {
        sliderLayout = new SliderLayout(getContext());
        sliderLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // Auto-advances to the next slide every 8000 ms.
        sliderLayout.setDuration(8000);
        addView(sliderLayout);
    }

    @Override
    public void showErrorMassage(String error) {

    }

    @Override
    protected void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Redraws the slider after a configuration change such as a rotation.
        sliderLayout.invalidate();
    }
    //endregion


}
