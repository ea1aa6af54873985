/*
 * Write-only Gson request body for updating a profile. It carries the user id, name, email, two
 * phones, address, agency flag and name, province, city, activity-area region ids and an optional
 * avatar. Callers fill it through setters; there are no getters. The int fields are sent as 0 when
 * never set, while unset object fields stay null. With Gson's defaults, those null fields are left
 * out of the JSON.
 */
package com.mobile.melkplus.Base.models;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ApiUpdateUserProfileViewModel {

    @SerializedName("IsAgency")
    private Boolean isAgency;

    @SerializedName("AgencyName")
    private String agencyName;

    /**
     * Because the field is a primitive int, a city that was never set goes out as 0 and is not
     * omitted.
     */
    @SerializedName("CityId")
    private int cityId;

    @SerializedName("ProvinceId")
    private int provinceId;

    /**
     * The JSON key comes from this annotation, so renaming the field or its setter does not change
     * what is sent.
     */
    @SerializedName("ActivitieAreaRegionIdList")
    private List<Integer> activitieAreaRegionIdList;

    @SerializedName("Id")
    private int id;

    @SerializedName("FullName")
    private String fullName;

    @SerializedName("Email")
    private String email;

    @SerializedName("Phone1")
    private String phone1;

    @SerializedName("Phone2")
    private String phone2;

    @SerializedName("UserAddress")
    private String userAddress;

    /**
     * Stays null unless setAvatarModel is called; by default Gson then writes no avatar object.
     */
    @SerializedName("AvatarModel")
    private AvatarModel avatarModel = null;


    public void setAgency(Boolean agency) {
        isAgency = agency;
    }

    public void setAgencyName(String agencyName) {
        this.agencyName = agencyName;
    }

    public void setCityId(int cityId) {
        this.cityId = cityId;
    }

    public void setProvinceId(int provinceId) {
        this.provinceId = provinceId;
    }

    /**
     * Stores the caller's list reference itself, so later changes to that list appear in the
     * request when it is serialized.
     */
    public void setActivitieAreaRegionIdLists(List<Integer> activitieAreaRegionIdLists) {
        this.activitieAreaRegionIdList = activitieAreaRegionIdLists;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setFullName(String fullName) {
        this.fullName = fullName;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setPhone1(String phone1) {
        this.phone1 = phone1;
    }

    public void setPhone2(String phone2) {
        this.phone2 = phone2;
    }

    public void setUserAddress(String userAddress) {
        this.userAddress = userAddress;
    }

    public void setAvatarModel(AvatarModel avatarModel) {
        this.avatarModel = avatarModel;
    }
}
