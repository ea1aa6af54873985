/*
 * Pairs a raw Integer property type with its Facility list. With no setters, Gson fills the
 * fields, and the getters return null for keys that were absent.
 */
package com.mobile.melkplus.Base.models;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PropertyTypeFacilitieViewModel {
    @SerializedName("PropertyType")
    private Integer propertyType;
    @SerializedName("Facilities")
    List<Facility> facilities;

    public Integer getPropertyType() {
        return propertyType;
    }


    public List<Facility> getFacilities() {
        return facilities;
    }

}
