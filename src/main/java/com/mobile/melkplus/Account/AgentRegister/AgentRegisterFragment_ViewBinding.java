/*
 * Binds and releases the eight view fields of AgentRegisterFragment. The constructor finds each id
 * in the inflated root and casts it to the field's type. It fails with the quoted field name if a
 * view is missing or has another type. unbind clears the target reference first and then nulls
 * every field, after which the fragment's views must not be used.
 */
package com.mobile.melkplus.Account.AgentRegister;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TextInputEditText;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mobile.melkplus.Base.widgets.LocationButtons.LocationButton;
import com.mobile.melkplus.R;

public class AgentRegisterFragment_ViewBinding implements Unbinder {
    private AgentRegisterFragment target;

    @UiThread
    public AgentRegisterFragment_ViewBinding(AgentRegisterFragment target, View source) {
        this.target = target;

        // The ids follow the layout, so the agency name is read from agent_name.
        target.userIcon = Utils.findRequiredViewAsType(source, R.id.user_icon, "field 'userIcon'", SimpleDraweeView.class);
        target.agencyName = Utils.findRequiredViewAsType(source, R.id.agent_name, "field 'agencyName'", TextInputEditText.class);
        target.phone1 = Utils.findRequiredViewAsType(source, R.id.phone1, "field 'phone1'", TextInputEditText.class);
        target.phone2 = Utils.findRequiredViewAsType(source, R.id.phone2, "field 'phone2'", TextInputEditText.class);
        // Both location fields are LocationButton views; the city picker and the region picker
        // differ only by id.
        target.locationButtonCity = Utils.findRequiredViewAsType(source, R.id.location_button_city, "field 'locationButtonCity'", LocationButton.class);
        target.locationButtonRegions = Utils.findRequiredViewAsType(source, R.id.location_button_regions, "field 'locationButtonRegions'", LocationButton.class);
        target.address = Utils.findRequiredViewAsType(source, R.id.address, "field 'address'", TextInputEditText.class);
        target.enter = Utils.findRequiredViewAsType(source, R.id.enter, "field 'enter'", Button.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AgentRegisterFragment target = this.target;
        // Calling unbind twice throws, because target was set to null the first time.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.userIcon = null;
        target.agencyName = null;
        target.phone1 = null;
        target.phone2 = null;
        target.locationButtonCity = null;
        target.locationButtonRegions = null;
        target.address = null;
        target.enter = null;
    }
}
