/*
 * ButterKnife binding for NewPasswordFragment. It resolves the three views under the fragment's
 * inflated layout and clears them again in unbind.
 */
package com.mobile.melkplus.Account.ForgetPassword.NewPassword;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TextInputEditText;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mobile.melkplus.R;

public class NewPasswordFragment_ViewBinding implements Unbinder {
    private NewPasswordFragment target;

    /**
     * Only the source constructor exists, because a fragment is bound to the view it inflates, not
     * to a window.
     */
    @UiThread
    public NewPasswordFragment_ViewBinding(NewPasswordFragment target, View source) {
        this.target = target;

        // A missing id or wrong view class makes the lookup throw, naming the quoted field.
        target.newPassword = Utils.findRequiredViewAsType(source, R.id.new_password, "field 'newPassword'", TextInputEditText.class);
        target.confirmNewPassword = Utils.findRequiredViewAsType(source, R.id.confirm_new_password, "field 'confirmNewPassword'", TextInputEditText.class);
        target.send = Utils.findRequiredViewAsType(source, R.id.send, "field 'send'", Button.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        NewPasswordFragment target = this.target;
        // Because target is cleared first, unbinding twice throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.newPassword = null;
        target.confirmNewPassword = null;
        target.send = null;
    }
}
