/*
 * Result states returned by remote calls, negative codes for failure kinds, 0 for unknown and 1
 * for success; declaration order differs from numeric order, so ordinal() never equals the code.
 */
package com.mobile.melkplus.Base.enums;

import com.google.gson.annotations.SerializedName;

public enum StateEnum{
    @SerializedName("-2")
    NotFound(-2),
    @SerializedName("-3")
    Exception(-3),
    @SerializedName("-4")
    ExceptionAndRebindData(-4),
    @SerializedName("-1")
    UnSuccessful(-1),
    @SerializedName("0")
    UnKnown(0),
    @SerializedName("1")
    Successful(1);

    private int code;

    StateEnum(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
