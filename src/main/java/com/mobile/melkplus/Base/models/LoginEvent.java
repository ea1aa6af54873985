/*
 * Event object carrying one login flag that can be read after creation and replaced through
 * setLogin.
 */
package com.mobile.melkplus.Base.models;

public class LoginEvent {

    private boolean login;

    public LoginEvent(boolean login) {
        this.login = login;
    }

    public boolean isLogin() {
        return login;
    }

    public void setLogin(boolean setLogin) {
        this.login = setLogin;
    }
}
