/*
 * Looks up each @BindView field of WaitingConfirmCodeFragment in the inflated layout and assigns
 * it, then clears those fields again in unbind. ButterKnife.bind(this, view) in the fragment's
 * onCreateView creates this binding with the fragment and its root view. Each lookup names the id,
 * the expected widget class and the field for error messages, so a layout missing an id or using
 * another widget type fails at bind time rather than on first use. The binding holds the target
 * until unbind, which nulls every view field it set.
 */
package com.mobile.melkplus.Account.WaitingConfirmCode;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mobile.melkplus.R;

public class WaitingConfirmCodeFragment_ViewBinding implements Unbinder {
  private WaitingConfirmCodeFragment target;

  @UiThread
  public WaitingConfirmCodeFragment_ViewBinding(WaitingConfirmCodeFragment target, View source) {
    this.target = target;

    // Each id must exist in fragment_waiting_confirm_code with the stated widget type; otherwise
    // findRequiredViewAsType throws and names the field.
    target.code1 = Utils.findRequiredViewAsType(source, R.id.code1, "field 'code1'", EditText.class);
    target.code2 = Utils.findRequiredViewAsType(source, R.id.code2, "field 'code2'", EditText.class);
    target.code3 = Utils.findRequiredViewAsType(source, R.id.code3, "field 'code3'", EditText.class);
    target.code4 = Utils.findRequiredViewAsType(source, R.id.code4, "field 'code4'", EditText.class);
    target.code5 = Utils.findRequiredViewAsType(source, R.id.code5, "field 'code5'", EditText.class);
    target.chronometer = Utils.findRequiredViewAsType(source, R.id.chronometer, "field 'chronometer'", TextView.class);
    target.resendCode = Utils.findRequiredViewAsType(source, R.id.resend_code, "field 'resendCode'", Button.class);
    target.sendSms = Utils.findRequiredViewAsType(source, R.id.send_sms, "field 'sendSms'", Button.class);
    target.sendBtn = Utils.findRequiredViewAsType(source, R.id.send, "field 'sendBtn'", Button.class);
    target.header = Utils.findRequiredViewAsType(source, R.id.header, "field 'header'", FrameLayout.class);
    target.iconHeader = Utils.findRequiredViewAsType(source, R.id.icon_header, "field 'iconHeader'", ImageView.class);
    target.pm = Utils.findRequiredViewAsType(source, R.id.pm, "field 'pm'", TextView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WaitingConfirmCodeFragment target = this.target;
    // unbind works only once. The first call sets target to null, so any later call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.code1 = null;
    target.code2 = null;
    target.code3 = null;
    target.code4 = null;
    target.code5 = null;
    target.chronometer = null;
    target.resendCode = null;
    target.sendSms = null;
    target.sendBtn = null;
    target.header = null;
    target.iconHeader = null;
    target.pm = null;
    target.title = null;
  }
}
