/*
 * Callback contract that exposes a SubmitFieldsModel, a reset of fields tied to the property type,
 * and visibility and completion setters keyed by resource id.
 */
package com.mobile.melkplus.SubmitProperty.SubmitFields;

public interface PropertyFieldsCallback {
    SubmitFieldsModel getSubmitFieldsModel();
    void clearFieldsRelatedPropertyType();
    void setVisibility(boolean val, int resId);
    void setComplete(boolean val, int resId, String characters);


}
