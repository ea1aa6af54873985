/*
 * One slide for a slider, showing an image with its description as a text title. getView inflates
 * the layout, fills the title, and lets the base class attach click handling and load the image
 * into it. It also gives the base class a Picasso instance through setPicasso.
 */
package com.mobile.melkplus.MyAroundProperties;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.daimajia.slider.library.SliderTypes.BaseSliderView;
import com.mobile.melkplus.R;
import com.squareup.picasso.Picasso;

public class HomeViewSlider extends BaseSliderView {

    public HomeViewSlider(Context context) {
        super(context);
    }

    @Override
    public View getView() {
        // A new view is inflated on each call, with no parent, so the slider decides where it is
        // placed.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.home_slider_view, null);
        ImageView imageView = (ImageView) view.findViewById(R.id.image);
        TextView title = (TextView) view.findViewById(R.id.title);
        title.setText(getDescription());
        // Set before bindEventAndShow so the base class can use center-crop when it shows the
        // image.
        setScaleType(ScaleType.CenterCrop);
        bindEventAndShow(view, imageView);
        Picasso picasso = Picasso.with(getContext());
        picasso.load(getUrl())
                .resize(getContext().getResources().getInteger(R.integer.image_original_width_download), getContext().getResources().getInteger(R.integer.image_original_height_download));
        setPicasso(picasso);
        return view;
    }

}
