/*
 * Holds sign-up account fields for both Gson and Java serialization. fullName, userName and
 * password use JSON keys that start with a capital letter, while id has no annotation and so maps
 * to the key id.
 */
package com.mobile.melkplus.Base.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class SignUp implements Serializable {

    /**
     * Boxed, so null means no id. When it is not null, Gson writes it under id, and subclasses
     * such as SignUpAgency inherit it in their JSON.
     */
    private Integer id;

    @SerializedName("FullName")
    private String fullName;

    @SerializedName("UserName")
    private String userName;

    @SerializedName("Password")
    private String password;


    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    /**
     * @return The fullName
     */
    public String getFullName() {
        return fullName;
    }

    /**
     * @param fullName The fullName
     */
    public void setFullName(String fullName) {
        this.fullName = fullName;
    }

    /**
     * @return The userName
     */
    public String getUserName() {
        return userName;
    }

    /**
     * @param userName The userName
     */
    public void setUserName(String userName) {
        this.userName = userName;
    }

    /**
     * @return The password
     */
    public String getPassword() {
        return password;
    }

    /**
     * @param password The password
     */
    public void setPassword(String password) {
        this.password = password;
    }

}
