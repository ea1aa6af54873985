/*
 * Payment methods that Gson maps to the JSON values "0" and "1", with getCode exposing the same
 * number.
 */
package com.mobile.melkplus.Base.enums;

import com.google.gson.annotations.SerializedName;

public enum PaymentType{
    @SerializedName("0")
    Terminal(0),
    @SerializedName("1")
    Wallet(1);

    private int code;

    PaymentType(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
