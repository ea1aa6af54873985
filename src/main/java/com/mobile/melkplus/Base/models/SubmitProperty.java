/*
 * Pairs an AssignmentType with a PropertyType under JSON keys of the same names. Both start null
 * and are set through their setters, while Gson reads and writes the fields directly.
 */
package com.mobile.melkplus.Base.models;

import com.google.gson.annotations.SerializedName;
import com.mobile.melkplus.Base.enums.AssignmentType;
import com.mobile.melkplus.Base.enums.PropertyType;

public class SubmitProperty {
    @SerializedName("AssignmentType")
    private AssignmentType assignmentType;

    public AssignmentType getAssignmentType() {
        return assignmentType;
    }

    public void setAssignmentType(AssignmentType assignmentType) {
        this.assignmentType = assignmentType;
    }

    @SerializedName("PropertyType")
    private PropertyType propertyType;

    public PropertyType getPropertyType() {
        return propertyType;
    }

    public void setPropertyType(PropertyType propertyType) {
        this.propertyType = propertyType;
    }
}
