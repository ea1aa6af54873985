/*
 * ButterKnife binding for SendSmsActivationFragment: the constructor looks up each view id in the
 * inflated layout and stores it in the matching fragment field, and unbind nulls those fields
 * again.
 */
package com.mobile.melkplus.Account.SendSmsActivation;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mobile.melkplus.R;

public class SendSmsActivationFragment_ViewBinding implements Unbinder {
  private SendSmsActivationFragment target;

  @UiThread
  public SendSmsActivationFragment_ViewBinding(SendSmsActivationFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has another type, so a layout
    // change that breaks a binding fails right here.
    target.header = Utils.findRequiredViewAsType(source, R.id.header, "field 'header'", FrameLayout.class);
    target.code = Utils.findRequiredViewAsType(source, R.id.code, "field 'code'", TextView.class);
    target.sendBtn = Utils.findRequiredViewAsType(source, R.id.send, "field 'sendBtn'", Button.class);
    target.btnRetry = Utils.findRequiredViewAsType(source, R.id.btnRetry, "field 'btnRetry'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SendSmsActivationFragment target = this.target;
    // A second unbind is rejected instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.header = null;
    target.code = null;
    target.sendBtn = null;
    target.btnRetry = null;
  }
}
