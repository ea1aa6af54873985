/*
 * Connects the fragment's phoneNumber and send fields to the views with ids phone_number and send,
 * and clears them again in unbind.
 */
package com.mobile.melkplus.Account.ForgetPassword.SendPhoneNumber;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TextInputEditText;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mobile.melkplus.R;

public class SendPhoneNumberFragment_ViewBinding implements Unbinder {
  private SendPhoneNumberFragment target;

  @UiThread
  public SendPhoneNumberFragment_ViewBinding(SendPhoneNumberFragment target, View source) {
    this.target = target;

    // Throws if the id is missing or holds another view type, and the message names the field.
    target.phoneNumber = Utils.findRequiredViewAsType(source, R.id.phone_number, "field 'phoneNumber'", TextInputEditText.class);
    target.send = Utils.findRequiredViewAsType(source, R.id.send, "field 'send'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SendPhoneNumberFragment target = this.target;
    // target is cleared before the fields, so a second unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.phoneNumber = null;
    target.send = null;
  }
}
