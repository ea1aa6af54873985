/*
 * Holds the location answers of a property submission (province, city, region, address and map
 * coordinates) and turns the filled ones into a numeric score. Setters only store values, so
 * calculateScore must run after them; getScore just returns the last computed total. Each weight
 * comes from ScoreCenter and depends on the assignment and property type that the shared callback
 * reports at scoring time.
 */
package com.mobile.melkplus.SubmitProperty.SubmitFields.Location;

import com.mobile.melkplus.Base.models.Location;
import com.mobile.melkplus.Management.Utils;
import com.mobile.melkplus.SubmitProperty.SubmitFields.ScoreCenter;
import com.mobile.melkplus.SubmitProperty.SubmitFields.SubmitFieldsCallback;

public class LocationModel {

    /**
     * Supplies the assignment and property type used to pick each field's weight.
     */
    private SubmitFieldsCallback callback;

    private Location province;

    private Location city;

    private Location region;

    private String propertyAddress;

    private Double latitude;

    private Double longitude;

    private float score;

    public LocationModel(SubmitFieldsCallback callback) {
        this.callback = callback;
    }

    /**
     * Needs province, city and region all set, because reading the title of a null one throws
     * NullPointerException. Example: titles A, B and C give "A، B، C".
     */
    public String getSubTitle() {
        return province.getTitle() + "، " + city.getTitle() + "، " + region.getTitle();
    }

    public float getScore() {
        return score;
    }

    public void calculateScore() {
        // Reset first so that each call recomputes the total instead of adding onto the previous
        // one.
        score = 0;
        if (Utils.hasValue(province))
            score += ScoreCenter.getScore(callback.getAssignmentType()
                    , callback.getPropertyType(), ScoreCenter.Fields.PROVINCE);
        if (Utils.hasValue(city))
            score += ScoreCenter.getScore(callback.getAssignmentType()
                    , callback.getPropertyType(), ScoreCenter.Fields.CITY);
        if (Utils.hasValue(region))
            score += ScoreCenter.getScore(callback.getAssignmentType()
                    , callback.getPropertyType(), ScoreCenter.Fields.REGION);
        if (Utils.hasValue(propertyAddress))
            score += ScoreCenter.getScore(callback.getAssignmentType()
                    , callback.getPropertyType(), ScoreCenter.Fields.ADDRESS);
        // The map earns points once, and only when both coordinates are present; a latitude alone
        // earns nothing.
        if (Utils.hasValue(latitude) && Utils.hasValue(longitude))
            score += ScoreCenter.getScore(callback.getAssignmentType()
                    , callback.getPropertyType(), ScoreCenter.Fields.MAP);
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

    public Location getRegion() {
        return region;
    }

    public void setRegion(Location region) {
        this.region = region;
    }

    public String getPropertyAddress() {
        return propertyAddress;
    }

    public void setPropertyAddress(String propertyAddress) {
        this.propertyAddress = propertyAddress;
    }

    public Double getLatitude() {
        return latitude;
    }

    public void setLatitude(Double latitude) {
        this.latitude = latitude;
    }

    public Double getLongitude() {
        return longitude;
    }

    public void setLongitude(Double longitude) {
        this.longitude = longitude;
    }
}
