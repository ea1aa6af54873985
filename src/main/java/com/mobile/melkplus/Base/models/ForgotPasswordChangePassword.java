/*
 * Serializable Gson body for setting a new password with a forgot-password code. It holds the user
 * name, the code, the new password and its confirmation. Every accessor simply reads or writes one
 * field. The class does not compare the new password with the confirmation or check the code.
 */
package com.mobile.melkplus.Base.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ForgotPasswordChangePassword implements Serializable {

    @SerializedName("UserName")
    private String userName;

    /**
     * The JSON key is "ForgetPasswordCode", taken from this annotation and not from the field
     * name.
     */
    @SerializedName("ForgetPasswordCode")
    private String forgetPasswordCode;

    @SerializedName("NewPassword")
    private String newPassword;

    @SerializedName("ConfirmNewPassword")
    private String confirmNewPassword;

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getForgetPasswordCode() {
        return forgetPasswordCode;
    }

    public void setForgetPasswordCode(String forgetPasswordCode) {
        this.forgetPasswordCode = forgetPasswordCode;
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

}
