/*
 * Holds tokens and their lifetimes read from JSON. The five annotated fields have getters only, so
 * their values come from parsing, while tokenExpireDate and refreshTokenExpireDate are set
 * afterwards through setters.
 */
package com.mobile.melkplus.Base.models;

import com.google.gson.annotations.SerializedName;

public class TokenWrap {

    @SerializedName("ClientId")
    private String clientId;

    @SerializedName("AccessToken")
    private String accessToken;

    @SerializedName("RefreshToken")
    private String refreshToken;

    @SerializedName("RefreshTokenExpiresIn")
    private Integer refreshTokenExpiresIn;

    @SerializedName("TokenExpiresIn")
    private Integer tokenExpiresIn;




    /**
     * Has no SerializedName, so Gson matches it under the key tokenExpireDate. A response lacking
     * that key leaves it null until setTokenExpireDate is called.
     */
    private Long tokenExpireDate;

    private Long refreshTokenExpireDate;



    public String getClientId() {
        return clientId;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public String getRefreshToken() {
        return refreshToken;
    }

    public Integer getRefreshTokenExpiresIn() {
        return refreshTokenExpiresIn;
    }

    public Integer getTokenExpiresIn() {
        return tokenExpiresIn;
    }

    public Long getTokenExpireDate() {
        return tokenExpireDate;
    }

    public void setTokenExpireDate(Long tokenExpireDate) {
        this.tokenExpireDate = tokenExpireDate;
    }

    public Long getRefreshTokenExpireDate() {
        return refreshTokenExpireDate;
    }

    public void setRefreshTokenExpireDate(Long refreshTokenExpireDate) {
        this.refreshTokenExpireDate = refreshTokenExpireDate;
    }
}
