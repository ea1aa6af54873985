/*
 * Geographical state of a property with codes 0 to 5. Gson maps each code through @SerializedName,
 * and toString returns a localized label.
 */
package com.mobile.melkplus.Base.enums;

import com.google.gson.annotations.SerializedName;
import com.mobile.melkplus.Management.MelkPlusApp;
import com.mobile.melkplus.R;

public enum GeographicalState {
    @SerializedName("0")
    NoChoice(0),
    @SerializedName("1")
    Northern(1),
    @SerializedName("2")
    Southern(2),
    @SerializedName("3")
    DoubleEdge(3),
    @SerializedName("4")
    ThreeEdge(4),
    @SerializedName("5")
    FourEdge(5);

    private int code;

    GeographicalState(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }

    @Override
    public String toString() {

        // The resource names differ from the constant names: DoubleEdge, ThreeEdge and FourEdge
        // read double_edge, triple_edge and quadruple_edge. Every code from 0 to 5 is covered.
        switch (code) {

            case 0:
                return MelkPlusApp.getContext().getResources().getString(R.string.no_choice);
            case 1:
                return MelkPlusApp.getContext().getResources().getString(R.string.nothern);
            case 2:
                return MelkPlusApp.getContext().getResources().getString(R.string.southern);
            case 3:
                return MelkPlusApp.getContext().getResources().getString(R.string.double_edge);
            case 4:
                return MelkPlusApp.getContext().getResources().getString(R.string.triple_edge);
            case 5:
                return MelkPlusApp.getContext().getResources().getString(R.string.quadruple_edge);
            default:
                return super.toString();

        }
    }
}
