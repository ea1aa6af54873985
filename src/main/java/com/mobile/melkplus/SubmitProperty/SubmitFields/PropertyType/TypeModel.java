/*
 * Holds the chosen property type and its score for the submission form. calculateScore looks the
 * score up in ScoreCenter by the callback's assignment type and this type, and getScore returns
 * the last computed value, so setPropertyType should be followed by calculateScore.
 */
package com.mobile.melkplus.SubmitProperty.SubmitFields.PropertyType;

import com.mobile.melkplus.Base.enums.PropertyType;
import com.mobile.melkplus.SubmitProperty.SubmitFields.ScoreCenter;
import com.mobile.melkplus.SubmitProperty.SubmitFields.SubmitFieldsCallback;

public class TypeModel {
    private PropertyType propertyType;
    private float score;

    private SubmitFieldsCallback submitCallback;

    public TypeModel(SubmitFieldsCallback submitCallback) {
        this.submitCallback = submitCallback;
    }

    /**
     * Throws NullPointerException while no type is set.
     */
    public String getSubTitle() {
        return propertyType.toString();
    }

    public void calculateScore() {
        // Resetting first makes a null type give a score of 0 instead of keeping an old value.
        score = 0;
        if (propertyType != null)
            score += ScoreCenter.getScore(submitCallback.getAssignmentType(), propertyType, ScoreCenter.Fields.PROPERTY_TYPE);
    }

    public float getScore() {
        return score;
    }

    public PropertyType getPropertyType() {
        return propertyType;
    }

    public void setPropertyType(PropertyType propertyType) {
        this.propertyType = propertyType;
    }
}
