/*
 * Binds each view field of FragmentPropertySpecifications to the view with the matching id in the
 * inflated layout, and clears those fields again on unbind. The constructor looks up every id
 * through Utils.findRequiredViewAsType, which throws with the quoted field name when a view is
 * absent or of another type, so the layout must contain all of these ids. unbind nulls every field
 * and the stored target, and a second call throws IllegalStateException.
 */
package com.mobile.melkplus.SubmitProperty.SubmitFields.PropertySpecifications;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TableRow;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mobile.melkplus.R;
import com.mobile.ruhallah.commons.widgets.SmartEditText;

public class FragmentPropertySpecifications_ViewBinding implements Unbinder {
    /**
     * Non-null while the bindings are live; set to null by unbind, which marks the bindings as
     * cleared.
     */
    private FragmentPropertySpecifications target;

    /**
     * Must run on the UI thread. All fields are assigned before it returns, so the fragment can
     * use them right after binding.
     */
    @UiThread
    public FragmentPropertySpecifications_ViewBinding(FragmentPropertySpecifications target, View source) {
        this.target = target;

        // The description string is used only to name the field in the exception message when the
        // lookup fails.
        target.advertisementTitle = Utils.findRequiredViewAsType(source, R.id.advertisement_title, "field 'advertisementTitle'", EditText.class);
        target.agreedPrice = Utils.findRequiredViewAsType(source, R.id.agreed_price, "field 'agreedPrice'", CheckBox.class);
        target.price = Utils.findRequiredViewAsType(source, R.id.price, "field 'price'", SmartEditText.class);
        target.haveLoan = Utils.findRequiredViewAsType(source, R.id.have_loan, "field 'haveLoan'", CheckBox.class);
        target.loanAmount = Utils.findRequiredViewAsType(source, R.id.loan_amount, "field 'loanAmount'", SmartEditText.class);
        target.installmentsAmount = Utils.findRequiredViewAsType(source, R.id.installments_amount, "field 'installmentsAmount'", SmartEditText.class);
        target.done = Utils.findRequiredViewAsType(source, R.id.done, "field 'done'", Button.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.deposit = Utils.findRequiredViewAsType(source, R.id.deposit, "field 'deposit'", SmartEditText.class);
        target.isRentConvertable = Utils.findRequiredViewAsType(source, R.id.is_rent_convertable, "field 'isRentConvertable'", CheckBox.class);
        target.rent = Utils.findRequiredViewAsType(source, R.id.rent, "field 'rent'", SmartEditText.class);
        target.documents = Utils.findRequiredViewAsType(source, R.id.documents, "field 'documents'", LinearLayout.class);
        target.documentsIcon = Utils.findRequiredViewAsType(source, R.id.documents_icon, "field 'documentsIcon'", ImageView.class);
        // The twelve table rows are bound like the other views; hideRowsForAssignment in the
        // fragment relies on each being present.
        target.row1 = Utils.findRequiredViewAsType(source, R.id.row_1, "field 'row1'", TableRow.class);
        target.row2 = Utils.findRequiredViewAsType(source, R.id.row_2, "field 'row2'", TableRow.class);
        target.row3 = Utils.findRequiredViewAsType(source, R.id.row_3, "field 'row3'", TableRow.class);
        target.row4 = Utils.findRequiredViewAsType(source, R.id.row_4, "field 'row4'", TableRow.class);
        target.row5 = Utils.findRequiredViewAsType(source, R.id.row_5, "field 'row5'", TableRow.class);
        target.row6 = Utils.findRequiredViewAsType(source, R.id.row_6, "field 'row6'", TableRow.class);
        target.row7 = Utils.findRequiredViewAsType(source, R.id.row_7, "field 'row7'", TableRow.class);
        target.row8 = Utils.findRequiredViewAsType(source, R.id.row_8, "field 'row8'", TableRow.class);
        target.row9 = Utils.findRequiredViewAsType(source, R.id.row_9, "field 'row9'", TableRow.class);
        target.row10 = Utils.findRequiredViewAsType(source, R.id.row_10, "field 'row10'", TableRow.class);
        target.row11 = Utils.findRequiredViewAsType(source, R.id.row_11, "field 'row11'", TableRow.class);
        target.row12 = Utils.findRequiredViewAsType(source, R.id.row_12, "field 'row12'", TableRow.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        FragmentPropertySpecifications target = this.target;
        // Guards against unbinding twice, since the second call would find target already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Target is cleared before the fields, so any later call hits the guard above.
        this.target = null;

        // Dropping the view references lets the views be collected after the fragment's view is
        // destroyed, even while the fragment instance itself lives on.
        target.advertisementTitle = null;
        target.agreedPrice = null;
        target.price = null;
        target.haveLoan = null;
        target.loanAmount = null;
        target.installmentsAmount = null;
        target.done = null;
        target.toolbar = null;
        target.deposit = null;
        target.isRentConvertable = null;
        target.rent = null;
        target.documents = null;
        target.documentsIcon = null;
        target.row1 = null;
        target.row2 = null;
        target.row3 = null;
        target.row4 = null;
        target.row5 = null;
        target.row6 = null;
        target.row7 = null;
        target.row8 = null;
        target.row9 = null;
        target.row10 = null;
        target.row11 = null;
        target.row12 = null;
    }
}
