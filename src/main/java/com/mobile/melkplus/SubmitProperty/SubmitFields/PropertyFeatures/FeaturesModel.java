/*
 * Holds the facility ids and free-text description chosen for a property, and turns them into a
 * score. calculateScore rebuilds the score from scratch by adding one ScoreCenter value for each
 * of the two fields that Utils.hasValue accepts, keyed by the assignment and property type the
 * callback reports at that moment. getScore only reflects the most recent calculateScore call, so
 * the setters must run before it.
 */
package com.mobile.melkplus.SubmitProperty.SubmitFields.PropertyFeatures;

import com.mobile.melkplus.Management.Utils;
import com.mobile.melkplus.SubmitProperty.SubmitFields.ScoreCenter;
import com.mobile.melkplus.SubmitProperty.SubmitFields.SubmitFieldsCallback;

import java.util.ArrayList;
import java.util.List;

public class FeaturesModel
{
    private float score;
    private List<Integer> facilities = new ArrayList<>();
    private String description;

    /**
     * Queried for assignment and property type only inside calculateScore, so it must be non-null
     * by then.
     */
    private SubmitFieldsCallback callback;

    public FeaturesModel(SubmitFieldsCallback callback)
    {
        this.callback = callback;
    }

    public float getScore()
    {
        return score;
    }

    public String getSubTitle()
    {
        // Fixed subtitle text shown for this section; it does not depend on any state.
        return "\u0627\u0645\u06a9\u0627\u0646\u0627\u062a \u0645\u0644\u06a9 \u062e\u0648\u062f \u0631\u0627 \u0627\u0646\u062a\u062e\u0627\u0628 \u06a9\u0646\u06cc\u062f";
    }

    public void calculateScore()
    {
        // Reset first so repeated calls do not pile up. For example, facilities set and
        // description empty gives exactly the FACILITIES value.
        score = 0;

        {
            if (Utils.hasValue(facilities))
            {
                score += ScoreCenter.getScore(callback.getAssignmentType(), callback.getPropertyType(), ScoreCenter.Fields.FACILITIES);
            }
            if (Utils.hasValue(description))
            {
                score += ScoreCenter.getScore(callback.getAssignmentType(), callback.getPropertyType(), ScoreCenter.Fields.DESCRIPTION);
            }
        }

    }

    public List<Integer> getFacilities()
    {
        return facilities;
    }

    public void setFacilities(List<Integer> facilityIdList)
    {
        // Replaces the stored list with the given reference.
        this.facilities = facilityIdList;
    }

    public String getDescription()
    {
        return description;
    }

    public void setDescription(String description)
    {
        this.description = description;
    }
}
