/*
 * Direction Down or Up, which Gson reads and writes as code "0" or "1"; toString is not
 * overridden, so it returns the constant name.
 */
package com.mobile.melkplus.Base.enums;

import com.google.gson.annotations.SerializedName;

public enum MoveDirection {

    @SerializedName("0")
    Down(0),
    @SerializedName("1")
    Up(1);

    private int code;

    MoveDirection(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
