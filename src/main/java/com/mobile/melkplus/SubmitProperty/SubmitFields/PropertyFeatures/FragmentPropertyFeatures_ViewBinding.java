/*
 * Connects each @BindView field of FragmentPropertyFeatures to the view with the matching id in
 * the inflated layout, and clears those fields again on unbind. The constructor is what
 * ButterKnife.bind(this, view) in the fragment runs. findRequiredViewAsType fails with the quoted
 * field name when an id is missing or its view has a different type, so the layout must hold all
 * thirty views. unbind can run only once.
 */
package com.mobile.melkplus.SubmitProperty.SubmitFields.PropertyFeatures;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TableRow;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mobile.melkplus.R;
import com.mobile.ruhallah.commons.widgets.SmartCircularProgressBar;

public class FragmentPropertyFeatures_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind; null marks the bindings as already cleared.
     */
    private FragmentPropertyFeatures target;

    @UiThread
    public FragmentPropertyFeatures_ViewBinding(FragmentPropertyFeatures target, View source) {
        this.target = target;

        // The text argument names the field in the failure message, which makes a missing or
        // mistyped view easy to trace.
        target.circleProgressBar = Utils.findRequiredViewAsType(source, R.id.circleProgressBar, "field 'circleProgressBar'", SmartCircularProgressBar.class);
        target.generalIcon = Utils.findRequiredViewAsType(source, R.id.general_icon, "field 'generalIcon'", ImageView.class);
        target.calefactoryIcon = Utils.findRequiredViewAsType(source, R.id.calefactory_icon, "field 'calefactoryIcon'", ImageView.class);
        target.cabinetIcon = Utils.findRequiredViewAsType(source, R.id.cabinet_icon, "field 'cabinetIcon'", ImageView.class);
        target.welfareIcon = Utils.findRequiredViewAsType(source, R.id.welfare_icon, "field 'welfareIcon'", ImageView.class);
        target.floorCoveringIcon = Utils.findRequiredViewAsType(source, R.id.floor_covering_icon, "field 'floorCoveringIcon'", ImageView.class);
        target.securityIcon = Utils.findRequiredViewAsType(source, R.id.security_icon, "field 'securityIcon'", ImageView.class);
        target.general = Utils.findRequiredViewAsType(source, R.id.general, "field 'general'", LinearLayout.class);
        target.calefactory = Utils.findRequiredViewAsType(source, R.id.calefactory, "field 'calefactory'", LinearLayout.class);
        // cabinet and floorCovering are RadioGroups, unlike the other sections, so their layout
        // entries must be RadioGroups too.
        target.cabinet = Utils.findRequiredViewAsType(source, R.id.cabinet, "field 'cabinet'", RadioGroup.class);
        target.welfare = Utils.findRequiredViewAsType(source, R.id.welfare, "field 'welfare'", LinearLayout.class);
        target.floorCovering = Utils.findRequiredViewAsType(source, R.id.floor_covering, "field 'floorCovering'", RadioGroup.class);
        target.security = Utils.findRequiredViewAsType(source, R.id.security, "field 'security'", LinearLayout.class);
        // The EditText the fragment's length watcher observes and saveAndFinish reads.
        target.description = Utils.findRequiredViewAsType(source, R.id.description, "field 'description'", EditText.class);
        target.showLength = Utils.findRequiredViewAsType(source, R.id.show_length, "field 'showLength'", TextView.class);
        target.done = Utils.findRequiredViewAsType(source, R.id.done, "field 'done'", Button.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        // The twelve rows row_1 to row_12 are each required, so removing any of them from the
        // layout makes binding fail.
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
        // The container into which the fragment adds facility titles and checkbox groups at
        // runtime; it must be a LinearLayout.
        target.contentLayout = Utils.findRequiredViewAsType(source, R.id.content, "field 'contentLayout'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // Kept in a local so the fields can still be cleared after this.target is nulled.
        FragmentPropertyFeatures target = this.target;
        // A second unbind call fails here instead of quietly clearing fields on a null target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields, so any later call hits the check above.
        this.target = null;

        // Nulling each field drops the fragment's references to the destroyed view hierarchy, so
        // those views are no longer reachable through it.
        target.circleProgressBar = null;
        target.generalIcon = null;
        target.calefactoryIcon = null;
        target.cabinetIcon = null;
        target.welfareIcon = null;
        target.floorCoveringIcon = null;
        target.securityIcon = null;
        target.general = null;
        target.calefactory = null;
        target.cabinet = null;
        target.welfare = null;
        target.floorCovering = null;
        target.security = null;
        target.description = null;
        target.showLength = null;
        target.done = null;
        target.toolbar = null;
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
        target.contentLayout = null;
    }
}
