/*
 * Read-only holder for a user's dashboard figures. Gson fills the fields by reflection from the
 * JSON keys in the annotations, so values come only from deserialization.
 */
package com.mobile.melkplus.Base.models;

import com.google.gson.annotations.SerializedName;

public class UserDashboardProfile {

    @SerializedName("WalletCharging")
    private Float walletCharging;
    @SerializedName("CouponPlus")
    private Integer couponPlus;
    @SerializedName("PropertyRegisterScore")
    private Integer propertyRegisterScore;
    @SerializedName("InvitationScore")
    private Integer invitationScore;
    @SerializedName("PropertyRegisterRate")
    private Integer propertyRegisterRate;
    @SerializedName("InvitationRate")
    private Integer invitationRate;
    @SerializedName("Id")
    private int id;

    public Float getWalletCharging() {
        return walletCharging;
    }

    /**
     * These three getters unbox Integer fields to int, so a response missing CouponPlus,
     * PropertyRegisterScore or InvitationScore makes them throw NullPointerException; id is a
     * primitive and reads 0 when absent.
     */
    public int getCouponPlus() {
        return couponPlus;
    }

    public int getPropertyRegisterScore() {
        return propertyRegisterScore;
    }

    public int getInvitationScore() {
        return invitationScore;
    }

    public Integer getPropertyRegisterRate() {
        return propertyRegisterRate;
    }

    public Integer getInvitationRate() {
        return invitationRate;
    }

    public int getId() {
        return id;
    }

}
