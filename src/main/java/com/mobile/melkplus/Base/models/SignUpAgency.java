/*
 * Extends SignUp with agency details. Because Gson also serializes inherited fields, one
 * SignUpAgency becomes a single JSON object. That object holds FullName, UserName, Password and id
 * from SignUp, together with AgencyName, Phone1, Phone2, ProvinceId, CityId,
 * ActivitieAreaRegionIdList, UserAddress and Avatar.
 */
package com.mobile.melkplus.Base.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * As a SignUp, an instance can be passed wherever a SignUp is expected. Java serialization also
 * writes the parent's fields, since SignUp is Serializable.
 */
public class SignUpAgency extends SignUp implements Serializable {

    @SerializedName("AgencyName")
    private String agencyName;

    @SerializedName("Phone1")
    private String phone1;

    @SerializedName("Phone2")
    private String phone2;

    /**
     * ProvinceId and CityId are separate Integer keys that stay null until set, and nothing here
     * links one to the other.
     */
    @SerializedName("ProvinceId")
    private Integer provinceId;

    @SerializedName("CityId")
    private Integer cityId;

    /**
     * The JSON uses exactly the key ActivitieAreaRegionIdList. The setter stores the caller's list
     * object itself, so later edits to that list show in this object.
     */
    @SerializedName("ActivitieAreaRegionIdList")
    private List<Integer> activitieAreaRegionIdList;

    @SerializedName("UserAddress")
    private String userAddress;

    @SerializedName("Avatar")
    private String avatar;


    /**
     * @return The avatar
     */
    public String getAvatar() {
        return avatar;
    }

    /**
     * @param avatar The avatar
     */
    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }


    /**
     * @return The agencyName
     */
    public String getAgencyName() {
        return agencyName;
    }

    /**
     * @param agencyName The agencyName
     */
    public void setAgencyName(String agencyName) {
        this.agencyName = agencyName;
    }

    /**
     * @return The phone1
     */
    public String getPhone1() {
        return phone1;
    }

    /**
     * @param phone1 The phone1
     */
    public void setPhone1(String phone1) {
        this.phone1 = phone1;
    }

    /**
     * @return The phone2
     */
    public String getPhone2() {
        return phone2;
    }

    /**
     * @param phone2 The phone2
     */
    public void setPhone2(String phone2) {
        this.phone2 = phone2;
    }

    /**
     * @return The activitieAreaRegionIdList
     */
    public List<Integer> getActivitieAreaRegionIdList() {
        return activitieAreaRegionIdList;
    }

    /**
     * @param activitieAreaRegionIdList The activitieAreaRegionIdList
     */
    public void setActivitieAreaRegionIdList(List<Integer> activitieAreaRegionIdList) {
        this.activitieAreaRegionIdList = activitieAreaRegionIdList;
    }

    /**
     * @return The userAddress
     */
    public String getUserAddress() {
        return userAddress;
    }

    /**
     * @param userAddress The userAddress
     */
    public void setUserAddress(String userAddress) {
        this.userAddress = userAddress;
    }


    public Integer getProvinceId() {
        return provinceId;
    }

    public void setProvinceId(Integer provinceId) {
        this.provinceId = provinceId;
    }

    public Integer getCityId() {
        return cityId;
    }

    public void setCityId(Integer cityId) {
        this.cityId = cityId;
    }
}
