/*
 * Builds the request object sent to the server to filter listings: an OwnerUserId plus a nested
 * FilterProperty object holding province, property types, assignment types and packages. The
 * ordering and count values go to the superclass BasePropertyFilers. Gson turns the field names
 * into the JSON keys given by @SerializedName.
 */
package com.mobile.melkplus.Base.models;

import com.google.gson.annotations.SerializedName;
import com.mobile.melkplus.Base.enums.AssignmentType;
import com.mobile.melkplus.Base.enums.OrderByStatus;
import com.mobile.melkplus.Base.enums.PackageType;
import com.mobile.melkplus.Base.enums.PropertyType;

import java.util.List;

public class PropertyFilters extends BasePropertyFilers{

    /**
     * Not set by the constructor, so it stays null unless setOwnerUserId is called. With Gson's
     * default settings a null field is left out of the JSON.
     */
    @SerializedName("OwnerUserId")
    Integer ownerUserId;

    @SerializedName("FilterProperty")
    FilterProperty filterProperty ;

    /**
     * The caller's lists are stored by reference inside the new FilterProperty, so later changes
     * to those lists show up in the serialized request.
     */
    public PropertyFilters(Integer provinceId, List<PropertyType> propertyTypes,
                           List<AssignmentType> assignmentTypes, List<PackageType> packages,
                           OrderByStatus orderByStatus,Integer recordCount,Integer lastVisitedId) {
        // After the super call, the same three values are also written straight into the inherited
        // fields. This makes them hold the arguments whatever the superclass constructor does with
        // them.
        super(orderByStatus, recordCount, lastVisitedId);
        this.filterProperty = new FilterProperty(provinceId, propertyTypes, assignmentTypes, packages);
        this.orderByStatus = orderByStatus;
        this.recordCount = recordCount;
        this.lastVisitedId = lastVisitedId;
    }

    public FilterProperty getFilterProperty() {
        return filterProperty;
    }

    public void setFilterProperty(FilterProperty filterProperty) {
        this.filterProperty = filterProperty;
    }


    public Integer getOwnerUserId() {
        return ownerUserId;
    }

    public void setOwnerUserId(Integer ownerUserId) {
        this.ownerUserId = ownerUserId;
    }

    /**
     * A non-static inner class, so each instance keeps a hidden reference to its PropertyFilters.
     * Building one elsewhere needs outer.new FilterProperty(...). Gson skips that synthetic
     * reference when serializing.
     */
    public class FilterProperty {
        @SerializedName("ProvinceId")
        Integer provinceId;

        @SerializedName("PropertyTypes")
        List<PropertyType> propertyTypes;

        @SerializedName("AssignmentTypes")
        List<AssignmentType> assignmentTypes;

        @SerializedName("Packages")
        List<PackageType> packages;

        public FilterProperty(Integer provinceId, List<PropertyType> propertyTypes, List<AssignmentType> assignmentTypes, List<PackageType> packages) {
            this.provinceId = provinceId;
            this.propertyTypes = propertyTypes;
            this.assignmentTypes = assignmentTypes;
            this.packages = packages;
        }

        public Integer getProvinceId() {
            return provinceId;
        }

        public void setProvinceId(Integer provinceId) {
            this.provinceId = provinceId;
        }

        public List<PropertyType> getPropertyTypes() {
            return propertyTypes;
        }

        public void setPropertyTypes(List<PropertyType> propertyTypes) {
            this.propertyTypes = propertyTypes;
        }

        /**
         * Returns the whole list of assignment types, not a single value. The setter replaces the
         * list sent under the "AssignmentTypes" key.
         */
        public List<AssignmentType> getAssignmentType() {
            return assignmentTypes;
        }

        public void setAssignmentType(List<AssignmentType> assignmentTypes) {
            this.assignmentTypes = assignmentTypes;
        }

        /**
         * Accessor pair for the list sent under the "Packages" key.
         */
        public List<PackageType> getPackageEnums() {
            return packages;
        }

        public void setPackageEnums(List<PackageType> packages) {
            this.packages = packages;
        }
    }
}
