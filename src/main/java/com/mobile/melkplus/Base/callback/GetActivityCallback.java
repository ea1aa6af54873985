/*
 * Callback through which a caller supplies an Activity when it is asked for one.
 */
package com.mobile.melkplus.Base.callback;

import android.app.Activity;

public interface GetActivityCallback {
    Activity getActivity();
}
