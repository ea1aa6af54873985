/*
 * Package tiers for listings, mapped by Gson to the JSON values "0" to "2" through
 * @SerializedName. toString is overridden to return a localized label read from app resources, so
 * the enum can be handed straight to UI lists, and getAll supplies those entries in display order.
 */
package com.mobile.melkplus.Base.enums;

import com.google.gson.annotations.SerializedName;
import com.mobile.melkplus.Management.MelkPlusApp;
import com.mobile.melkplus.R;

import java.util.ArrayList;
import java.util.List;

public enum PackageType {

    @SerializedName("0")
    Free(0),
    @SerializedName("1")
    Special(1),
    @SerializedName("2")
    QuickSell(2);

    private int code;

    PackageType(int code) {
        this.code = code;
    }
    
    @Override
    public String toString() {
        String name;

        // The label is chosen by the numeric code rather than by constant name, and every code is
        // looked up through MelkPlusApp's context, so toString must not run before that context
        // exists; the default branch only runs if a constant with a new code is added without a
        // matching case.
        switch (this.code) {

            case 0:
                name = MelkPlusApp.getContext().getResources().getString(R.string.free_package);
                break;
            case 1:
                name = MelkPlusApp.getContext().getResources().getString(R.string.special_package);
                break;
            case 2:
                name = MelkPlusApp.getContext().getResources().getString(R.string.quick_sell_package);
                break;
            default:
                name = super.toString();
                break;
        }
        return name;
    }

    public int getCode() {
        return code;
    }

    /**
     * Builds a new list on each call, in display order QuickSell, Special, Free, which is the
     * reverse of declaration order, so callers may modify it freely.
     */
    public static List<PackageType> getAll(){
        List<PackageType> list = new ArrayList<>();
        list.add(QuickSell);
        list.add(Special);
        list.add(Free);
        return list;
    }
}
