/*
 * Document usage type with codes 0 to 6. Gson maps each code through @SerializedName, and toString
 * returns a localized label.
 */
package com.mobile.melkplus.Base.enums;

import com.google.gson.annotations.SerializedName;
import com.mobile.melkplus.Management.MelkPlusApp;
import com.mobile.melkplus.R;

public enum DocumentUsageType {
    @SerializedName("0")
    NoChoice(0),
    @SerializedName("1")
    Commercial(1),
    @SerializedName("2")
    Residential(2),
    @SerializedName("3")
    Industrial(3),
    @SerializedName("4")
    Administrative(4),
    @SerializedName("5")
    Arable(5),
    @SerializedName("6")
    Garden(6);

    private int code;

    DocumentUsageType(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }

    @Override
    public String toString() {
        // Needs the application context. Code 0 uses the shared no_choice string, and every code
        // has a case, so the default branch is not reached.
        switch (code) {
            case 0:
                return MelkPlusApp.getContext().getResources().getString(R.string.no_choice);
            case 1:
                return MelkPlusApp.getContext().getResources().getString(R.string.commercial);
            case 2:
                return MelkPlusApp.getContext().getResources().getString(R.string.residential);
            case 3:
                return MelkPlusApp.getContext().getResources().getString(R.string.industrial);
            case 4:
                return MelkPlusApp.getContext().getResources().getString(R.string.administrative);
            case 5:
                return MelkPlusApp.getContext().getResources().getString(R.string.arable);
            case 6:
                return MelkPlusApp.getContext().getResources().getString(R.string.garden);
            default:
                return super.toString();
        }
    }
}
