/*
 * Gson body pairing a user name with an activation code. The code's JSON key is the lowercase
 * "activationCode", while the user name's key is "UserName".
 */
package com.mobile.melkplus.Base.models;

import com.google.gson.annotations.SerializedName;

public class ForgetPasswordActivationCode {

    @SerializedName("UserName")
    String userName;
    @SerializedName("activationCode")
    String activationCode;

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getActivationCode() {
        return activationCode;
    }

    public void setActivationCode(String activationCode) {
        this.activationCode = activationCode;
    }
}
