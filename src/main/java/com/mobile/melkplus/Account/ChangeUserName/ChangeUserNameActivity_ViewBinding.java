/*
 * ButterKnife binding for ChangeUserNameActivity. It fills the three view fields by id when
 * constructed and nulls them in unbind.
 */
package com.mobile.melkplus.Account.ChangeUserName;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TextInputEditText;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mobile.melkplus.R;

public class ChangeUserNameActivity_ViewBinding implements Unbinder {
    private ChangeUserNameActivity target;

    @UiThread
    public ChangeUserNameActivity_ViewBinding(ChangeUserNameActivity target) {
        // An activity is bound from its window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ChangeUserNameActivity_ViewBinding(ChangeUserNameActivity target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing or the view has another class, and the quoted
        // field name goes into the message.
        target.newUserName = Utils.findRequiredViewAsType(source, R.id.new_username, "field 'newUserName'", TextInputEditText.class);
        target.password = Utils.findRequiredViewAsType(source, R.id.password, "field 'password'", TextInputEditText.class);
        target.send = Utils.findRequiredViewAsType(source, R.id.send, "field 'send'", Button.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ChangeUserNameActivity target = this.target;
        // Dropping target first makes a repeated unbind throw rather than clear the fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.newUserName = null;
        target.password = null;
        target.send = null;
    }
}
