/*
 * Builds the property-details step of the submit flow: a form whose visible rows, input ranges and
 * stored values depend on whether the listing is a sale or a rent and on its property type.
 * onCreateView binds the views, reads the step position and assignment type from the arguments,
 * takes the details model from the callback, reveals rows, wires the single-choice button groups,
 * the floor limits and the permit checkbox, and then fills the form from the model. Pressing done
 * validates the required fields, copies the form back into the details model, scores it, reports
 * completion with the step position and an area label through the callback, and leaves the screen.
 */
package com.mobile.melkplus.SubmitProperty.SubmitFields.PropertyDetails;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TableRow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mobile.melkplus.Base.enums.AnimalType;
import com.mobile.melkplus.Base.enums.AssignmentType;
import com.mobile.melkplus.Base.enums.DocumentUsageType;
import com.mobile.melkplus.Base.enums.GeographicalState;
import com.mobile.melkplus.Base.enums.PropertyType;
import com.mobile.melkplus.Base.enums.ResidenceState;
import com.mobile.melkplus.Management.Utils;
import com.mobile.melkplus.R;
import com.mobile.melkplus.SubmitProperty.SubmitFields.PropertyFieldsCallback;
import com.mobile.ruhallah.commons.widgets.SmartEditText;
import com.mobile.ruhallah.commons.widgets.Toast.SmartToast;

/**
 * A simple {@link Fragment} subclass.
 */
public class FragmentPropertyDetails extends Fragment {

    /**
     * Rows of the form table. Code here only ever sets them to VISIBLE, per assignment and
     * property type, so each row starts with whatever visibility the layout inflates, and no row
     * is hidden again once shown.
     */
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
    @BindView(R.id.row_10)
    TableRow row10;
    @BindView(R.id.row_11)
    TableRow row11;
    @BindView(R.id.row_12)
    TableRow row12;
    @BindView(R.id.row_13)
    TableRow row13;
    @BindView(R.id.row_14)
    TableRow row14;
    @BindView(R.id.row_15)
    TableRow row15;
    @BindView(R.id.row_16)
    TableRow row16;
    @BindView(R.id.row_17)
    TableRow row17;
    @BindView(R.id.row_18)
    TableRow row18;
    @BindView(R.id.row_19)
    TableRow row19;
    @BindView(R.id.row_20)
    TableRow row20;
    @BindView(R.id.row_21)
    TableRow row21;
    @BindView(R.id.row_22)
    TableRow row22;
    @BindView(R.id.row_23)
    TableRow row23;
    @BindView(R.id.row_23_5)
    TableRow row23_5;
    @BindView(R.id.row_23_6)
    TableRow row23_6;
    @BindView(R.id.row_24)
    TableRow row24;
    @BindView(R.id.row_25)
    TableRow row25;
    /**
     * Numeric entry fields. The fill methods give them ranges through setMinMax or, for values the
     * model holds as floats, setFloatMinMax, before writing any stored value into them.
     */
    @BindView(R.id.building_area)
    SmartEditText buildingArea;
    @BindView(R.id.building_life)
    SmartEditText ageOfBuilding;
    @BindView(R.id.land_area)
    SmartEditText landArea;
    @BindView(R.id.overview_main_area)
    SmartEditText overviewMainArea;
    @BindView(R.id.floor_count)
    SmartEditText floorCount;
    /**
     * Button groups used as single-choice pickers. Every child must be a Button whose tag is a
     * numeric string, because the click, select and read helpers cast each child and parse its tag
     * without any check.
     */
    @BindView(R.id.room_count)
    LinearLayout roomCount;
    @BindView(R.id.geographical_position)
    LinearLayout geographicalPosition;
    @BindView(R.id.units_in_floor)
    LinearLayout unitsInFloor;
    /**
     * Floor number. Its input filter, installed in setupFloorInputs, keeps it within the floor
     * count's range and not above the floor count typed so far, apart from small negative values.
     */
    @BindView(R.id.floor)
    SmartEditText floor;
    @BindView(R.id.housing)
    LinearLayout housing;
    @BindView(R.id.usage_document)
    LinearLayout usageDocument;
    @BindView(R.id.width_passage)
    SmartEditText widthPassage;
    /**
     * Toggling this checkbox shows the license floor count and license description, or clears and
     * hides them on uncheck; its label switches between two license strings depending on the
     * property type.
     */
    @BindView(R.id.building_permit)
    CheckBox buildingPermit;
    @BindView(R.id.previous_jobs)
    SmartEditText previousJobs;
    @BindView(R.id.license_description)
    SmartEditText licenseDescription;
    @BindView(R.id.reform_m)
    SmartEditText reformM;
    @BindView(R.id.floor_count_license)
    SmartEditText floorCountLicense;
    @BindView(R.id.student_house)
    CheckBox studentHouse;
    @BindView(R.id.done)
    Button done;
    @BindView(R.id.animals)
    LinearLayout animals;

    /**
     * Installed as the activity's support action bar in onCreateView with the up button enabled;
     * its title is set only after the form has been filled.
     */
    @BindView(R.id.toolbar)
    Toolbar toolbar;

    /**
     * Tinted red by validateFields when an Apartment or Office has no room count chosen, and
     * cleared again once one is.
     */
    @BindView(R.id.room_count_icon)
    ImageView roomCountIcon;
    @BindView(R.id.room_count_title)
    TextView roomCountTitle;

    @BindView(R.id.geographical_position_icon)
    ImageView geographicalPositionIcon;
    @BindView(R.id.geographical_position_title)
    TextView geographicalPositionTitle;

    @BindView(R.id.units_in_floor_icon)
    ImageView unitsInFloorIcon;
    @BindView(R.id.units_in_floor_title)
    TextView unitsInFloorTitle;

    @BindView(R.id.housing_icon)
    ImageView housingIcon;
    @BindView(R.id.housing_title)
    TextView housingTitle;
    
    /**
     * Source of the shared submit model and receiver of the completion report. It stays null when
     * the framework re-creates the fragment through the no-argument constructor, which is why most
     * steps check it before use.
     */
    private PropertyFieldsCallback callback;
    /**
     * Step index read from the arguments and handed back unchanged in callback.setComplete, so the
     * caller knows which step finished.
     */
    private int position;
    /**
     * Details model obtained from the callback; the fill methods read it and the collect methods
     * write into it.
     */
    private DetailsModel details;
    /**
     * Sale or rent as passed in the arguments. Only applyRowVisibility reads it; every other
     * branch takes the assignment type from the callback's model instead.
     */
    private AssignmentType assignmentType;

    /**
     * Creates the fragment with its callback. It sets no arguments, so the caller must attach a
     * bundle holding "position" and "AssignmentType" before the view is created, because
     * onCreateView reads both unconditionally.
     */
    public static FragmentPropertyDetails getInstance(PropertyFieldsCallback callback) {
        return new FragmentPropertyDetails(callback);
    }

    /**
     * Keeps the callback; reachable only through getInstance.
     */
    private FragmentPropertyDetails(PropertyFieldsCallback callback) {
        this.callback = callback;
    }

    /**
     * Needed by the framework to re-create the fragment. An instance built this way has no
     * callback, so it reveals no type-specific rows and fills nothing from a model.
     */
    public FragmentPropertyDetails() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Inflated without attaching; the framework adds the returned view to the container
        // itself.
        View v = inflater.inflate(R.layout.fragment_property_details, container, false);

        // Binding must come first, since every later step in this method touches bound views.
        ButterKnife.bind(this, v);

        // getArguments() is dereferenced directly, so arguments are required. A missing "position"
        // key yields 0 and a missing "AssignmentType" key yields null.
        position = getArguments().getInt("position");
        assignmentType = (AssignmentType) getArguments().getSerializable("AssignmentType");

        // With a callback, details becomes the model that the fill step reads and the done button
        // writes into; without one it stays null.
        if (callback != null)
            details = callback.getSubmitFieldsModel().getDetailsModel();

        ((AppCompatActivity) getActivity()).setSupportActionBar(toolbar);
        ((AppCompatActivity) getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        ((AppCompatActivity) getActivity()).getSupportActionBar().setHomeButtonEnabled(true);
        // First row pass, keyed by the model's assignment type. applyRowVisibility repeats it with
        // the argument's type; both only set rows VISIBLE, so the rows shown are the union of the
        // two passes.
        if (callback != null)
            showRowsForAssignment(callback.getSubmitFieldsModel().getAssignmentType(), callback.getSubmitFieldsModel().getPropertyType());

        // Each group becomes a single-choice picker that can also be cleared by tapping the
        // selected button again.
        bindOptionButtons(roomCount);
        bindOptionButtons(unitsInFloor);
        bindOptionButtons(geographicalPosition);
        bindOptionButtons(housing);
        bindOptionButtons(usageDocument);
        bindOptionButtons(animals);

        // Installed before fillFieldsFromModel so stored values pass the same limits as typed
        // ones. The fill methods write the floor count before the floor number, which the filter
        // compares against.
        setupFloorInputs();
        applyRowVisibility();
        // Registered before the fill step so that restoring a true license flag through setChecked
        // reveals the license fields via this listener.
        setupBuildingPermitListener();
        setupDoneButton();

        // Runs last so that every listener, filter and row is already in place when stored values
        // are written into the widgets.
        fillFieldsFromModel();
        // Title is the details string, then " / ", then the property type's toString value.
        if (callback != null)
            toolbar.setTitle(getString(R.string.details_property) + " / " + callback.getSubmitFieldsModel().getPropertyType().toString());
        return v;
    }

    /**
     * Only defers to the superclass; the callback arrives through getInstance, not through the
     * attached context.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    /**
     * Dispatches to the rent or sale row set; any other assignment value reveals nothing here.
     */
    private void showRowsForAssignment(AssignmentType assignmentType, PropertyType propertyType) {
        switch (assignmentType) {
            case Rent:
                showRentRows(propertyType);
                break;
            case Sell:
                showSellRows(propertyType);
                break;
        }
    }

    /**
     * Turns each child of a group into a toggle within the group. Tapping the selected button only
     * deselects it, leaving the group with no choice; tapping another one selects it through
     * selectOption, which deselects its siblings. The selection lives only in each button's
     * selected flag, which getSelectedTag and getSelectedTagValue read later.
     */
    private void bindOptionButtons(final LinearLayout linearLayout) {
        for (int i = 0; i < linearLayout.getChildCount(); i++) {
            Button button = (Button) linearLayout.getChildAt(i);
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Deselect path: restores the unselected background and text colour by hand,
                    // since selectOption is used only for selecting.
                    if (v.isSelected()) {
                        v.setBackgroundResource(R.drawable.button_grey_unselected);
                        ((Button) v).setTextColor(Color.DKGRAY);
                        v.setSelected(false);
                    } else {
                        selectOption(linearLayout, (Button) v);
                    }
                }
            });
        }
    }

    /**
     * Gives the chosen button the selected background, white text and selected flag, and gives
     * every sibling the unselected look, so at most one button per group stays selected. Buttons
     * are compared by identity.
     */
    private void selectOption(LinearLayout linearLayout, Button selected) {
        for (int i = 0; i < linearLayout.getChildCount(); i++) {
            Button button = (Button) linearLayout.getChildAt(i);
            if (button == selected) {
                button.setBackgroundResource(R.drawable.button_grey_selected);
                button.setTextColor(Color.WHITE);
                button.setSelected(true);
            } else {
                button.setBackgroundResource(R.drawable.button_grey_unselected);
                button.setTextColor(Color.DKGRAY);
                button.setSelected(false);
            }
        }
    }

    /**
     * Restores a stored choice by matching each button's tag, parsed as an integer, against the
     * code. For example, code 3 selects the button tagged "3" and clears the rest; a code with no
     * matching tag leaves the whole group unselected. A null or non-numeric tag makes
     * Integer.valueOf throw.
     */
    private void selectOptionByTag(LinearLayout linearLayout, int enumCode) {
        for (int i = 0; i < linearLayout.getChildCount(); i++) {
            Button button = (Button) linearLayout.getChildAt(i);
            // The Integer is unboxed for comparison with the int, so this compares values rather
            // than references.
            if (Integer.valueOf((String) button.getTag()) == enumCode) {
                button.setBackgroundResource(R.drawable.button_grey_selected);
                button.setTextColor(Color.WHITE);
                button.setSelected(true);
            } else {
                button.setBackgroundResource(R.drawable.button_grey_unselected);
                button.setTextColor(Color.DKGRAY);
                button.setSelected(false);
            }
        }
    }

    /**
     * Links floor to floorCount in both directions: a watcher pulls floor down whenever floorCount
     * changes, and an input filter rejects floor edits that would exceed the floor count or its
     * range.
     */
    private void setupFloorInputs() {
        floorCount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                try {
                    // An empty or non-numeric floorCount, or a floor that cannot be parsed such as
                    // a lone "-", lands in the catch and clears floor.
                    Long floors = Long.parseLong(s.toString());
                    if (!floor.getText().toString().equals("")) {
                        if (Long.valueOf(floor.getText().toString()) > floors)
                            floor.setText("" + floors);
                    }
                } catch (NumberFormatException e) {
                    // Clearing here matters because the filter below accepts any floor while
                    // floorCount cannot be parsed.
                    floor.setText("");
                }
            }
        });

        // Setting this single-element array replaces any filters floor had before.
        InputFilter[] filters = new InputFilter[1];
        filters[0] = new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                try {
                    // Removes the replaced span dest[dstart, dend) from the current text.
                    String value = dest.toString().substring(0, dstart) + dest.toString().substring(dend, dest.toString().length());
                    // Inserts the new characters at dstart. Example: dest "1", cursor at 1 and
                    // typed "2" give "12"; deleting the last digit of "12" gives "1". The whole
                    // source string is inserted, not only source[start, end).
                    value = value.substring(0, dstart) + source.toString() + value.substring(dstart, value.length());

                    // Anything that does not parse, such as an empty field or a lone "-", throws
                    // here and is accepted by the catch below.
                    Long input = Long.parseLong(value);
                    // Negative floors down to -5 are accepted without any comparison with
                    // floorCount: "-3" passes, while "-7" falls through to the range test and
                    // fails whenever floorCount's minimum is above -7.
                    if (value.contains("-") && input >= -5)
                        return null;
                    else if (floorCount.getMin() <= input && floorCount.getMax() >= input) {
                        // They must also not exceed the floor count typed so far: with floorCount
                        // "10", typing "12" is dropped and "9" is kept. If floorCount is empty,
                        // Long.valueOf throws and the catch accepts the edit.
                        if (isAtMost(Long.valueOf(floorCount.getText().toString()), input))
                            return null;
                    }
                    // Out of range or above the floor count: the edit is discarded and floor keeps
                    // its previous text.
                    return "";

                } catch (NumberFormatException e) {

                }
                // unparsable input is accepted as typed
                return null;
            }

            // Argument order is (limit, value): isAtMost(10, 12) is false and isAtMost(10, 10) is
            // true.
            private boolean isAtMost(long max, long input) {
                return input <= max;
            }
        };
        // TextView runs these filters on setText too, so floor values restored by the fill methods
        // and the clamped value written by the watcher above are checked as well.
        floor.setFilters(filters);
    }

    /**
     * Keeps the license floor count and license description tied to the permit checkbox.
     */
    private void setupBuildingPermitListener() {
        buildingPermit.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    floorCountLicense.setVisibility(View.VISIBLE);
                    licenseDescription.setVisibility(View.VISIBLE);
                } else {
                    // Unchecking clears both fields before hiding them, so the collect methods
                    // read empty text from them rather than stale values.
                    floorCountLicense.setText("");
                    floorCountLicense.setVisibility(View.GONE);
                    licenseDescription.setText("");
                    licenseDescription.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Second row pass, keyed by the argument's assignment type. It needs the callback for the
     * property type and does nothing without one. The argument must hold a non-null
     * AssignmentType, because switching on null throws.
     */
    private void applyRowVisibility() {
        switch (assignmentType) {
            case Sell:
                if (callback != null)
                    showSellRows(callback.getSubmitFieldsModel().getPropertyType());
                break;
            case Rent:
                if (callback != null)
                    showRentRows(callback.getSubmitFieldsModel().getPropertyType());
                break;
        }
    }

    /**
     * Reveals the rows a sale listing of the given type uses, and for Animal, Factory and Land
     * relabels the permit checkbox. Any type without a case reveals nothing.
     */
    private void showSellRows(PropertyType propertyType){
        switch (propertyType) {
            case Animal:
                row2.setVisibility(View.VISIBLE);
                row1.setVisibility(View.VISIBLE);
                row21.setVisibility(View.VISIBLE);
                row22.setVisibility(View.VISIBLE);
                row5.setVisibility(View.VISIBLE);
                row23.setVisibility(View.VISIBLE);
                // Animal and Factory label the permit checkbox with the plain license string; Land
                // uses the build-license string instead.
                buildingPermit.setText(getString(R.string.license));
                row23_5.setVisibility(View.VISIBLE);
                row6.setVisibility(View.VISIBLE);
                break;

            case Apartment:
                row1.setVisibility(View.VISIBLE);
                row5.setVisibility(View.VISIBLE);
                row7.setVisibility(View.VISIBLE);
                row8.setVisibility(View.VISIBLE);
                row10.setVisibility(View.VISIBLE);
                row11.setVisibility(View.VISIBLE);
                row12.setVisibility(View.VISIBLE);
                row13.setVisibility(View.VISIBLE);
                row14.setVisibility(View.VISIBLE);
                row15.setVisibility(View.VISIBLE);
                row16.setVisibility(View.VISIBLE);
                row17.setVisibility(View.VISIBLE);
                break;

            case Factory:
                row1.setVisibility(View.VISIBLE);
                row2.setVisibility(View.VISIBLE);
                row4.setVisibility(View.VISIBLE);
                row5.setVisibility(View.VISIBLE);
                row6.setVisibility(View.VISIBLE);
                row19.setVisibility(View.VISIBLE);
                row20.setVisibility(View.VISIBLE);
                row23.setVisibility(View.VISIBLE);
                buildingPermit.setText(getString(R.string.license));
                break;

            case Farm:
                row2.setVisibility(View.VISIBLE);
                row6.setVisibility(View.VISIBLE);
                break;

            case Office:
                row1.setVisibility(View.VISIBLE);
                row8.setVisibility(View.VISIBLE);
                row7.setVisibility(View.VISIBLE);
                row10.setVisibility(View.VISIBLE);
                row11.setVisibility(View.VISIBLE);
                row6.setVisibility(View.VISIBLE);
                row20.setVisibility(View.VISIBLE);
                row19.setVisibility(View.VISIBLE);
                row5.setVisibility(View.VISIBLE);
                break;

            case Shop:
                row1.setVisibility(View.VISIBLE);
                row10.setVisibility(View.VISIBLE);
                row4.setVisibility(View.VISIBLE);
                row6.setVisibility(View.VISIBLE);
                row18.setVisibility(View.VISIBLE);
                row19.setVisibility(View.VISIBLE);
                row20.setVisibility(View.VISIBLE);
                break;

            case Land:
                row2.setVisibility(View.VISIBLE);
                row6.setVisibility(View.VISIBLE);
                row4.setVisibility(View.VISIBLE);
                row14.setVisibility(View.VISIBLE);
                row15.setVisibility(View.VISIBLE);
                row3.setVisibility(View.VISIBLE);
                row19.setVisibility(View.VISIBLE);
                row20.setVisibility(View.VISIBLE);
                row23.setVisibility(View.VISIBLE);
                buildingPermit.setText(getString(R.string.license_build));
                row23_6.setVisibility(View.VISIBLE);
                break;

            case Vila:
                row1.setVisibility(View.VISIBLE);
                row2.setVisibility(View.VISIBLE);
                row8.setVisibility(View.VISIBLE);
                row7.setVisibility(View.VISIBLE);
                row10.setVisibility(View.VISIBLE);
                row6.setVisibility(View.VISIBLE);
                row4.setVisibility(View.VISIBLE);
                row5.setVisibility(View.VISIBLE);
                row15.setVisibility(View.VISIBLE);
                row14.setVisibility(View.VISIBLE);
                row16.setVisibility(View.VISIBLE);
                row17.setVisibility(View.VISIBLE);
                break;
        }
    }
    
    /**
     * Rent counterpart of showSellRows. It has no Farm or Land case, so those types reveal no rows
     * when rented. Apartment and Vila add row24, Vila omits row4, Animal omits row6, and Factory
     * omits row4 and row23, so a rented factory keeps its permit checkbox label.
     */
    private void showRentRows(PropertyType propertyType){
        switch (propertyType) {
            case Animal:
                row2.setVisibility(View.VISIBLE);
                row1.setVisibility(View.VISIBLE);
                row21.setVisibility(View.VISIBLE);
                row22.setVisibility(View.VISIBLE);
                row5.setVisibility(View.VISIBLE);
                row23.setVisibility(View.VISIBLE);
                buildingPermit.setText(getString(R.string.license));
                row23_5.setVisibility(View.VISIBLE);
                break;

            case Apartment:
                row1.setVisibility(View.VISIBLE);
                row7.setVisibility(View.VISIBLE);
                row8.setVisibility(View.VISIBLE);
                row10.setVisibility(View.VISIBLE);
                row11.setVisibility(View.VISIBLE);
                row12.setVisibility(View.VISIBLE);
                row13.setVisibility(View.VISIBLE);
                row14.setVisibility(View.VISIBLE);
                row15.setVisibility(View.VISIBLE);
                row5.setVisibility(View.VISIBLE);
                row16.setVisibility(View.VISIBLE);
                row17.setVisibility(View.VISIBLE);
                row24.setVisibility(View.VISIBLE);
                break;

            case Factory:
                row2.setVisibility(View.VISIBLE);
                row1.setVisibility(View.VISIBLE);
                row6.setVisibility(View.VISIBLE);
                row5.setVisibility(View.VISIBLE);
                row19.setVisibility(View.VISIBLE);
                row20.setVisibility(View.VISIBLE);
                break;

            case Office:
                row1.setVisibility(View.VISIBLE);
                row8.setVisibility(View.VISIBLE);
                row7.setVisibility(View.VISIBLE);
                row10.setVisibility(View.VISIBLE);
                row11.setVisibility(View.VISIBLE);
                row6.setVisibility(View.VISIBLE);
                row20.setVisibility(View.VISIBLE);
                row19.setVisibility(View.VISIBLE);
                row5.setVisibility(View.VISIBLE);
                break;

            case Shop:
                row1.setVisibility(View.VISIBLE);
                row10.setVisibility(View.VISIBLE);
                row4.setVisibility(View.VISIBLE);
                row6.setVisibility(View.VISIBLE);
                row18.setVisibility(View.VISIBLE);
                row19.setVisibility(View.VISIBLE);
                row20.setVisibility(View.VISIBLE);
                break;

            case Vila:
                row1.setVisibility(View.VISIBLE);
                row2.setVisibility(View.VISIBLE);
                row8.setVisibility(View.VISIBLE);
                row7.setVisibility(View.VISIBLE);
                row10.setVisibility(View.VISIBLE);
                row6.setVisibility(View.VISIBLE);
                row5.setVisibility(View.VISIBLE);
                row15.setVisibility(View.VISIBLE);
                row14.setVisibility(View.VISIBLE);
                row16.setVisibility(View.VISIBLE);
                row17.setVisibility(View.VISIBLE);
                row24.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * Restores the form from details according to the model's assignment type; does nothing
     * without a callback.
     */
    private void fillFieldsFromModel() {
        if (callback != null)
            switch (callback.getSubmitFieldsModel().getAssignmentType()) {
                case Sell:
                    fillSellFields();
                    break;
                case Rent:
                    fillRentFields();
                    break;
            }
    }

    /**
     * For each property type, first sets the input ranges of the fields that type uses, then
     * writes every stored value that is not null. Enum choices equal to NoChoice are skipped,
     * leaving their group unselected; other enum values are matched against the button tags
     * through getCode(). Stored numbers become text through string concatenation.
     */
    private void fillSellFields() {
        if (callback != null)
            switch (callback.getSubmitFieldsModel().getPropertyType()) {
                case Apartment:
                    // Apartment ranges: area 0 to 2000, floor count 0 to 100, age 0 to 50. The
                    // floor-count range also bounds the floor filter.
                    buildingArea.setMinMax(0L, 2000L);
                    floorCount.setMinMax(0L, 100L);
                    ageOfBuilding.setMinMax(0L, 50L);

                    if (details.getBuildingMainArea() != null)
                        buildingArea.setText("" + details.getBuildingMainArea());
                    if (details.getBuildingAge() != null)
                        ageOfBuilding.setText("" + details.getBuildingAge());
                    if (details.getRoomCount() != null)
                        selectOptionByTag(roomCount, details.getRoomCount());
                    // The floor count is written before the floor number, so the floor filter
                    // compares against the restored count. A stored floor above that count would
                    // be dropped by the filter, leaving floor empty.
                    if (details.getFloorCount() != null)
                        floorCount.setText("" + details.getFloorCount());
                    if (details.getFloorNum() != null)
                        floor.setText("" + details.getFloorNum());
                    if (details.getFloorUnitCount() != null)
                        selectOptionByTag(unitsInFloor, details.getFloorUnitCount());
                    if (details.getGeographicalState() != null && details.getGeographicalState() != GeographicalState.NoChoice)
                        selectOptionByTag(geographicalPosition, details.getGeographicalState().getCode());
                    if (details.getResidenceState() != null && details.getResidenceState() != ResidenceState.NoChoice)
                        selectOptionByTag(housing, details.getResidenceState().getCode());
                    break;
                case Vila:
                    buildingArea.setMinMax(0L, 5000L);
                    // Vila floor counts are limited to 1 to 10 instead of 0 to 100.
                    floorCount.setMinMax(1L, 10L);
                    ageOfBuilding.setMinMax(0L, 50L);
                    landArea.setMinMax(0L, 20000L);
                    // Values the model holds as floats get their limits through setFloatMinMax.
                    overviewMainArea.setFloatMinMax(0L, 1000L);
                    widthPassage.setFloatMinMax(1L, 200L);

                    if (details.getBuildingMainArea() != null)
                        buildingArea.setText("" + details.getBuildingMainArea());
                    if (details.getGroundArea() != null)
                        landArea.setText("" + details.getGroundArea());
                    if (details.getOverviewMainArea() != null)
                        overviewMainArea.setText("" + details.getOverviewMainArea());
                    if (details.getBuildingAge() != null)
                        ageOfBuilding.setText("" + details.getBuildingAge());
                    if (details.getWidthPassage() != null)
                        widthPassage.setText("" + details.getWidthPassage());
                    if (details.getRoomCount() != null)
                        selectOptionByTag(roomCount, details.getRoomCount());
                    if (details.getFloorCount() != null)
                        floorCount.setText("" + details.getFloorCount());
                    if (details.getGeographicalState() != null && details.getGeographicalState() != GeographicalState.NoChoice)
                        selectOptionByTag(geographicalPosition, details.getGeographicalState().getCode());
                    if (details.getResidenceState() != null && details.getResidenceState() != ResidenceState.NoChoice)
                        selectOptionByTag(housing, details.getResidenceState().getCode());
                    break;
                case Office:
                    buildingArea.setMinMax(0L, 5000L);
                    floorCount.setMinMax(0L, 100L);
                    ageOfBuilding.setMinMax(0L, 50L);
                    widthPassage.setFloatMinMax(1L, 200L);

                    if (details.getBuildingMainArea() != null)
                        buildingArea.setText("" + details.getBuildingMainArea());
                    if (details.getBuildingAge() != null)
                        ageOfBuilding.setText("" + details.getBuildingAge());
                    if (details.getWidthPassage() != null)
                        widthPassage.setText("" + details.getWidthPassage());
                    if (details.getRoomCount() != null)
                        selectOptionByTag(roomCount, details.getRoomCount());
                    if (details.getFloorCount() != null)
                        floorCount.setText("" + details.getFloorCount());
                    if (details.getFloorNum() != null)
                        floor.setText("" + details.getFloorNum());
                    // Office restores the usage-document group instead of the geographical and
                    // housing groups.
                    if (details.getDocumentUsageType() != null && details.getDocumentUsageType() != DocumentUsageType.NoChoice)
                        selectOptionByTag(usageDocument, details.getDocumentUsageType().getCode());
                    break;
                case Shop:
                    buildingArea.setMinMax(0L, 5000L);
                    floorCount.setMinMax(0L, 100L);
                    overviewMainArea.setFloatMinMax(0L, 1000L);
                    widthPassage.setFloatMinMax(1L, 200L);

                    if (details.getBuildingMainArea() != null)
                        buildingArea.setText("" + details.getBuildingMainArea());
                    if (details.getOverviewMainArea() != null)
                        overviewMainArea.setText("" + details.getOverviewMainArea());
                    if (details.getWidthPassage() != null)
                        widthPassage.setText("" + details.getWidthPassage());
                    if (details.getFloorCount() != null)
                        floorCount.setText("" + details.getFloorCount());
                    // Job history is already text, so it is written without the concatenation used
                    // for numbers.
                    if (details.getJobHistory() != null)
                        previousJobs.setText(details.getJobHistory());
                    if (details.getDocumentUsageType() != null && details.getDocumentUsageType() != DocumentUsageType.NoChoice)
                        selectOptionByTag(usageDocument, details.getDocumentUsageType().getCode());
                    break;
                case Land:
                    landArea.setMinMax(0L, 20000L);
                    overviewMainArea.setFloatMinMax(0L, 1000L);
                    widthPassage.setFloatMinMax(1L, 200L);
                    // Land stores no building area; the license floor count and reformM get their
                    // ranges here instead.
                    floorCountLicense.setMinMax(0L, 100L);
                    reformM.setMinMax(0L, 20000L);

                    if (details.getGroundArea() != null)
                        landArea.setText("" + details.getGroundArea());
                    if (details.getReformM() != null)
                        reformM.setText("" + details.getReformM());
                    if (details.getOverviewMainArea() != null)
                        overviewMainArea.setText("" + details.getOverviewMainArea());
                    if (details.getWidthPassage() != null)
                        widthPassage.setText("" + details.getWidthPassage());
                    if (details.getGeographicalState() != null && details.getGeographicalState() != GeographicalState.NoChoice)
                        selectOptionByTag(geographicalPosition, details.getGeographicalState().getCode());
                    if (details.getDocumentUsageType() != null && details.getDocumentUsageType() != DocumentUsageType.NoChoice)
                        selectOptionByTag(usageDocument, details.getDocumentUsageType().getCode());
                    // The license flag is applied before the license floor count is written. A
                    // true flag fires the permit listener and reveals the license fields;
                    // setChecked fires the listener only when the checked state actually changes.
                    if (details.getHasLicense() != null)
                        buildingPermit.setChecked(details.getHasLicense());
                    if (details.getFloorCountLicense() != null)
                        floorCountLicense.setText("" + details.getFloorCountLicense());
                    break;
                case Farm:
                    // Farm and factory land allows up to 500000, against 20000 for villas and
                    // plain land.
                    landArea.setMinMax(0L, 500000L);
                    widthPassage.setFloatMinMax(1L, 200L);

                    if (details.getGroundArea() != null)
                        landArea.setText("" + details.getGroundArea());
                    if (details.getWidthPassage() != null)
                        widthPassage.setText("" + details.getWidthPassage());
                    break;
                case Factory:
                    buildingArea.setMinMax(0L, 50000L);
                    ageOfBuilding.setMinMax(0L, 50L);
                    landArea.setMinMax(0L, 500000L);
                    overviewMainArea.setFloatMinMax(0L, 1000L);
                    widthPassage.setFloatMinMax(1L, 200L);

                    if (details.getBuildingMainArea() != null)
                        buildingArea.setText("" + details.getBuildingMainArea());
                    if (details.getGroundArea() != null)
                        landArea.setText("" + details.getGroundArea());
                    if (details.getOverviewMainArea() != null)
                        overviewMainArea.setText("" + details.getOverviewMainArea());
                    if (details.getBuildingAge() != null)
                        ageOfBuilding.setText("" + details.getBuildingAge());
                    if (details.getWidthPassage() != null)
                        widthPassage.setText("" + details.getWidthPassage());
                    if (details.getDocumentUsageType() != null && details.getDocumentUsageType() != DocumentUsageType.NoChoice)
                        selectOptionByTag(usageDocument, details.getDocumentUsageType().getCode());
                    if (details.getHasLicense() != null)
                        buildingPermit.setChecked(details.getHasLicense());
                    break;
                case Animal:
                    buildingArea.setMinMax(0L, 20000L);
                    ageOfBuilding.setMinMax(0L, 50L);
                    landArea.setMinMax(0L, 500000L);
                    widthPassage.setFloatMinMax(1L, 200L);

                    if (details.getBuildingMainArea() != null)
                        buildingArea.setText("" + details.getBuildingMainArea());
                    if (details.getGroundArea() != null)
                        landArea.setText("" + details.getGroundArea());
                    if (details.getBuildingAge() != null)
                        ageOfBuilding.setText("" + details.getBuildingAge());
                    if (details.getWidthPassage() != null)
                        widthPassage.setText("" + details.getWidthPassage());
                    if (details.getAnimalType() != null && details.getAnimalType() != AnimalType.NoChoice)
                        selectOptionByTag(animals, details.getAnimalType().getCode());
                    if (details.getHasLicense() != null)
                        buildingPermit.setChecked(details.getHasLicense());
                    // Only the sale Animal branch restores the license description, and it does so
                    // after the flag, so the listener's clearing cannot erase it.
                    if (details.getLicenseDescription() != null)
                        licenseDescription.setText("" + details.getLicenseDescription());
                    break;
            }
    }

    /**
     * Rent counterpart of fillSellFields with the same ranges. It also restores the student-house
     * flag for Apartment and Vila and has no Farm or Land branch. Its Vila and Factory branches
     * set an overview-area range but restore no overview value.
     */
    private void fillRentFields() {
        if (callback != null)
            switch (callback.getSubmitFieldsModel().getPropertyType()) {
                case Apartment:
                    buildingArea.setMinMax(0L, 2000L);
                    floorCount.setMinMax(0L, 100L);
                    ageOfBuilding.setMinMax(0L, 50L);

                    if (details.getBuildingMainArea() != null)
                        buildingArea.setText("" + details.getBuildingMainArea());
                    if (details.getBuildingAge() != null)
                        ageOfBuilding.setText("" + details.getBuildingAge());
                    if (details.getRoomCount() != null)
                        selectOptionByTag(roomCount, details.getRoomCount());
                    if (details.getFloorCount() != null)
                        floorCount.setText("" + details.getFloorCount());
                    if (details.getFloorNum() != null)
                        floor.setText("" + details.getFloorNum());
                    if (details.getFloorUnitCount() != null)
                        selectOptionByTag(unitsInFloor, details.getFloorUnitCount());
                    if (details.getGeographicalState() != null && details.getGeographicalState() != GeographicalState.NoChoice)
                        selectOptionByTag(geographicalPosition, details.getGeographicalState().getCode());
                    if (details.getResidenceState() != null && details.getResidenceState() != ResidenceState.NoChoice)
                        selectOptionByTag(housing, details.getResidenceState().getCode());
                    // The student-house flag is restored and collected only in the rent Apartment
                    // and Vila branches.
                    if (details.getStudentHouse() != null)
                        studentHouse.setChecked(details.getStudentHouse());
                    break;
                case Vila:
                    buildingArea.setMinMax(0L, 5000L);
                    floorCount.setMinMax(1L, 10L);
                    ageOfBuilding.setMinMax(0L, 50L);
                    landArea.setMinMax(0L, 20000L);
                    overviewMainArea.setFloatMinMax(0L, 1000L);
                    widthPassage.setFloatMinMax(1L, 200L);

                    if (details.getBuildingMainArea() != null)
                        buildingArea.setText("" + details.getBuildingMainArea());
                    if (details.getGroundArea() != null)
                        landArea.setText("" + details.getGroundArea());
                    if (details.getBuildingAge() != null)
                        ageOfBuilding.setText("" + details.getBuildingAge());
                    if (details.getWidthPassage() != null)
                        widthPassage.setText("" + details.getWidthPassage());
                    if (details.getRoomCount() != null)
                        selectOptionByTag(roomCount, details.getRoomCount());
                    if (details.getFloorCount() != null)
                        floorCount.setText("" + details.getFloorCount());
                    if (details.getGeographicalState() != null && details.getGeographicalState() != GeographicalState.NoChoice)
                        selectOptionByTag(geographicalPosition, details.getGeographicalState().getCode());
                    if (details.getResidenceState() != null && details.getResidenceState() != ResidenceState.NoChoice)
                        selectOptionByTag(housing, details.getResidenceState().getCode());
                    if (details.getStudentHouse() != null)
                        studentHouse.setChecked(details.getStudentHouse());
                    break;
                case Office:
                    buildingArea.setMinMax(0L, 5000L);
                    floorCount.setMinMax(0L, 100L);
                    ageOfBuilding.setMinMax(0L, 50L);
                    widthPassage.setFloatMinMax(1L, 200L);

                    if (details.getBuildingMainArea() != null)
                        buildingArea.setText("" + details.getBuildingMainArea());
                    if (details.getBuildingAge() != null)
                        ageOfBuilding.setText("" + details.getBuildingAge());
                    if (details.getWidthPassage() != null)
                        widthPassage.setText("" + details.getWidthPassage());
                    if (details.getRoomCount() != null)
                        selectOptionByTag(roomCount, details.getRoomCount());
                    if (details.getFloorCount() != null)
                        floorCount.setText("" + details.getFloorCount());
                    if (details.getFloorNum() != null)
                        floor.setText("" + details.getFloorNum());
                    if (details.getDocumentUsageType() != null && details.getDocumentUsageType() != DocumentUsageType.NoChoice)
                        selectOptionByTag(usageDocument, details.getDocumentUsageType().getCode());
                    break;
                case Shop:
                    buildingArea.setMinMax(0L, 5000L);
                    floorCount.setMinMax(0L, 100L);
                    overviewMainArea.setFloatMinMax(0L, 1000L);
                    widthPassage.setFloatMinMax(1L, 200L);

                    if (details.getBuildingMainArea() != null)
                        buildingArea.setText("" + details.getBuildingMainArea());
                    if (details.getOverviewMainArea() != null)
                        overviewMainArea.setText("" + details.getOverviewMainArea());
                    if (details.getWidthPassage() != null)
                        widthPassage.setText("" + details.getWidthPassage());
                    if (details.getFloorCount() != null)
                        floorCount.setText("" + details.getFloorCount());
                    if (details.getJobHistory() != null)
                        previousJobs.setText(details.getJobHistory());
                    if (details.getDocumentUsageType() != null && details.getDocumentUsageType() != DocumentUsageType.NoChoice)
                        selectOptionByTag(usageDocument, details.getDocumentUsageType().getCode());
                    break;
                case Factory:
                    buildingArea.setMinMax(0L, 50000L);
                    ageOfBuilding.setMinMax(0L, 50L);
                    landArea.setMinMax(0L, 500000L);
                    overviewMainArea.setFloatMinMax(0L, 1000L);
                    widthPassage.setFloatMinMax(1L, 200L);

                    if (details.getBuildingMainArea() != null)
                        buildingArea.setText("" + details.getBuildingMainArea());
                    if (details.getGroundArea() != null)
                        landArea.setText("" + details.getGroundArea());
                    if (details.getBuildingAge() != null)
                        ageOfBuilding.setText("" + details.getBuildingAge());
                    if (details.getWidthPassage() != null)
                        widthPassage.setText("" + details.getWidthPassage());
                    if (details.getDocumentUsageType() != null && details.getDocumentUsageType() != DocumentUsageType.NoChoice)
                        selectOptionByTag(usageDocument, details.getDocumentUsageType().getCode());
                    break;
                case Animal:
                    buildingArea.setMinMax(0L, 20000L);
                    ageOfBuilding.setMinMax(0L, 50L);
                    landArea.setMinMax(0L, 500000L);
                    widthPassage.setFloatMinMax(1L, 200L);

                    if (details.getBuildingMainArea() != null)
                        buildingArea.setText("" + details.getBuildingMainArea());
                    if (details.getGroundArea() != null)
                        landArea.setText("" + details.getGroundArea());
                    if (details.getBuildingAge() != null)
                        ageOfBuilding.setText("" + details.getBuildingAge());
                    if (details.getWidthPassage() != null)
                        widthPassage.setText("" + details.getWidthPassage());
                    if (details.getAnimalType() != null && details.getAnimalType() != AnimalType.NoChoice)
                        selectOptionByTag(animals, details.getAnimalType().getCode());
                    // Rent Animal restores the license flag but, unlike the sale branch, not the
                    // license description.
                    if (details.getHasLicense() != null)
                        buildingPermit.setChecked(details.getHasLicense());
                    break;
            }
    }

    /**
     * Saving happens only when validateFields passes. Otherwise the missing fields are tinted, a
     * toast is shown, and the screen stays open.
     */
    private void setupDoneButton() {
        done.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // validateFields only marks and reports; submitDetails relies on its checks having
                // passed.
                if (validateFields())
                    submitDetails();
            }
        });
    }

    /**
     * Copies the form into details for the model's assignment type, recomputes the score, reports
     * completion and closes the screen, in that order. The score is computed after collection so
     * that it reflects the new values.
     */
    private void submitDetails() {
        if (callback != null)
            switch (callback.getSubmitFieldsModel().getAssignmentType()) {
                case Sell:
                    collectSellFields();
                    break;
                case Rent:
                    collectRentFields();
                    break;
            }
        details.calculateScore();
        // The label passed back is the building area when one is set, otherwise the ground area,
        // formatted by Utils.toMeterFormat. For example, the Land branch never writes a building
        // area, so unless the model already held one, a land listing reports its ground area.
        callback.setComplete(true, position, Utils.toMeterFormat(getContext(), details.getBuildingMainArea() != null ? details.getBuildingMainArea() : details.getGroundArea()));
        // Leaves the details screen the same way the system back action would, returning to the
        // previous step.
        getActivity().onBackPressed();
    }

    /**
     * Writes the fields the property type uses into details, converting text through
     * Utils.stringToInteger and Utils.stringToFloat. Enum groups are read with getSelectedTag and
     * used as an index into values(), while the fill side matches tags against getCode(). For a
     * stored choice to survive a save and reload, each tag must therefore equal both the
     * constant's position and its code.
     */
    private void collectSellFields() {
        switch (callback.getSubmitFieldsModel().getPropertyType()) {
            case Animal:
                details.setBuildingMainArea(Utils.stringToInteger(buildingArea.getText().toString()));
                details.setGroundArea(Utils.stringToInteger(landArea.getText().toString()));
                details.setBuildingAge(Utils.stringToInteger(ageOfBuilding.getText().toString()));
                details.setWidthPassage(Utils.stringToFloat(widthPassage.getText().toString()));
                // An animal group with nothing selected yields index 0, so the first AnimalType
                // constant is stored.
                details.setAnimalType(AnimalType.values()[getSelectedTag(animals)]);
                details.setHasLicense(buildingPermit.isChecked());
                details.setLicenseDescription(licenseDescription.getText().toString());
                break;
            case Apartment:
                details.setBuildingMainArea(Utils.stringToInteger(buildingArea.getText().toString()));
                details.setBuildingAge(Utils.stringToInteger(ageOfBuilding.getText().toString()));
                // Room count and units per floor keep the tag number itself and store null when no
                // button is selected.
                details.setRoomCount(getSelectedTagValue(roomCount));
                details.setFloorCount(Utils.stringToInteger(floorCount.getText().toString()));
                details.setFloorNum(Utils.stringToInteger(floor.getText().toString()));
                details.setFloorUnitCount(getSelectedTagValue(unitsInFloor));
                details.setGeographicalState(GeographicalState.values()[(getSelectedTag(geographicalPosition))]);
                details.setResidenceState(ResidenceState.values()[getSelectedTag(housing)]);
                break;
            case Factory:
                details.setBuildingMainArea(Utils.stringToInteger(buildingArea.getText().toString()));
                details.setGroundArea(Utils.stringToInteger(landArea.getText().toString()));
                details.setOverviewMainArea(Utils.stringToFloat(overviewMainArea.getText().toString()));
                details.setBuildingAge(Utils.stringToInteger(ageOfBuilding.getText().toString()));
                details.setWidthPassage(Utils.stringToFloat(widthPassage.getText().toString()));
                details.setDocumentUsageType(DocumentUsageType.values()[getSelectedTag(usageDocument)]);
                details.setHasLicense(buildingPermit.isChecked());
                break;
            case Farm:
                details.setGroundArea(Utils.stringToInteger(landArea.getText().toString()));
                details.setWidthPassage(Utils.stringToFloat(widthPassage.getText().toString()));
                break;
            case Office:
                details.setBuildingMainArea(Utils.stringToInteger(buildingArea.getText().toString()));
                details.setBuildingAge(Utils.stringToInteger(ageOfBuilding.getText().toString()));
                details.setWidthPassage(Utils.stringToFloat(widthPassage.getText().toString()));
                details.setRoomCount(getSelectedTagValue(roomCount));
                details.setFloorCount(Utils.stringToInteger(floorCount.getText().toString()));
                details.setFloorNum(Utils.stringToInteger(floor.getText().toString()));
                details.setDocumentUsageType(DocumentUsageType.values()[getSelectedTag(usageDocument)]);
                break;
            case Shop:
                details.setBuildingMainArea(Utils.stringToInteger(buildingArea.getText().toString()));
                details.setOverviewMainArea(Utils.stringToFloat(overviewMainArea.getText().toString()));
                details.setWidthPassage(Utils.stringToFloat(widthPassage.getText().toString()));
                details.setFloorCount(Utils.stringToInteger(floorCount.getText().toString()));
                details.setJobHistory(previousJobs.getText().toString());
                details.setDocumentUsageType(DocumentUsageType.values()[getSelectedTag(usageDocument)]);
                break;
            case Land:
                details.setGroundArea(Utils.stringToInteger(landArea.getText().toString()));
                details.setReformM(Utils.stringToInteger(reformM.getText().toString()));
                details.setOverviewMainArea(Utils.stringToFloat(overviewMainArea.getText().toString()));
                details.setWidthPassage(Utils.stringToFloat(widthPassage.getText().toString()));
                details.setGeographicalState(GeographicalState.values()[getSelectedTag(geographicalPosition)]);
                details.setDocumentUsageType(DocumentUsageType.values()[getSelectedTag(usageDocument)]);
                details.setHasLicense(buildingPermit.isChecked());
                // The license floor count is read even when the permit is unchecked; in that case
                // the permit listener has already emptied the field.
                details.setFloorCountLicense(Utils.stringToInteger(floorCountLicense.getText().toString()));
                break;
            case Vila:
                details.setBuildingMainArea(Utils.stringToInteger(buildingArea.getText().toString()));
                details.setGroundArea(Utils.stringToInteger(landArea.getText().toString()));
                details.setOverviewMainArea(Utils.stringToFloat(overviewMainArea.getText().toString()));
                details.setBuildingAge(Utils.stringToInteger(ageOfBuilding.getText().toString()));
                details.setWidthPassage(Utils.stringToFloat(widthPassage.getText().toString()));
                details.setRoomCount(getSelectedTagValue(roomCount));
                details.setFloorCount(Utils.stringToInteger(floorCount.getText().toString()));
                details.setGeographicalState(GeographicalState.values()[getSelectedTag(geographicalPosition)]);
                details.setResidenceState(ResidenceState.values()[getSelectedTag(housing)]);
                break;
        }
    }

    /**
     * Rent counterpart of collectSellFields. It adds the student-house flag for Apartment and Vila
     * and has no Farm or Land branch. Fields a branch does not write keep whatever the model held
     * before: rent Animal leaves width passage untouched, and rent Vila and Factory leave overview
     * area untouched.
     */
    private void collectRentFields() {
        if (callback != null)
            switch (callback.getSubmitFieldsModel().getPropertyType()) {
                case Animal:
                    details.setBuildingMainArea(Utils.stringToInteger(buildingArea.getText().toString()));
                    details.setGroundArea(Utils.stringToInteger(landArea.getText().toString()));
                    details.setBuildingAge(Utils.stringToInteger(ageOfBuilding.getText().toString()));
                    details.setAnimalType(AnimalType.values()[getSelectedTag(animals)]);
                    details.setHasLicense(buildingPermit.isChecked());
                    details.setLicenseDescription(licenseDescription.getText().toString());
                    break;
                case Apartment:
                    details.setBuildingMainArea(Utils.stringToInteger(buildingArea.getText().toString()));
                    details.setBuildingAge(Utils.stringToInteger(ageOfBuilding.getText().toString()));
                    details.setRoomCount(getSelectedTagValue(roomCount));
                    details.setFloorCount(Utils.stringToInteger(floorCount.getText().toString()));
                    details.setFloorNum(Utils.stringToInteger(floor.getText().toString()));
                    details.setFloorUnitCount(getSelectedTagValue(unitsInFloor));
                    details.setGeographicalState(GeographicalState.values()[(getSelectedTag(geographicalPosition))]);
                    details.setResidenceState(ResidenceState.values()[getSelectedTag(housing)]);
                    details.setStudentHouse(studentHouse.isChecked());
                    break;
                case Factory:
                    details.setBuildingMainArea(Utils.stringToInteger(buildingArea.getText().toString()));
                    details.setGroundArea(Utils.stringToInteger(landArea.getText().toString()));
                    details.setBuildingAge(Utils.stringToInteger(ageOfBuilding.getText().toString()));
                    details.setWidthPassage(Utils.stringToFloat(widthPassage.getText().toString()));
                    details.setDocumentUsageType(DocumentUsageType.values()[getSelectedTag(usageDocument)]);
                    break;
                case Office:
                    details.setBuildingMainArea(Utils.stringToInteger(buildingArea.getText().toString()));
                    details.setBuildingAge(Utils.stringToInteger(ageOfBuilding.getText().toString()));
                    details.setWidthPassage(Utils.stringToFloat(widthPassage.getText().toString()));
                    details.setRoomCount(getSelectedTagValue(roomCount));
                    details.setFloorCount(Utils.stringToInteger(floorCount.getText().toString()));
                    details.setFloorNum(Utils.stringToInteger(floor.getText().toString()));
                    details.setDocumentUsageType(DocumentUsageType.values()[getSelectedTag(usageDocument)]);
                    break;
                case Shop:
                    details.setBuildingMainArea(Utils.stringToInteger(buildingArea.getText().toString()));
                    details.setOverviewMainArea(Utils.stringToFloat(overviewMainArea.getText().toString()));
                    details.setWidthPassage(Utils.stringToFloat(widthPassage.getText().toString()));
                    details.setFloorCount(Utils.stringToInteger(floorCount.getText().toString()));
                    details.setJobHistory(previousJobs.getText().toString());
                    details.setDocumentUsageType(DocumentUsageType.values()[getSelectedTag(usageDocument)]);
                    break;
                case Vila:
                    details.setBuildingMainArea(Utils.stringToInteger(buildingArea.getText().toString()));
                    details.setGroundArea(Utils.stringToInteger(landArea.getText().toString()));
                    details.setBuildingAge(Utils.stringToInteger(ageOfBuilding.getText().toString()));
                    details.setWidthPassage(Utils.stringToFloat(widthPassage.getText().toString()));
                    details.setRoomCount(getSelectedTagValue(roomCount));
                    details.setFloorCount(Utils.stringToInteger(floorCount.getText().toString()));
                    details.setGeographicalState(GeographicalState.values()[getSelectedTag(geographicalPosition)]);
                    details.setResidenceState(ResidenceState.values()[getSelectedTag(housing)]);
                    details.setStudentHouse(studentHouse.isChecked());
                    break;
            }

    }

    /**
     * Returns the tag of the first selected button as an int. Callers use it as an index into an
     * enum's values(), so a tag outside that array's bounds throws.
     */
    private int getSelectedTag(LinearLayout linearLayout) {
        for (int i = 0; i < linearLayout.getChildCount(); i++) {
            Button button = (Button) linearLayout.getChildAt(i);
            if (button.isSelected())
                return Integer.valueOf((String) button.getTag());
        }
        // 0 stands for no selection here, which callers cannot tell apart from a selected button
        // tagged "0".
        return 0;
    }

    /**
     * Same lookup as getSelectedTag, but returns null when nothing is selected. This lets
     * validateFields detect a missing room count and lets the model keep an absent count.
     */
    private Integer getSelectedTagValue(LinearLayout linearLayout) {
        for (int i = 0; i < linearLayout.getChildCount(); i++) {
            Button button = (Button) linearLayout.getChildAt(i);
            if (button.isSelected()) {
                return Integer.valueOf((String) button.getTag());
            }
        }
        return null;
    }

    /**
     * Checks the required inputs for the model's property type: building area for Apartment, Shop
     * and Office, room count as well for Apartment and Office, and land area for Land, Factory,
     * Farm, Animal and Vila. Every check runs, so all missing fields are marked at once rather
     * than only the first. Returns true when nothing is missing or when there is no callback.
     */
    private boolean validateFields() {
        boolean out = true;
        if (callback != null)
            switch (callback.getSubmitFieldsModel().getPropertyType()) {
                case Apartment:
                    // Only emptiness is tested. The right-hand compound drawable (index 2 of left,
                    // top, right, bottom) is tinted red with SRC_IN, and it must exist on every
                    // checked field, because it is dereferenced without a null check.
                    if (buildingArea.getEditableText().toString().length() == 0) {
                        buildingArea.getCompoundDrawables()[2].
                                setColorFilter(Color.RED, PorterDuff.Mode.SRC_IN);
                        out = false;
                    } else buildingArea.getCompoundDrawables()[2].setColorFilter(null);
                    // Room count must be an actual selection; getSelectedTagValue returns null
                    // when the group is empty.
                    if (getSelectedTagValue(roomCount) == null) {
                        roomCountIcon.setColorFilter(Color.RED);
                        out = false;
                    } else roomCountIcon.setColorFilter(null);
                    break;
                case Shop:
                    if (buildingArea.getEditableText().toString().length() == 0) {
                        buildingArea.getCompoundDrawables()[2].
                                setColorFilter(Color.RED, PorterDuff.Mode.SRC_IN);
                        out = false;
                    } else buildingArea.getCompoundDrawables()[2].setColorFilter(null);
                    break;
                case Office:
                    if (buildingArea.getEditableText().toString().length() == 0) {
                        buildingArea.getCompoundDrawables()[2].
                                setColorFilter(Color.RED, PorterDuff.Mode.SRC_IN);
                        out = false;
                    } else buildingArea.getCompoundDrawables()[2].setColorFilter(null);
                    if (getSelectedTagValue(roomCount) == null) {
                        roomCountIcon.setColorFilter(Color.RED);
                        out = false;
                    } else roomCountIcon.setColorFilter(null);
                    break;
                case Land:
                    if (landArea.getEditableText().toString().length() == 0) {
                        landArea.getCompoundDrawables()[2].
                                setColorFilter(Color.RED, PorterDuff.Mode.SRC_IN);
                        out = false;
                    } else landArea.getCompoundDrawables()[2].setColorFilter(null);
                    break;
                case Factory:
                    if (landArea.getEditableText().toString().length() == 0) {
                        landArea.getCompoundDrawables()[2].
                                setColorFilter(Color.RED, PorterDuff.Mode.SRC_IN);
                        out = false;
                    } else landArea.getCompoundDrawables()[2].setColorFilter(null);
                    break;
                case Farm:
                    if (landArea.getEditableText().toString().length() == 0) {
                        landArea.getCompoundDrawables()[2].
                                setColorFilter(Color.RED, PorterDuff.Mode.SRC_IN);
                        out = false;
                    } else landArea.getCompoundDrawables()[2].setColorFilter(null);
                    break;
                case Animal:
                    if (landArea.getEditableText().toString().length() == 0) {
                        landArea.getCompoundDrawables()[2].
                                setColorFilter(Color.RED, PorterDuff.Mode.SRC_IN);
                        out = false;
                    } else landArea.getCompoundDrawables()[2].setColorFilter(null);
                    break;
                case Vila:
                    if (landArea.getEditableText().toString().length() == 0) {
                        landArea.getCompoundDrawables()[2].
                                setColorFilter(Color.RED, PorterDuff.Mode.SRC_IN);
                        out = false;
                    } else landArea.getCompoundDrawables()[2].setColorFilter(null);
                    break;
            }
        // One toast covers all missing fields, whichever ones were marked.
        if (!out)
            SmartToast.error(getContext(), getResources().getString(R.string.error_complete_fields)).show();
        return out;
    }

    /**
     * Hides the soft keyboard before the view is torn down, using the window token of the
     * activity's focused view. With HIDE_NOT_ALWAYS, a keyboard that was opened with SHOW_FORCED
     * stays visible.
     */
    @Override
    public void onDestroyView() {
        // Proceeds only when Utils.hasValue accepts the focused view; getCurrentFocus returns null
        // when no view has focus.
        if (Utils.hasValue(getActivity().getCurrentFocus())) {
            InputMethodManager inputMethodManager = (InputMethodManager) getActivity().
                    getSystemService(getContext().INPUT_METHOD_SERVICE);
            inputMethodManager.hideSoftInputFromWindow(getActivity().
                    getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
        super.onDestroyView();
    }
}
