/*
 * Screen contract the presenter drives: loading state, errors, the result list and the current
 * location.
 */
package com.mobile.melkplus.MyAroundProperties;

import com.google.android.gms.maps.model.LatLng;

import java.util.List;

public interface ViewMyAroundProperties<T> {
    void showError(String error);

    void showLoading(boolean isVisible);

    void setData(List<T> data);

    LatLng getLatLng();
}
