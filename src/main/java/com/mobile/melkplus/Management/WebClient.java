/*
 * Reports the active network, read from ConnectivityManager via MelkPlusApp.getContext(), as one
 * of three integer codes, and isNetworkAvailable reduces that to a yes or no.
 */
package com.mobile.melkplus.Management;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class WebClient {

    /**
     * Whether any network connection is currently active.
     */
    public static boolean isNetworkAvailable() {
        return getConnectivityStatus() != NETWORK_NOT_CONNECTED;
    }

    /**
     * isNetworkAvailable compares only against NETWORK_NOT_CONNECTED, so these codes must stay
     * distinct.
     */
    public static int NETWORK_NOT_CONNECTED = 0;
    public static int NETWORK_CONNECTED_WIFI = 1;
    public static int NETWORK_CONNECTED_MOBILE = 2;

    /**
     * Only Wi-Fi and mobile types are recognised; any other active type, or no network at all,
     * returns NETWORK_NOT_CONNECTED.
     */
    public static int getConnectivityStatus() {
        int res = NETWORK_NOT_CONNECTED;

        ConnectivityManager cm = (ConnectivityManager) MelkPlusApp.getContext().getSystemService(Context.CONNECTIVITY_SERVICE);

        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        if (null != activeNetwork) {
            if (activeNetwork.getType() == ConnectivityManager.TYPE_WIFI)
                res = NETWORK_CONNECTED_WIFI;

            if (activeNetwork.getType() == ConnectivityManager.TYPE_MOBILE)
                res = NETWORK_CONNECTED_MOBILE;
        }

        return res;
    }
}
