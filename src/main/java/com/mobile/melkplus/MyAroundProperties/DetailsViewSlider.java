/*
 * Builds one slide for the image slider: it inflates the details slide layout, lets the slider
 * base class bind the slide's events and image view, and hands the base class a Picasso instance
 * for loading.
 */
package com.mobile.melkplus.MyAroundProperties;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.daimajia.slider.library.SliderTypes.BaseSliderView;
import com.mobile.melkplus.R;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

public class DetailsViewSlider extends BaseSliderView {
    public DetailsViewSlider(Context context) {
        super(context);
    }

    @Override
    public View getView() {
        View v = LayoutInflater.from(getContext()).inflate(R.layout.details_slider_view, null);
        ImageView target = (ImageView) v.findViewById(R.id.image);
        // The scale type is set before bindEventAndShow, which reads it when it displays the
        // image.
        setScaleType(ScaleType.FitCenterCrop);
        bindEventAndShow(v, target);

        Picasso picasso = Picasso.with(getContext());
        RequestCreator rq = picasso.load(getUrl());
        rq.resize( getContext().getResources().getInteger(R.integer.image_original_width_download),getContext().getResources().getInteger(R.integer.image_original_height_download));
        setPicasso(picasso);

        return v;
    }
}
