/*
 * Shows and edits the price and specification part of a property listing as one fragment screen.
 * onCreateView reads the position and assignment type from the arguments, binds the views, and
 * hides the rows that do not apply to a sale or a rent. It then installs listeners and fills the
 * fields from the SpecificationsModel held by the callback's submit-fields model. Pressing done
 * runs validateFields, which tints empty required fields red; only when that passes does
 * collectFields write the views back into the same model, recompute its score, report completion
 * for this position and leave the screen. The buttons inside the documents layout form a
 * toggleable single-choice group keyed by numeric string tags.
 */
package com.mobile.melkplus.SubmitProperty.SubmitFields.PropertySpecifications;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TableRow;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mobile.melkplus.Base.enums.AssignmentType;
import com.mobile.melkplus.Base.enums.DocumentType;
import com.mobile.melkplus.Management.Utils;
import com.mobile.melkplus.R;
import com.mobile.melkplus.SubmitProperty.SubmitFields.PropertyFieldsCallback;
import com.mobile.ruhallah.commons.widgets.SmartEditText;
import com.mobile.ruhallah.commons.widgets.SmartTextInputLayout;
import com.mobile.ruhallah.commons.widgets.Toast.SmartToast;

public class FragmentPropertySpecifications extends Fragment {

    @BindView(R.id.advertisement_title)
    EditText advertisementTitle;
    @BindView(R.id.agreed_price)
    CheckBox agreedPrice;
    @BindView(R.id.price)
    SmartEditText price;
    @BindView(R.id.have_loan)
    CheckBox haveLoan;
    @BindView(R.id.loan_amount)
    SmartEditText loanAmount;
    @BindView(R.id.installments_amount)
    SmartEditText installmentsAmount;
    @BindView(R.id.done)
    Button done;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.deposit)
    SmartEditText deposit;
    @BindView(R.id.is_rent_convertable)
    CheckBox isRentConvertable;
    @BindView(R.id.rent)
    SmartEditText rent;
    @BindView(R.id.documents)
    LinearLayout documents;
    /**
     * Rows are hidden by assignment type: a sale hides rows 7 to 9, and a rent hides rows 2 to 6,
     * 10 and 11. hideRowsForAssignment never touches row1 or row12.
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
    @BindView(R.id.row_9)
    TableRow row9;
    @BindView(R.id.row_10)
    TableRow row10;
    @BindView(R.id.row_11)
    TableRow row11;
    @BindView(R.id.row_12)
    TableRow row12;
    @BindView(R.id.documents_icon)
    ImageView documentsIcon;

    /**
     * Set only through getInstance. When the fragment is instantiated through the public
     * no-argument constructor, this stays null, which is why each use below is guarded.
     */
    private PropertyFieldsCallback callback;
    /**
     * The same object the callback's submit-fields model returns, so populateFields reads and
     * collectFields writes that shared state directly. Stays null when callback is null.
     */
    private SpecificationsModel specificationsModel;
    /**
     * Slot of this section in the submit flow, handed back unchanged in setComplete.
     */
    private int position;
    /**
     * Read from the arguments; chooses which rows are hidden and which branch of validateFields
     * runs.
     */
    private AssignmentType assignmentType;

    /**
     * Stores the callback in a field. The caller must still set arguments holding an int under
     * "position" and an AssignmentType under "AssignmentType", because onCreateView reads both
     * without a null check.
     */
    public static FragmentPropertySpecifications getInstance(PropertyFieldsCallback callback) {
        return new FragmentPropertySpecifications(callback);
    }

    private FragmentPropertySpecifications(PropertyFieldsCallback callback) {
        this.callback = callback;
    }

    public FragmentPropertySpecifications() {
        //Required
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the returned view is attached by the fragment machinery,
        // not here.
        View v = inflater.inflate(R.layout.fragment_property_specifications, container, false);
        position = getArguments().getInt("position");
        assignmentType = (AssignmentType) getArguments().getSerializable("AssignmentType");
        if (callback != null) {
            specificationsModel = callback.getSubmitFieldsModel().getSpecificationsModel();
        }
        // Must run before any bound field is used; hideRowsForAssignment, the listener setup and
        // populateFields all dereference those fields.
        ButterKnife.bind(this, v);

        ((AppCompatActivity) getActivity()).setSupportActionBar(toolbar);
        ((AppCompatActivity) getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        ((AppCompatActivity) getActivity()).getSupportActionBar().setHomeButtonEnabled(true);

        // Listeners are installed before populateFields, so its setChecked calls fire them.
        // Restoring an agreed price disables and clears price, and restoring a debt shows the loan
        // inputs.
        hideRowsForAssignment();
        setupCheckListeners();
        setupDoneListener();

        setupButtonGroup(documents);
        if (specificationsModel != null) {
            populateFields();
        }
        if (callback != null) {
            // The title combines the section name with the property type from the callback's
            // model; without a callback the layout's title stays.
            toolbar.setTitle(getString(R.string.specification_property) + " / " + callback.getSubmitFieldsModel().getPropertyType().toString());
        }
        return v;
    }

    private void hideRowsForAssignment() {
        // A null assignmentType throws NullPointerException here, since switching on a null enum
        // does. Any constant other than Sell or Rent leaves every row visible.
        switch (assignmentType) {
            case Sell:
                row7.setVisibility(View.GONE);
                row8.setVisibility(View.GONE);
                row9.setVisibility(View.GONE);
                break;
            case Rent:
                row2.setVisibility(View.GONE);
                row3.setVisibility(View.GONE);
                row4.setVisibility(View.GONE);
                row5.setVisibility(View.GONE);
                row6.setVisibility(View.GONE);
                row10.setVisibility(View.GONE);
                row11.setVisibility(View.GONE);
                break;
        }
    }

    private void setupCheckListeners() {
        agreedPrice.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Checking agreed price disables and empties price; unchecking only enables it
                // again.
                setFieldDisabled(price, isChecked);
            }
        });
        haveLoan.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Each loan input's SmartTextInputLayout sits two parents up, so the whole input
                // layout is shown or hidden, not just the text field. The cast throws
                // ClassCastException if that nesting changes in the layout.
                if (isChecked) {
                    ((SmartTextInputLayout) loanAmount.getParent().getParent()).setVisibility(View.VISIBLE);
                    ((SmartTextInputLayout) installmentsAmount.getParent().getParent()).setVisibility(View.VISIBLE);
                } else {
                    ((SmartTextInputLayout) loanAmount.getParent().getParent()).setVisibility(View.GONE);
                    ((SmartTextInputLayout) installmentsAmount.getParent().getParent()).setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * A disabled field is also emptied, so enabling it later starts from an empty field.
     */
    private void setFieldDisabled(EditText editText, boolean disabled) {
        if (disabled) {
            editText.setEnabled(false);
            editText.setText("");
        } else {
            editText.setEnabled(true);
        }

    }

    /**
     * Only non-null model values are written to the views, so fields never entered keep their
     * layout defaults.
     */
    private void populateFields() {
        if (specificationsModel.getPropertyTitle() != null) {
            advertisementTitle.setText(specificationsModel.getPropertyTitle());
        }
        if (specificationsModel.getAdaptive() != null) {
            agreedPrice.setChecked(specificationsModel.getAdaptive());
        }
        // Runs after agreedPrice is restored, so an agreed price leaves price empty and disabled.
        if (!agreedPrice.isChecked()) {
            if (specificationsModel.getTotalPrice() != null) {
                price.setText(specificationsModel.getTotalPrice() + "");
            }
        }
        // Branches on the assignment type stored in the callback's model, not on the argument
        // field used by hideRowsForAssignment and validateFields.
        if (callback != null && callback.getSubmitFieldsModel().getAssignmentType() == AssignmentType.Sell) {
            // Null and NoChoice both leave every document button unselected; otherwise the button
            // whose tag equals the type's code is selected.
            if (specificationsModel.getDocumentType() != null && specificationsModel.getDocumentType() != DocumentType.NoChoice) {
                selectButtonByTag(documents, specificationsModel.getDocumentType().getCode());
            }
            if (specificationsModel.getHasDebt() != null) {
                haveLoan.setChecked(specificationsModel.getHasDebt());
            }
            // Amounts are restored only after haveLoan is set, and only when it ends up checked.
            if (haveLoan.isChecked()) {
                if (specificationsModel.getMonthlyInstallmentPrice() != null) {
                    installmentsAmount.setText(specificationsModel.getMonthlyInstallmentPrice() + "");
                }
                if (specificationsModel.getDebtPrice() != null) {
                    loanAmount.setText(specificationsModel.getDebtPrice() + "");
                }
            }
        } else if (callback != null && callback.getSubmitFieldsModel().getAssignmentType() == AssignmentType.Rent) {
            if (specificationsModel.getRentConvertable() != null) {
                isRentConvertable.setChecked(specificationsModel.getRentConvertable());
            }
            if (specificationsModel.getDepositPrice() != null) {
                deposit.setText(specificationsModel.getDepositPrice() + "");
            }
            if (specificationsModel.getMonthlyRentPrice() != null) {
                rent.setText(specificationsModel.getMonthlyRentPrice() + "");
            }
        }
    }

    private void setupDoneListener() {
        done.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Nothing is written to the model when validation fails; the user stays on the
                // screen with the failing fields tinted.
                if (validateFields()) {
                    collectFields();
                }
            }
        });
    }

    private void collectFields() {
        // The title is stored for both assignment types.
        specificationsModel.setPropertyTitle(advertisementTitle.getText().toString());
        if (callback != null && callback.getSubmitFieldsModel().getAssignmentType() == AssignmentType.Sell) {
            specificationsModel.setAdaptive(agreedPrice.isChecked());
            if (!agreedPrice.isChecked()) {
                specificationsModel.setTotalPrice(Long.valueOf(price.toString()));
            }
            // The selected tag is used as an index into DocumentType.values(); for example, a
            // selected button tagged "2" stores values()[2]. For a sale, validateFields has
            // already rejected 0, meaning no selection.
            specificationsModel.setDocumentType(DocumentType.values()[(getSelectedIndex(documents))]);
            specificationsModel.setHasDebt(haveLoan.isChecked());
            if (haveLoan.isChecked()) {
                specificationsModel.setMonthlyInstallmentPrice(Long.valueOf(installmentsAmount.toString()));
                specificationsModel.setDebtPrice(Long.valueOf(loanAmount.toString()));
            }
        } else if (callback != null && callback.getSubmitFieldsModel().getAssignmentType() == AssignmentType.Rent) {
            specificationsModel.setRentConvertable(isRentConvertable.isChecked());
            specificationsModel.setDepositPrice(Double.valueOf(deposit.toString()));
            specificationsModel.setMonthlyRentPrice(Long.valueOf(rent.toString()));
        }
        // Recomputed after every setter so the score reflects the values just stored, and before
        // setComplete reports the section.
        specificationsModel.calculateScore();
        if (callback != null) {
            callback.setComplete(true, position, specificationsModel.getPropertyTitle());
        }
        // Leaves this screen the same way the back key would, once the data is saved.
        getActivity().onBackPressed();
    }

    private boolean validateFields() {
        // No check returns early, so every missing field is tinted at once. A field that now
        // passes has any red tint from an earlier attempt removed.
        boolean validated = true;
        switch (assignmentType) {
            case Sell:
                if (advertisementTitle.getText().toString().length() == 0) {
                    // Index 2 of getCompoundDrawables is the right-hand drawable, so each checked
                    // field needs one in the layout or this throws NullPointerException.
                    advertisementTitle.getCompoundDrawables()[2].setColorFilter(Color.RED, PorterDuff.Mode.SRC_IN);
                    validated = false;
                } else {
                    advertisementTitle.getCompoundDrawables()[2].setColorFilter(null);
                }
                // Price is required only when the price is not agreed.
                if (price.toString().length() == 0 && !agreedPrice.isChecked()) {
                    price.getCompoundDrawables()[2].setColorFilter(Color.RED, PorterDuff.Mode.SRC_IN);
                    validated = false;
                } else {
                    price.getCompoundDrawables()[2].setColorFilter(null);
                }
                // Loan amount and installments are required only while haveLoan is checked.
                if (haveLoan.isChecked() && loanAmount.toString().length() == 0) {
                    loanAmount.getCompoundDrawables()[2].setColorFilter(Color.RED, PorterDuff.Mode.SRC_IN);
                    validated = false;
                } else {
                    loanAmount.getCompoundDrawables()[2].setColorFilter(null);
                }
                if (haveLoan.isChecked() && installmentsAmount.toString().length() == 0) {
                    installmentsAmount.getCompoundDrawables()[2].setColorFilter(Color.RED, PorterDuff.Mode.SRC_IN);
                    validated = false;
                } else {
                    installmentsAmount.getCompoundDrawables()[2].setColorFilter(null);
                }
                // 0 is what getSelectedIndex returns when no document button is selected.
                if (getSelectedIndex(documents) == 0) {
                    documentsIcon.setColorFilter(Color.RED);
                    validated = false;
                } else {
                    documentsIcon.setColorFilter(null);
                }
                break;
            case Rent:
                if (advertisementTitle.getText().toString().length() == 0) {
                    advertisementTitle.getCompoundDrawables()[2].setColorFilter(Color.RED, PorterDuff.Mode.SRC_IN);
                    validated = false;
                } else {
                    advertisementTitle.getCompoundDrawables()[2].setColorFilter(null);
                }
                if (deposit.toString().length() == 0) {
                    deposit.getCompoundDrawables()[2].setColorFilter(Color.RED, PorterDuff.Mode.SRC_IN);
                    validated = false;
                } else {
                    deposit.getCompoundDrawables()[2].setColorFilter(null);
                }
                if (rent.toString().length() == 0) {
                    rent.getCompoundDrawables()[2].setColorFilter(Color.RED, PorterDuff.Mode.SRC_IN);
                    validated = false;
                } else {
                    rent.getCompoundDrawables()[2].setColorFilter(null);
                }
                break;
        }
        if (!validated) {
            // One toast is shown for all failures together.
            SmartToast.error(getContext(), getResources().getString(R.string.error_complete_fields)).show();
        }
        return validated;
    }

    /**
     * Every child of the layout must be a Button. Clicking the selected button unselects it, which
     * leaves none chosen; clicking any other button goes through selectButton, so at most one
     * stays selected.
     */
    private void setupButtonGroup(final LinearLayout layout) {
        for (int i = 0; i < layout.getChildCount(); i++) {
            Button button = (Button) layout.getChildAt(i);
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (v.isSelected()) {
                        v.setBackgroundResource(R.drawable.button_grey_unselected);
                        ((Button) v).setTextColor(Color.DKGRAY);
                        v.setSelected(false);
                    } else {
                        selectButton(layout, (Button) v);
                    }
                }
            });
        }
    }

    /**
     * Walks all children so the clicked button gets the selected background, white text and
     * selected state, and each other button is reset to the unselected look.
     */
    private void selectButton(final LinearLayout layout, Button clicked) {
        for (int i = 0; i < layout.getChildCount(); i++) {
            Button button = (Button) layout.getChildAt(i);
            if (button == clicked) {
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

    // Returns the numeric tag of the selected button, or 0 when none is selected.
    private int getSelectedIndex(LinearLayout layout) {
        int result = 0;
        for (int i = 0; i < layout.getChildCount(); i++) {
            Button btn = (Button) layout.getChildAt(i);
            if (btn.isSelected()) {
                // Tags must be digit strings; a missing or non-numeric tag throws. The first
                // selected child wins.
                result = Integer.valueOf((String) btn.getTag());
                break;
            }
        }
        return result;
    }

    /**
     * Gives the same visual result as selectButton but matches by tag value. If no tag equals
     * index, every button ends up unselected.
     */
    private void selectButtonByTag(LinearLayout layout, int index) {
        for (int i = 0; i < layout.getChildCount(); i++) {
            Button btn = (Button) layout.getChildAt(i);
            // The Integer is unboxed, so this compares numeric values, not references.
            if ((Integer.valueOf((String) btn.getTag())) == index) {
                btn.setBackgroundResource(R.drawable.button_grey_selected);
                btn.setTextColor(Color.WHITE);
                btn.setSelected(true);
            } else {
                btn.setBackgroundResource(R.drawable.button_grey_unselected);
                btn.setTextColor(Color.DKGRAY);
                btn.setSelected(false);
            }
        }
    }

    @Override
    public void onDestroyView() {
        // Hides the soft keyboard from whichever view holds focus before the view is torn down.
        if (Utils.hasValue(getActivity().getCurrentFocus())) {
            InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
        // Called after the keyboard is hidden, while getActivity and its focused view are still
        // reachable.
        super.onDestroyView();
    }
}
