/*
 * Animal type with a numeric code. The @SerializedName values make Gson read and write each
 * constant as its code in string form, for example "2" for Cow. toString returns a localized label
 * taken from the application context's string resources.
 */
package com.mobile.melkplus.Base.enums;

import com.google.gson.annotations.SerializedName;
import com.mobile.melkplus.Management.MelkPlusApp;
import com.mobile.melkplus.R;

public enum AnimalType {
    @SerializedName("0")
    NoChoice(0),
    @SerializedName("1")
    Lambs(1),
    @SerializedName("2")
    Cow(2),
    @SerializedName("3")
    Hen(3),
    @SerializedName("4")
    Others(4);

    private int code;

    AnimalType(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }

    @Override
    public String toString() {

        // This needs MelkPlusApp.getContext() to be available. Every constant's code has a case,
        // so the default branch, which would give the constant name, is not reached.
        switch (code) {
            case 0:
                return MelkPlusApp.getContext().getResources().getString(R.string.no_choice);
            case 1:
                return MelkPlusApp.getContext().getResources().getString(R.string.lambs);
            case 2:
                return MelkPlusApp.getContext().getResources().getString(R.string.cow);
            case 3:
                return MelkPlusApp.getContext().getResources().getString(R.string.hen);
            case 4:
                return MelkPlusApp.getContext().getResources().getString(R.string.others);
            default:
                return super.toString();
        }

    }
}
