/*
 * Property assignment type with a numeric code that Gson maps through @SerializedName. getValue
 * looks a constant up by its code, toString gives a localized label, and getAll gives a display
 * order.
 */
package com.mobile.melkplus.Base.enums;

import com.google.gson.annotations.SerializedName;
import com.mobile.melkplus.Management.MelkPlusApp;
import com.mobile.melkplus.R;

import java.util.ArrayList;
import java.util.List;

public enum  AssignmentType {
    @SerializedName("0")
    Presell(0),
    @SerializedName("1")
    Sell(1),
    @SerializedName("2")
    Rent(2);

    private int code;
    AssignmentType(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }


    /**
     * Linear search over values(): getValue(2) returns Rent, while getValue(5) matches nothing and
     * throws IllegalArgumentException.
     */
    public static AssignmentType getValue(int id) {

        for (AssignmentType type: AssignmentType.values()) {
            if (type.code == id) {
                return type;
            }
        }
        throw new IllegalArgumentException("Invalid Day id: " + id);
    }

    @Override
    public String toString() {
        switch (code) {
            case 0:
                return MelkPlusApp.getContext().getResources().getString(R.string.presell);
            case 1:
                return MelkPlusApp.getContext().getResources().getString(R.string.sell);
            case 2:
                return MelkPlusApp.getContext().getResources().getString(R.string.rent);
            default:
                return super.toString();
        }
    }

    /**
     * Each call returns a new mutable list in the fixed order Rent, Sell, Presell, which is the
     * reverse of the declaration order.
     */
    public static List<AssignmentType> getAll() {

        List<AssignmentType> result = new ArrayList<>();
        result.add(Rent);
        result.add(Sell);
        result.add(Presell);
        return result;

    }

}
