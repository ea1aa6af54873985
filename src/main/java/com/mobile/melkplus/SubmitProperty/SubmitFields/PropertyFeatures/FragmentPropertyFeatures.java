/*
 * Shows a screen for picking a property's facilities and typing a description, then writes them
 * back into the shared submit model. onCreateView reads the "position" and "AssignmentType"
 * arguments, takes the FeaturesModel from the callback, binds the views and starts loadFacilities.
 * The presenter reports through an anonymous BaseView; when data arrives, one title plus one group
 * of checkboxes is built per facility, and the saved ids are re-checked. The done button collects
 * the checked checkbox tags and the description into the model, rescores it, marks this step
 * complete at its position and goes back. Only instances made through getInstance have a callback;
 * without one nothing loads or saves.
 */
package com.mobile.melkplus.SubmitProperty.SubmitFields.PropertyFeatures;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TableRow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mobile.melkplus.Base.enums.AssignmentType;
import com.mobile.melkplus.Base.models.Facility;
import com.mobile.melkplus.Base.views.BaseView;
import com.mobile.melkplus.Management.Utils;
import com.mobile.melkplus.R;
import com.mobile.melkplus.SubmitProperty.SubmitFields.PropertyFieldsCallback;
import com.mobile.ruhallah.commons.widgets.SmartCheckBox;
import com.mobile.ruhallah.commons.widgets.SmartCircularProgressBar;
import com.mobile.ruhallah.commons.widgets.SmartTextView;

import java.util.ArrayList;
import java.util.List;

public class FragmentPropertyFeatures extends Fragment
{
    private View view;

    /**
     * Kept so onDestroyView can finish it; stays null when there is no callback.
     */
    private PropertyTypeFacilityListPresenter presenter;

    @BindView(R.id.circleProgressBar)
    SmartCircularProgressBar circleProgressBar;

    @BindView(R.id.content)
    LinearLayout contentLayout;

    @BindView(R.id.done)
    Button done;

    @BindView(R.id.description)
    EditText description;

    @BindView(R.id.show_length)
    TextView showLength;

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.cabinet)
    RadioGroup cabinet;

    @BindView(R.id.cabinet_icon)
    ImageView cabinetIcon;

    @BindView(R.id.calefactory)
    LinearLayout calefactory;

    @BindView(R.id.calefactory_icon)
    ImageView calefactoryIcon;

    @BindView(R.id.floor_covering)
    RadioGroup floorCovering;

    @BindView(R.id.floor_covering_icon)
    ImageView floorCoveringIcon;

    @BindView(R.id.general)
    LinearLayout general;

    @BindView(R.id.general_icon)
    ImageView generalIcon;

    @BindView(R.id.security)
    LinearLayout security;

    @BindView(R.id.security_icon)
    ImageView securityIcon;

    @BindView(R.id.welfare)
    LinearLayout welfare;

    @BindView(R.id.welfare_icon)
    ImageView welfareIcon;

    @BindView(R.id.row_1)
    TableRow row1;

    @BindView(R.id.row_2)
    TableRow row2;

    @BindView(R.id.row_3)
    TableRow row3;

    @BindView(R.id.row_4)
    TableRow row4;

    @BindView(R.id.row_5)
    TableRow row5;

    @BindView(R.id.row_6)
    TableRow row6;

    @BindView(R.id.row_7)
    TableRow row7;

    @BindView(R.id.row_8)
    TableRow row8;

    @BindView(R.id.row_9)
    TableRow row9;

    @BindView(R.id.row_10)
    TableRow row10;

    @BindView(R.id.row_11)
    TableRow row11;

    @BindView(R.id.row_12)
    TableRow row12;

    /**
     * Read from the arguments and handed back unchanged to callback.setComplete, so the caller
     * knows which step finished.
     */
    private int position;
    private AssignmentType assignmentType;
    /**
     * Set only by the private constructor used by getInstance. A fragment rebuilt through the
     * no-argument constructor has it null, which every use below guards against.
     */
    private PropertyFieldsCallback callback;

    /**
     * The only way to get a fragment that is wired to a callback; the caller must still set an
     * arguments bundle holding "position" and "AssignmentType".
     */
    public static FragmentPropertyFeatures getInstance(PropertyFieldsCallback callback)
    {
        return new FragmentPropertyFeatures(callback);
    }

    private FragmentPropertyFeatures(PropertyFieldsCallback callback)
    {
        this.callback = callback;
    }

    public FragmentPropertyFeatures()
    {
    }

    /**
     * The same object the callback's submit model holds, so changes made here are seen by the rest
     * of the submit flow without copying.
     */
    private FeaturesModel featuresModel;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        view = inflater.inflate(R.layout.fragment_property_features, container, false);

        // getArguments() must be non-null here, so the arguments have to be set before the
        // fragment is shown.
        position = getArguments().getInt("position");
        assignmentType = (AssignmentType) getArguments().getSerializable("AssignmentType");

        if (callback != null)
        {
            featuresModel = callback.getSubmitFieldsModel().getFeaturesModel();
        }

        // Must run before the toolbar, watcher and button setup below, because the @BindView
        // fields are null until bound.
        ButterKnife.bind(this, view);
        ((AppCompatActivity) getActivity()).setSupportActionBar(toolbar);
        ((AppCompatActivity) getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        ((AppCompatActivity) getActivity()).getSupportActionBar().setHomeButtonEnabled(true);

        bindDescriptionWatcher();
        bindDoneButton();

        if (callback != null)
        {
            toolbar.setTitle(getString(R.string.features_and_description) + " / " + callback.getSubmitFieldsModel().getPropertyType().toString());
        }

        // Called last, because its presenter callbacks touch circleProgressBar and contentLayout,
        // which must already be bound.
        loadFacilities();

        return view;
    }

    /**
     * Only the LinearLayout children of contentLayout are scanned; these are the checkbox groups
     * added by addFacilityViews. Every child of such a group is cast to CheckBox, so any other
     * view placed there would throw. Checked boxes are returned in layout order.
     */
    private List<Integer> getSelectedFacilityIds()
    {
        List<Integer> list = new ArrayList<>();

        for (int i = 0; i < contentLayout.getChildCount(); i++)
        {
            if (contentLayout.getChildAt(i) instanceof LinearLayout)
            {
                LinearLayout linearLayout = (LinearLayout) contentLayout.getChildAt(i);
                for (int j = 0; j < linearLayout.getChildCount(); j++)
                {
                    CheckBox checkBox = (CheckBox) linearLayout.getChildAt(j);
                    if (checkBox.isChecked())
                    {
                        // The tag holds an Integer id; it goes through String and back. For
                        // example, tag 12 becomes "12" and then 12.
                        list.add(Integer.valueOf(String.valueOf(checkBox.getTag())));
                    }
                }
            }
        }

        return list;
    }

    private void loadFacilities()
    {
        if (callback != null)
        {
            // The presenter talks only to this anonymous view, which forwards data and loading
            // state to the fragment.
            presenter = new PropertyTypeFacilityListPresenter(new BaseView<List<Facility>>()
            {
                @Override
                public void setData(List<Facility> data)
                {
                    onFacilitiesLoaded(data);
                }

                @Override
                public void showLoading(boolean isLoading)
                {
                    if (isLoading)
                    {
                        circleProgressBar.setVisibility(View.VISIBLE);
                    }
                    else
                    {
                        circleProgressBar.setVisibility(View.GONE);
                    }
                }

                // Views must be added before restoreSelections runs, because that method finds the
                // checkboxes by walking contentLayout.
                public void onFacilitiesLoaded(List<Facility> result)
                {
                    addFacilityViews(result);
                    restoreSelections();
                }

                @Override
                public void showErrorMassage(String msg)
                {

                }

                @Override
                public void showRetry(String msg)
                {

                }
            }, callback.getSubmitFieldsModel().getPropertyType());

            // Starts the load; the result comes back through setData above.
            presenter.loadData();
        }
    }

    /**
     * For each top-level facility, adds a title text followed by a vertical, right-aligned layout
     * with one checkbox per child facility. This leaves contentLayout in title, group order, which
     * the tag-scanning loops depend on.
     */
    private void addFacilityViews(List<Facility> result)
    {
        for (Facility facility : result)
        {
            SmartTextView title = new SmartTextView(getContext());
            title.setText(facility.getTitle());

            // 16dp is used both as the icon gap and as the group's right padding, so checkboxes
            // line up under the title text.
            Integer drawablePadding = Utils.intToDp(16).intValue();
            Integer viewTopMargin = Utils.intToDp(2).intValue();
            Integer textTopMargin = Utils.intToDp(8).intValue();

            //set appearance
            {
                title.setCompoundDrawablePadding(drawablePadding);
                title.setCompoundDrawablesWithIntrinsicBounds(0, 0, getFacilityIcon(facility.getId()), 0);
                title.setPadding(0, textTopMargin, 0, 0);
            }

            LinearLayout layout = new LinearLayout(getContext());
            layout.setOrientation(LinearLayout.VERTICAL);
            layout.setGravity(Gravity.RIGHT);
            layout.setPadding(0, viewTopMargin, drawablePadding, 0);

            //checkboxes
            {
                for (Facility f : facility.getChildList())
                {
                    LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                    // Inflated with no parent, so the next line must supply layout params itself.
                    SmartCheckBox checkBox = (SmartCheckBox) inflater.inflate(R.layout.smart_right_checkbox, null);
                    checkBox.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

                    // The child facility id is stored as the tag; getSelectedFacilityIds and
                    // restoreSelections read it back.
                    checkBox.setTag(f.getId());
                    checkBox.setText(f.getTitle());
                    layout.addView(checkBox);
                }
            }

            contentLayout.addView(title);
            contentLayout.addView(layout);
        }
    }

    /**
     * Every id currently maps to the same drawable.
     */
    private int getFacilityIcon(int id)
    {
        return R.drawable.ic_facility;
    }

    private void bindDescriptionWatcher()
    {
        description.addTextChangedListener(new TextWatcher()
        {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after)
            {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count)
            {

            }

            @Override
            public void afterTextChanged(Editable s)
            {
                // Shows "140/" followed by the current length, e.g. 25 typed characters give
                // "140/25".
                showLength.setText("140/" + s.toString().length());
            }
        });
    }

    private void bindDoneButton()
    {
        done.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                saveAndFinish();
            }
        });
    }

    // Re-checks the previously saved facilities and restores the description
    private void restoreSelections()
    {
        // Assumes featuresModel is set, which holds only when the callback returned one in
        // onCreateView. For each saved id, every checkbox is scanned; duplicate ids simply
        // re-check the same box, and ids with no matching box are ignored.
        for (Integer fac : featuresModel.getFacilities())
        {
            for (int i = 0; i < contentLayout.getChildCount(); i++)
            {
                if (contentLayout.getChildAt(i) instanceof LinearLayout)
                {
                    LinearLayout linearLayout = (LinearLayout) contentLayout.getChildAt(i);
                    for (int j = 0; j < linearLayout.getChildCount(); j++)
                    {
                        CheckBox checkBox = (CheckBox) linearLayout.getChildAt(j);
                        if (Integer.valueOf(String.valueOf(checkBox.getTag())).equals(fac))
                        {
                            checkBox.setChecked(true);
                        }
                    }
                }
            }
        }

        // A null description leaves the field as inflated; an empty string clears it.
        if (featuresModel.getDescription() != null)
        {
            description.setText(featuresModel.getDescription().toString());
        }
    }

    /**
     * The model fields are set before calculateScore because the score reads them. Completion is
     * reported before going back so the caller sees the finished step when this screen closes.
     */
    private void saveAndFinish()
    {
        if (featuresModel != null)
        {
            featuresModel.setFacilities(getSelectedFacilityIds());
            featuresModel.setDescription(description.getText().toString());

            featuresModel.calculateScore();
        }

        if (callback != null)
        {
            callback.setComplete(true, position, null);
        }

        // Closes this screen through the activity's normal back handling.
        getActivity().onBackPressed();
    }

    @Override
    public void onDestroyView()
    {
        //hide keyboard
        {
            // Hides the keyboard only when some view has focus, since its window token is needed
            // for the call.
            if (Utils.hasValue(getActivity().getCurrentFocus()))
            {
                InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(getContext().INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }

        // Ends the presenter together with the view, so a late result does not reach views that
        // are gone.
        if (presenter != null)
        {
            presenter.finish();
        }

        super.onDestroyView();
    }
}
