/*
 * Holds the image URI strings chosen for a property, together with a score derived from how many
 * there are and from the assignment and property type the callback supplies.
 */
package com.mobile.melkplus.SubmitProperty.SubmitFields.PropertyPictureAndPlan;

import com.mobile.melkplus.Management.Utils;
import com.mobile.melkplus.SubmitProperty.SubmitFields.ScoreCenter;
import com.mobile.melkplus.SubmitProperty.SubmitFields.SubmitFieldsCallback;

import java.util.ArrayList;
import java.util.List;

public class PictureAndPlanModel  {
    private List<String> imageList = new ArrayList<>();
    private SubmitFieldsCallback callback;
    private float score;

    public PictureAndPlanModel(SubmitFieldsCallback callback) {
        this.callback = callback;
    }

    public String getSubTitle() {
        return String.format("%d \u0639\u06a9\u0640\u0633", imageList.size());
    }

    public float getScore() {
        return score;
    }

    /**
     * Resets, then recomputes as count times ScoreCenter's per-picture weight; for example, 3
     * images at weight 2.5 give 7.5. When Utils.hasValue rejects the list, the score stays 0.
     */
    public void calculateScore() {
        score = 0f;
        if (Utils.hasValue(imageList)) {
            score += imageList.size() * ScoreCenter.getScore(callback.getAssignmentType(), callback.getPropertyType(), ScoreCenter.Fields.PICTURES);
        }
    }

    /**
     * Keeps the given list itself, so later changes made to it show up here.
     */
    public void setImageList(List<String> images) {
        this.imageList = images;
    }


    public List<String> getImageList() {
        return imageList;
    }

    public boolean add(String s) {
        return imageList.add(s);
    }
}
