/*
 * Confirmation status with codes 1 to 4; there is no constant for 0. Gson maps each code through
 * @SerializedName, toString gives a localized label, and getDrawable gives a matching icon
 * resource.
 */
package com.mobile.melkplus.Base.enums;

import com.google.gson.annotations.SerializedName;
import com.mobile.melkplus.Management.MelkPlusApp;
import com.mobile.melkplus.R;

public enum ConfirmStatus {

    @SerializedName("1")
    WAITING(1),
    @SerializedName("2")
    ACCEPTED(2),
    @SerializedName("3")
    EXPIRED(3),
    @SerializedName("4")
    NON_ACCEPT(4);

    private int code;

    ConfirmStatus(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }

    @Override
    public String toString() {

        switch (code) {
            case 1:
                return MelkPlusApp.getContext().getResources().getString(R.string.confirm_status_waiting);
            case 2:
                return MelkPlusApp.getContext().getResources().getString(R.string.confirm_status_accepted);
            case 3:
                return MelkPlusApp.getContext().getResources().getString(R.string.confirm_status_expired);
            case 4:
                return MelkPlusApp.getContext().getResources().getString(R.string.confirm_status_non_accept);
            default:
                return super.toString();
        }

    }

    /**
     * Returns the drawable resource id for this status. All four codes are covered, so the 0
     * fallback is not reached.
     */
    public int getDrawable() {
        switch (code) {
            case 1:
                return R.drawable.ic_wating_to_confirm;
            case 2:
                return R.drawable.ic_confirm;
            case 3:
                return R.drawable.ic_close_16dp;
            case 4:
                return R.drawable.ic_farm;
            default:
                return 0;
        }
    }
}
