/*
 * Connects CreditActivity's annotated fields to views from the layout and later releases them. The
 * constructors look up each id under a source view, which defaults to the window's decor view.
 * unbind clears the fields again and can be called only once per binding.
 */
package com.mobile.melkplus.Credit;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mobile.melkplus.R;

public class CreditActivity_ViewBinding implements Unbinder {
  private CreditActivity target;

  @UiThread
  public CreditActivity_ViewBinding(CreditActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CreditActivity_ViewBinding(CreditActivity target, View source) {
    this.target = target;

    // Each lookup fails with an error naming the field from the quoted description if the id is
    // absent or the view has a different type.
    target.chargeWallet = Utils.findRequiredViewAsType(source, R.id.charge_wallet, "field 'chargeWallet'", TextView.class);
    target.scoreInviteFriends = Utils.findRequiredViewAsType(source, R.id.score_invite_friends, "field 'scoreInviteFriends'", TextView.class);
    target.rateInviteFriends = Utils.findRequiredViewAsType(source, R.id.rate_invite_friends, "field 'rateInviteFriends'", TextView.class);
    target.scoreSubmitProperty = Utils.findRequiredViewAsType(source, R.id.score_submit_property, "field 'scoreSubmitProperty'", TextView.class);
    target.rateSubmitProperty = Utils.findRequiredViewAsType(source, R.id.rate_submit_property, "field 'rateSubmitProperty'", TextView.class);
    target.coupon = Utils.findRequiredViewAsType(source, R.id.coupon, "field 'coupon'", TextView.class);
    target.increaseCreditBtn = Utils.findRequiredViewAsType(source, R.id.increase_credit_btn, "field 'increaseCreditBtn'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CreditActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a second unbind throw instead of silently nulling the fields
    // again.
    this.target = null;

    // Nulling each field drops the activity's references to the views.
    target.chargeWallet = null;
    target.scoreInviteFriends = null;
    target.rateInviteFriends = null;
    target.scoreSubmitProperty = null;
    target.rateSubmitProperty = null;
    target.coupon = null;
    target.increaseCreditBtn = null;
  }
}
