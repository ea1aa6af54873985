/*
 * Gson request body that pairs a user name with an activation code, serialized under "UserName"
 * and "Code".
 */
package com.mobile.melkplus.Base.models;

import com.google.gson.annotations.SerializedName;

public class ActivationCode {

    @SerializedName("UserName")
    String userName;
    @SerializedName("Code")
    String code;

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }
}
