/*
 * Gson request body holding the current password, the new password and its confirmation, under
 * "Password", "NewPassword" and "ConfirmNewPassword". Callers set all three through setters. The
 * class itself never compares the new password with the confirmation.
 */
package com.mobile.melkplus.Base.models;

import com.google.gson.annotations.SerializedName;

public class ChangePasswordOutput {

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getNewPassword() {
        return newPassword;
    }

    public void setNewPassword(String newPassword) {
        this.newPassword = newPassword;
    }

    public String getConfirmNewPassword() {
        return confirmNewPassword;
    }

    public void setConfirmNewPassword(String confirmNewPassword) {
        this.confirmNewPassword = confirmNewPassword;
    }

    @SerializedName("Password")
    private String password;

    @SerializedName("NewPassword")
    private String newPassword;

    @SerializedName("ConfirmNewPassword")
    private String confirmNewPassword;
}
