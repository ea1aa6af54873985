/*
 * Stores a client id and refresh token set once by the constructor. Gson writes them as ClientId
 * and RefreshToken, and no getters expose them.
 */
package com.mobile.melkplus.Base.models;

import com.google.gson.annotations.SerializedName;

public class RefreshTokenOutput {
    @SerializedName("ClientId")
    private String clientId;
    @SerializedName("RefreshToken")
    private String refreshToken;

    public RefreshTokenOutput(String clientId, String refreshToken) {
        this.clientId = clientId;
        this.refreshToken = refreshToken;
    }
}
