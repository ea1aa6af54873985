/*
 * Sets the activity's bound view fields by finding each id under a root view and casting it to the
 * field's type, and sets them back to null on unbind. ButterKnife's findRequiredViewAsType fails,
 * naming the field in its message, when an id is missing or has another type.
 */
package com.mobile.melkplus.Account.UpdateProfile;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TextInputEditText;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mobile.melkplus.Base.widgets.LocationButtons.LocationButton;
import com.mobile.melkplus.R;

public class UpdateProfileActivity_ViewBinding implements Unbinder {
    /**
     * Stays set until unbind; null marks bindings that are already released.
     */
    private UpdateProfileActivity target;

    @UiThread
    public UpdateProfileActivity_ViewBinding(UpdateProfileActivity target) {
        // Uses the window's decor view as the root, so setContentView must already have run;
        // onCreate calls ButterKnife.bind only after it.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public UpdateProfileActivity_ViewBinding(UpdateProfileActivity target, View source) {
        this.target = target;

        target.isAgency = Utils.findRequiredViewAsType(source, R.id.is_agency, "field 'isAgency'", CheckBox.class);
        target.fullName = Utils.findRequiredViewAsType(source, R.id.full_name, "field 'fullName'", TextInputEditText.class);
        target.userIcon = Utils.findRequiredViewAsType(source, R.id.user_icon, "field 'userIcon'", SimpleDraweeView.class);
        target.agencyName = Utils.findRequiredViewAsType(source, R.id.agent_name, "field 'agencyName'", TextInputEditText.class);
        target.email = Utils.findRequiredViewAsType(source, R.id.email, "field 'email'", TextInputEditText.class);
        target.phone1 = Utils.findRequiredViewAsType(source, R.id.phone1, "field 'phone1'", TextInputEditText.class);
        target.phone2 = Utils.findRequiredViewAsType(source, R.id.phone2, "field 'phone2'", TextInputEditText.class);
        target.locationButtonCity = Utils.findRequiredViewAsType(source, R.id.location_button_city, "field 'locationButtonCity'", LocationButton.class);
        target.locationButtonRegions = Utils.findRequiredViewAsType(source, R.id.location_button_regions, "field 'locationButtonRegions'", LocationButton.class);
        target.address = Utils.findRequiredViewAsType(source, R.id.address, "field 'address'", TextInputEditText.class);
        target.enter = Utils.findRequiredViewAsType(source, R.id.enter, "field 'enter'", Button.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        UpdateProfileActivity target = this.target;
        // An unbinder can be used once: the target is cleared before the fields, and a second call
        // throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling each field stops the activity from holding its views after unbinding.
        target.isAgency = null;
        target.fullName = null;
        target.userIcon = null;
        target.agencyName = null;
        target.email = null;
        target.phone1 = null;
        target.phone2 = null;
        target.locationButtonCity = null;
        target.locationButtonRegions = null;
        target.address = null;
        target.enter = null;
    }
}
