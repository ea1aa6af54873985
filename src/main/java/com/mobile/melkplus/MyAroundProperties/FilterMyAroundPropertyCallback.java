/*
 * Receives the saved assignment and property type after the filter dialog's Done action.
 */
package com.mobile.melkplus.MyAroundProperties;

import com.mobile.melkplus.Base.enums.AssignmentType;
import com.mobile.melkplus.Base.enums.PropertyType;

public interface FilterMyAroundPropertyCallback {
    void done(AssignmentType assignmentType,PropertyType propertyType);
}
