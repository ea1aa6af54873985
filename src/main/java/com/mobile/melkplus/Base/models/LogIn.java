/*
 * Gson login body holding a user name and password under "UserName" and "Password". The fields are
 * package-private and also reachable through getters and setters.
 */
package com.mobile.melkplus.Base.models;

import com.google.gson.annotations.SerializedName;

public class LogIn {

    @SerializedName("UserName")
    String userName ;
    @SerializedName("Password")
    String password;

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }
}
