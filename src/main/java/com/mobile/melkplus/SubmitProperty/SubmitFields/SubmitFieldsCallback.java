/*
 * Supplies the chosen property and assignment types; SubmitFieldsModel implements it and takes the
 * property type from its TypeModel.
 */
package com.mobile.melkplus.SubmitProperty.SubmitFields;

import com.mobile.melkplus.Base.enums.AssignmentType;
import com.mobile.melkplus.Base.enums.PropertyType;

public interface SubmitFieldsCallback {
    PropertyType getPropertyType();
    AssignmentType getAssignmentType();
}
