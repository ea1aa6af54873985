/*
 * Carries a single user name under the JSON key UserName; Gson reads and writes the field
 * directly, and the accessors serve Java callers.
 */
package com.mobile.melkplus.Base.models;

import com.google.gson.annotations.SerializedName;

public class SendPhoneNumber {
    @SerializedName("UserName")
    String userName;

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }
}
