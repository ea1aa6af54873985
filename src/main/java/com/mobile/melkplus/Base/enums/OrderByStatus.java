/*
 * Sort orders that Gson maps to and from the JSON values "0" to "2", with getCode giving the same
 * number for callers and for ShowRecordStateDeserializer.
 */
package com.mobile.melkplus.Base.enums;

import com.google.gson.annotations.SerializedName;

public enum OrderByStatus{
    @SerializedName("0")
    Newest(0),
    @SerializedName("1")
    Oldest(1),
    @SerializedName("2")
    Favorite(2);

    private int code;

    OrderByStatus(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
