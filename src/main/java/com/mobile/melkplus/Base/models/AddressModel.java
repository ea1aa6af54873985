/*
 * Read-only Gson model that holds the province, city and region of an address as Location objects.
 * It has no setters, so only deserialization fills it. It is Serializable, so the Location values
 * it holds are Serializable too.
 */
package com.mobile.melkplus.Base.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class AddressModel implements Serializable {

    @SerializedName("Province")
    private Location province;
    @SerializedName("City")
    private Location city;
    @SerializedName("Region")
    private Location region;

    public Location getProvince() {
        return province;
    }

    public Location getCity() {
        return city;
    }

    public Location getRegion() {
        return region;
    }
}
