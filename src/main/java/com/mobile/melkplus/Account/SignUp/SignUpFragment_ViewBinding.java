/*
 * ButterKnife binding for SignUpFragment: the constructor finds each input, its TextInputLayout
 * frame and both register buttons by id in the inflated layout and assigns them to the fragment's
 * fields, and unbind releases them.
 */
package com.mobile.melkplus.Account.SignUp;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TextInputEditText;
import android.support.design.widget.TextInputLayout;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mobile.melkplus.R;

public class SignUpFragment_ViewBinding implements Unbinder {
  private SignUpFragment target;

  @UiThread
  public SignUpFragment_ViewBinding(SignUpFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type, so a mismatched layout
    // fails at bind time rather than on first use.
    target.fullName = Utils.findRequiredViewAsType(source, R.id.full_name, "field 'fullName'", TextInputEditText.class);
    target.fullNameFrame = Utils.findRequiredViewAsType(source, R.id.full_name_frame, "field 'fullNameFrame'", TextInputLayout.class);
    target.password = Utils.findRequiredViewAsType(source, R.id.password, "field 'password'", TextInputEditText.class);
    target.passwordFrame = Utils.findRequiredViewAsType(source, R.id.password_frame, "field 'passwordFrame'", TextInputLayout.class);
    target.phoneNumber = Utils.findRequiredViewAsType(source, R.id.phone_number, "field 'phoneNumber'", TextInputEditText.class);
    target.phoneNumberFrame = Utils.findRequiredViewAsType(source, R.id.phone_number_frame, "field 'phoneNumberFrame'", TextInputLayout.class);
    target.registerNormalUser = Utils.findRequiredViewAsType(source, R.id.register_normal_user, "field 'registerNormalUser'", Button.class);
    target.registerAgent = Utils.findRequiredViewAsType(source, R.id.register_agent, "field 'registerAgent'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SignUpFragment target = this.target;
    // Clearing target first turns a second unbind into an IllegalStateException instead of a
    // silent no-op.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field releases the fragment's hold on the view hierarchy; views read after
    // this point are null.
    target.fullName = null;
    target.fullNameFrame = null;
    target.password = null;
    target.passwordFrame = null;
    target.phoneNumber = null;
    target.phoneNumberFrame = null;
    target.registerNormalUser = null;
    target.registerAgent = null;
  }
}
