/*
 * View contract for slide lists: a BaseView typed to a List of Slider.
 */
package com.mobile.melkplus.Base.items.Slider;

import com.mobile.melkplus.Base.models.Slider;
import com.mobile.melkplus.Base.views.BaseView;

import java.util.List;

public interface SliderView extends BaseView<List<Slider>> {
}
