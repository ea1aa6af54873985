/*
 * Connects LogInFragment's four fields to the views with ids password, phone_number, enter and
 * forget_password, and nulls them in unbind so the fragment stops referencing those views.
 */
package com.mobile.melkplus.Account.LogIn;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TextInputEditText;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mobile.melkplus.R;

public class LogInFragment_ViewBinding implements Unbinder {
  private LogInFragment target;

  @UiThread
  public LogInFragment_ViewBinding(LogInFragment target, View source) {
    this.target = target;

    // Each lookup throws if its id is missing or holds another view type, so the layout must
    // contain all four views.
    target.password = Utils.findRequiredViewAsType(source, R.id.password, "field 'password'", TextInputEditText.class);
    target.phoneNumber = Utils.findRequiredViewAsType(source, R.id.phone_number, "field 'phoneNumber'", TextInputEditText.class);
    target.enter = Utils.findRequiredViewAsType(source, R.id.enter, "field 'enter'", Button.class);
    target.forgetPassword = Utils.findRequiredViewAsType(source, R.id.forget_password, "field 'forgetPassword'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LogInFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so a second unbind is stopped by the check above.
    this.target = null;

    target.password = null;
    target.phoneNumber = null;
    target.enter = null;
    target.forgetPassword = null;
  }
}
