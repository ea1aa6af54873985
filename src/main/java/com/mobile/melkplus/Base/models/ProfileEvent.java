/*
 * Carries one login flag, set in the constructor, read by isLogin and changeable through setLogin.
 */
package com.mobile.melkplus.Base.models;

public class ProfileEvent {
    private  boolean login;

    public ProfileEvent(boolean login) {
        this.login = login;
    }

    public boolean isLogin() {
        return login;
    }

    public void setLogin(boolean login) {
        this.login = login;
    }
}
