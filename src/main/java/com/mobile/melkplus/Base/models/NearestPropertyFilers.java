/*
 * Query for properties near a point. It holds a property type, an assignment type, latitude,
 * longitude and a radius in kilometres, all fixed by the constructor and read through getters.
 * Unlike the agency filters, it does not extend BasePropertyFilers, so it carries no ordering or
 * paging fields.
 */
package com.mobile.melkplus.Base.models;

import com.google.gson.annotations.SerializedName;
import com.mobile.melkplus.Base.enums.AssignmentType;
import com.mobile.melkplus.Base.enums.PropertyType;

public class NearestPropertyFilers {

    @SerializedName("PropertyType")
    PropertyType propertyType;

    @SerializedName("AssignmentType")
    AssignmentType assignmentType;

    @SerializedName("Latitude")
    Double latitude;

    @SerializedName("Longitude")
    Double longitude;

    /**
     * The radius is a whole number of kilometres; if it is null, Gson's default leaves the key
     * out.
     */
    @SerializedName("DistanceKm")
    Integer distanceKm;

    public NearestPropertyFilers(PropertyType propertyType, AssignmentType assignmentType, Double latitude,
                                 Double longitude, Integer distanceKm) {
        this.propertyType = propertyType;
        this.assignmentType = assignmentType;
        this.latitude = latitude;
        this.longitude = longitude;
        this.distanceKm = distanceKm;
    }

    public PropertyType getPropertyType() {
        return propertyType;
    }

    public AssignmentType getAssignmentType() {
        return assignmentType;
    }

    public Double getLatitude() {
        return latitude;
    }

    public Double getLongitude() {
        return longitude;
    }

    public Integer getDistanceKm() {
        return distanceKm;
    }
}
