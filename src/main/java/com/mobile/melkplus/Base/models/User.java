/*
 * Keeps a user's profile in one object mapped two ways: Gson reads and writes the JSON keys named
 * in each SerializedName, and ORMLite maps the DatabaseField columns of a "User" table. The static
 * get, set and reset methods keep the current user as one JSON string under the key "UserModel" in
 * the app's shared preferences, so get only returns what an earlier set stored. Fields with
 * persisted = false, and fields with no DatabaseField, travel only through JSON and are not stored
 * in the table.
 */
package com.mobile.melkplus.Base.models;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.annotations.SerializedName;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.mobile.melkplus.Management.MelkPlusApp;

import java.io.Serializable;
import java.util.List;

@DatabaseTable(tableName = "User")
public class User implements Serializable {

    /**
     * One shared Gson instance serves all three static methods; pretty printing only adds line
     * breaks and indentation to the stored text, which Gson reads back the same way.
     */
    private static Gson gson =
            new GsonBuilder()
                    .setPrettyPrinting()
                    .create();

    @SerializedName("Id")
    @DatabaseField(columnName = "Id")
    private Integer id;

    @SerializedName("FullName")
    @DatabaseField(columnName = "FullName")
    private String fullName;

    @SerializedName("UserName")
    @DatabaseField(columnName = "UserName")
    private String userName;

    @SerializedName("Email")
    @DatabaseField(columnName = "Email")
    private String email;

    @SerializedName("Phone1")
    @DatabaseField(columnName = "Phone1")
    private String phone1;

    @SerializedName("Phone2")
    @DatabaseField(columnName = "Phone2")
    private String phone2;

    @SerializedName("UserAddress")
    @DatabaseField(columnName = "UserAddress")
    private String userAddress;

    @SerializedName("AvatarImg")
    @DatabaseField(columnName = "AvatarImg")
    private String avatarImg;

    @SerializedName("Avatar")
    @DatabaseField(columnName = "Avatar")
    private String avatar;

    @SerializedName("LastUserProvinceId")
    @DatabaseField(columnName = "LastUserProvinceId")
    private Integer lastUserProvinceId;

    @SerializedName("UserRate")
    @DatabaseField(columnName = "UserRate")
    private Integer userRate;

    /**
     * With persisted = false, the nested Location objects here, in province and in city, exist
     * only in JSON; the table keeps only the flat provinceId, cityId and title columns.
     */
    @SerializedName("ActivityAreas")
    @DatabaseField(columnName = "ActivityAreas", persisted = false)
    private List<Location> activityAreas;

    @SerializedName("Province")
    @DatabaseField(columnName = "Province", persisted = false)
    private Location province;

    @SerializedName("City")
    @DatabaseField(columnName = "City", persisted = false)
    private Location city;

    @SerializedName("ProvinceId")
    @DatabaseField(columnName = "ProvinceId")
    private Integer provinceId;

    @SerializedName("ProvinceTitle")
    @DatabaseField(columnName = "ProvinceTitle")
    private String provinceTitle;

    @SerializedName("CityTitle")
    @DatabaseField(columnName = "CityTitle")
    private String cityTitle;

    @SerializedName("CityId")
    @DatabaseField(columnName = "CityId")
    private Integer cityId;

    /**
     * No DatabaseField here or on prefixAgencyName and the three counts, so these fields are
     * filled only from JSON; a User read from the table keeps the constructor defaults, null here
     * and 0 for the counts.
     */
    @SerializedName("ActivitieAreaRegionIdList")
    private List<Integer> activitieAreaRegionIdList;

    @SerializedName("AgencyName")
    @DatabaseField(columnName = "AgencyName")
    private String agencyName;

    @SerializedName("IsAgency")
    @DatabaseField(columnName = "IsAgency")
    private Boolean agency;

    @SerializedName("PrefixAgencyName")
    private String prefixAgencyName;

    @SerializedName("ForSellCount")
    private Integer forSellCount;
    @SerializedName("ForRentCount")
    private Integer forRentCount;
    @SerializedName("SoldCount")
    private Integer soldCount;
    /**
     * With no SerializedName, Gson uses the field name "password" as the JSON key; with no
     * DatabaseField it is not written to the table.
     */
    private String password;

    /**
     * Counts start at 0 rather than null. Gson builds objects through this no-argument constructor
     * when one exists, so a JSON payload without ForSellCount, ForRentCount or SoldCount still
     * leaves 0 in them, while a key that is present overwrites the 0.
     */
    public User() {
        forSellCount = 0;
        forRentCount = 0;
        soldCount = 0;
    }

    /**
     * Parses the saved string into a new User on each call, so changes to the returned object are
     * not kept until it is passed to set. After reset the stored text is the JSON literal null,
     * which Gson parses to null, so callers must check the result.
     */
    public static User get() {
        return gson.fromJson(MelkPlusApp.getSharedPreferences().getString("UserModel", ""), User.class);
    }

    /**
     * Serializes the whole object, with null fields left out by Gson's default, and commit writes
     * synchronously before returning; its boolean result is ignored. Passing null stores the same
     * text as reset.
     */
    public static void set(User user) {
        MelkPlusApp.getSharedPreferences()
                .edit()
                .putString("UserModel", gson.toJson(user).toString())
                .commit();
    }

    /**
     * Stores the JSON literal null in place of the user, so later get calls return null until set
     * is called again.
     */
    public static void reset() {
        MelkPlusApp.getSharedPreferences()
                .edit()
                .putString("UserModel", gson.toJson(null).toString())
                .commit();
    }

    public Integer getId() {
        return id;
    }

    public String getFullName() {
        return fullName;
    }

    public String getUserName() {
        return userName;
    }

    public String getEmail() {
        return email;
    }

    public String getPhone1() {
        return phone1;
    }

    public String getPhone2() {
        return phone2;
    }

    public String getUserAddress() {
        return userAddress;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setFullName(String fullName) {
        this.fullName = fullName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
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

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public Integer getLastUserProvinceId() {
        return lastUserProvinceId;
    }

    public void setLastUserProvinceId(Integer lastUserProvinceId) {
        this.lastUserProvinceId = lastUserProvinceId;
    }

    public Integer getUserRate() {
        return userRate;
    }

    public void setUserRate(Integer userRate) {
        this.userRate = userRate;
    }

    public List<Location> getActivityAreas() {
        return activityAreas;
    }

    public void setActivityAreas(List<Location> activityAreas) {
        this.activityAreas = activityAreas;
    }

    public String getAgencyName() {
        return agencyName;
    }

    public void setAgencyName(String agencyName) {
        this.agencyName = agencyName;
    }

    /**
     * The field is boxed, so this returns null when IsAgency was absent from the JSON or the
     * column is empty; unboxing the result to boolean would then throw NullPointerException.
     */
    public Boolean getAgency() {
        return agency;
    }

    public void setAgency(Boolean agency) {
        this.agency = agency;
    }

    public Integer getForSellCount() {
        return forSellCount;
    }

    public Integer getForRentCount() {
        return forRentCount;
    }

    public String getAvatarImg() {
        return avatarImg;
    }

    public void setAvatarImg(String avatarImg) {
        this.avatarImg = avatarImg;
    }

    public List<Integer> getActivitieAreaRegionIdLists() {
        return activitieAreaRegionIdList;
    }

    public void setActivitieAreaRegionIdLists(List<Integer> activitieAreaRegionIdList) {
        this.activitieAreaRegionIdList = activitieAreaRegionIdList;
    }

    public void setForSellCount(Integer forSellCount) {
        this.forSellCount = forSellCount;
    }

    public void setForRentCount(Integer forRentCount) {
        this.forRentCount = forRentCount;
    }

    public Integer getSoldCount() {
        return soldCount;
    }

    public void setSoldCount(Integer soldCount) {
        this.soldCount = soldCount;
    }

    public Location getProvince() {
        return province;
    }

    public void setProvince(Location province) {
        this.province = province;
    }

    public Location getCity() {
        return city;
    }

    public void setCity(Location city) {
        this.city = city;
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

    public String getPrefixAgencyName() {
        return prefixAgencyName;
    }

    public void setPrefixAgencyName(String prefixAgencyName) {
        this.prefixAgencyName = prefixAgencyName;
    }

    /**
     * These two titles have no setters; they are filled only by Gson or ORMLite writing the fields
     * directly.
     */
    public String getProvinceTitle() {
        return provinceTitle;
    }

    public String getCityTitle() {
        return cityTitle;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

}
