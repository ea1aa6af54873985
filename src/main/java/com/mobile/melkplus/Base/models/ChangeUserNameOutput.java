/*
 * Gson request body with the current password and a requested new user name, keyed "Password" and
 * "NewUserName" and filled through setters.
 */
package com.mobile.melkplus.Base.models;

import com.google.gson.annotations.SerializedName;

public class ChangeUserNameOutput {

    @SerializedName("Password")
    private String password;


    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getNewUserName() {
        return newUserName;
    }

    public void setNewUserName(String newUserName) {
        this.newUserName = newUserName;
    }


    @SerializedName("NewUserName")
    private String newUserName;
}
