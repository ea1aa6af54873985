/*
 * Supplies the six rows of the submission list from a shared SubmitFieldsModel. getData always
 * returns the rows in the same order (type, location, specifications, picture and plan, details,
 * features), which FragmentSubmit relies on when it maps positions to editors and unlocks the next
 * row. Each row's form depends on whether the type section's score has a value.
 */
package com.mobile.melkplus.SubmitProperty.SubmitPages.Submit;

import android.util.Pair;

import com.mobile.melkplus.Base.models.SubmitPropertyField;
import com.mobile.melkplus.Management.Utils;
import com.mobile.melkplus.R;
import com.mobile.melkplus.SubmitProperty.SubmitFields.SubmitFieldsModel;
import com.mobile.ruhallah.commons.fragment.recyclerview.SmartPresenterRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class SubmitPresenter extends SmartPresenterRecyclerView<SubmitPropertyField> {

    /**
     * The same instance FragmentSubmit fills and edits, so rows built here reflect its current
     * subtitles and scores.
     */
    private SubmitFieldsModel fieldsModel;

    public SubmitPresenter(SubmitFieldsModel fieldsModel) {
        this.fieldsModel = fieldsModel;
    }

    @Override
    protected Pair<List<SubmitPropertyField>, String> getData(Object param, String searchPhrase) {
        // Capacity six matches the fixed number of rows added below.
        List<SubmitPropertyField> list = new ArrayList<>(6);

        // With a type score, the row takes its subtitle from its section model and is built with
        // flags true, false; otherwise it gets a fixed prompt subtitle, and this first row passes
        // false, false explicitly.
        if (Utils.hasValue(fieldsModel.getTypeModel().getScore()))
            list.add(new SubmitPropertyField("\u0646\u0640\u0648\u0639 \u0645\u0640\u0644\u06a9",
                    fieldsModel.getTypeModel().getSubTitle(),
   R.drawable.ic_apartment_2,true,false));
        else
            list.add(new SubmitPropertyField("\u0646\u0640\u0648\u0639 \u0645\u0640\u0644\u06a9",
                    "\u0646\u0648\u0639 \u0645\u0644\u06a9 \u062e\u0648\u062f \u0631\u0627 \u0645\u0634\u062e\u0635 \u06a9\u0646\u06cc\u062f",
                    R.drawable.ic_apartment_2,
                    false,false));
        // Each of the following rows uses the same test on the type score; without it, the row
        // uses the three-argument constructor with a fixed prompt subtitle.
        if (Utils.hasValue(fieldsModel.getTypeModel().getScore()))
            list.add(new SubmitPropertyField("\u0645\u0648\u0642\u0639\u06cc\u062a \u0645\u0640\u0644\u06a9",
                    fieldsModel.getLocationModel().getSubTitle(),
                    R.drawable.ic_geographical_2,true,false));
        else
            list.add(new SubmitPropertyField("\u0645\u0648\u0642\u0639\u06cc\u062a \u0645\u0640\u0644\u06a9",
                    "\u0645\u0648\u0642\u0639\u06cc\u062a \u0645\u06a9\u0627\u0646\u06cc \u0645\u0644\u06a9 \u0631\u0627 \u0645\u0634\u062e\u0635 \u06a9\u0646\u06cc\u062f",
                    R.drawable.ic_geographical_2));
        if (Utils.hasValue(fieldsModel.getTypeModel().getScore()))
            list.add(new SubmitPropertyField("\u0645\u0634\u062e\u0635\u0627\u062a \u0645\u0640\u0644\u06a9",
                    fieldsModel.getSpecificationsModel().getSubTitle(),
                    R.drawable.ic_specification_property,true,false));
        else
            list.add(new SubmitPropertyField("\u0645\u0634\u062e\u0635\u0627\u062a \u0645\u0640\u0644\u06a9",
                    "\u0639\u0646\u0648\u0627\u0646\u060c\u0642\u06cc\u0645\u062a\u060c\u062a\u0627\u0631\u06cc\u062e \u062a\u062d\u0648\u06cc\u0644",
                    R.drawable.ic_specification_property));
        if (Utils.hasValue(fieldsModel.getTypeModel().getScore()))
            list.add(new SubmitPropertyField("\u0639\u06a9\u0633 \u0648 \u0646\u0642\u0634\u0647 \u0633\u0627\u062e\u062a\u0645\u0627\u0646",
                    fieldsModel.getPictureAndPlanModel().getSubTitle(),
                    R.drawable.ic_images_property,true,false));
        else
            list.add(new SubmitPropertyField("\u0639\u06a9\u0633 \u0648 \u0646\u0642\u0634\u0647 \u0633\u0627\u062e\u062a\u0645\u0627\u0646",
                    "\u0639\u06a9\u0633 \u0648 \u0646\u0642\u0634\u0647 \u062e\u0648\u062f \u0631\u0627 \u0648\u0627\u0631\u062f \u06a9\u0646\u06cc\u062f",
                    R.drawable.ic_images_property));
        if (Utils.hasValue(fieldsModel.getTypeModel().getScore()))
            list.add(new SubmitPropertyField("\u062c\u0632\u0626\u06cc\u0640\u0627\u062a \u0645\u0640\u0644\u06a9",
        fieldsModel.getDetailsModel().getSubTitle(),
   R.drawable.ic_details_property,true,false));
        else
            list.add(new SubmitPropertyField("\u062c\u0632\u0626\u06cc\u0640\u0627\u062a \u0645\u0640\u0644\u06a9",
                    "\u062c\u0632\u0626\u06cc\u0627\u062a \u062a\u06a9\u0645\u06cc\u0644\u06cc \u0645\u0644\u06a9",
                    R.drawable.ic_details_property));
        if (Utils.hasValue(fieldsModel.getTypeModel().getScore()))
            list.add(new SubmitPropertyField("\u0627\u0645\u06a9\u0627\u0646\u0640\u0627\u062a \u0645\u0640\u0644\u06a9",
        fieldsModel.getFeaturesModel().getSubTitle(),
   R.drawable.ic_general_2,true,false));
        else
            list.add(new SubmitPropertyField("\u0627\u0645\u06a9\u0627\u0646\u0640\u0627\u062a \u0645\u0640\u0644\u06a9",
                    "\u0627\u0645\u06a9\u0627\u0646\u0627\u062a \u0645\u0644\u06a9 \u062e\u0648\u062f \u0631\u0627 \u0627\u0646\u062a\u062e\u0627\u0628 \u06a9\u0646\u06cc\u062f",
                    R.drawable.ic_general_2));

        // The row order here fixes the positions 0 to 5 used by FragmentSubmit.
        return Pair.create(list, null);
    }

    @Override
    protected Pair<List<SubmitPropertyField>, String> getNewData(Object param, String searchPhrase) {
        // No further page of rows is produced here.
        return null;
    }

}
