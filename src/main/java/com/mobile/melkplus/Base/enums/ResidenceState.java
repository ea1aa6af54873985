/*
 * Occupancy states of a property, mapped by Gson to the JSON values "0" to "3", with toString
 * returning a localized label from app resources so the constants can be shown directly in UI.
 */
package com.mobile.melkplus.Base.enums;

import com.google.gson.annotations.SerializedName;
import com.mobile.melkplus.Management.MelkPlusApp;
import com.mobile.melkplus.R;

public enum ResidenceState {

    @SerializedName("0")
    NoChoice(0),
    @SerializedName("1")
    Discharge(1),
    @SerializedName("2")
    Tenant(2),
    @SerializedName("3")
    Owner(3);

    private int code;

    ResidenceState(int code)
    {
        this.code = code;
    }
    
    public int getCode() {
        return code;
    }

    @Override
    public String toString() {
        String name;

        switch (code) {

            case 0:
                name = MelkPlusApp.getContext().getResources().getString(R.string.no_choice);
                break;
            case 1:
                name = MelkPlusApp.getContext().getResources().getString(R.string.discharge);
                break;
            case 2:
                name = MelkPlusApp.getContext().getResources().getString(R.string.tenant);
                break;
            case 3:
                name = MelkPlusApp.getContext().getResources().getString(R.string.owner);
                break;
            default:
                name = super.toString();
                break;
        }
        return name;
    }
}
