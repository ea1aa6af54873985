/*
 * Connects the ten @BindView fields of ShowFactorFragment to views found by id in the inflated
 * layout, and clears them again on unbind. ButterKnife.bind in onCreateView creates this binding.
 * Each lookup is required, so a missing id or a view of the wrong type fails at bind time with the
 * field named in the message.
 */
package com.mobile.melkplus.BuyPackage.ShowFactor;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mobile.melkplus.R;

public class ShowFactorFragment_ViewBinding implements Unbinder {
  /**
   * Set to null on unbind; that null is how a second unbind is detected.
   */
  private ShowFactorFragment target;

  @UiThread
  public ShowFactorFragment_ViewBinding(ShowFactorFragment target, View source) {
    this.target = target;

    target.payTerminal = Utils.findRequiredViewAsType(source, R.id.pay_terminal, "field 'payTerminal'", Button.class);
    target.payWallet = Utils.findRequiredViewAsType(source, R.id.pay_wallet, "field 'payWallet'", Button.class);
    target.pay = Utils.findRequiredViewAsType(source, R.id.pay, "field 'pay'", Button.class);
    target.cancel = Utils.findRequiredViewAsType(source, R.id.cancel, "field 'cancel'", Button.class);
    target.planTitle = Utils.findRequiredViewAsType(source, R.id.plan_title, "field 'planTitle'", TextView.class);
    target.planPrice = Utils.findRequiredViewAsType(source, R.id.plan_price, "field 'planPrice'", TextView.class);
    target.firstPage_price = Utils.findRequiredViewAsType(source, R.id.first_page_price, "field 'firstPage_price'", TextView.class);
    target.picturePrice = Utils.findRequiredViewAsType(source, R.id.picture_price, "field 'picturePrice'", TextView.class);
    target.totalPrice = Utils.findRequiredViewAsType(source, R.id.total_price, "field 'totalPrice'", TextView.class);
    target.framePayType = Utils.findRequiredViewAsType(source, R.id.frame_pay_type, "field 'framePayType'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShowFactorFragment target = this.target;
    // Calling unbind twice throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, the fragment's view fields are null, and any code that touches them fails.
    target.payTerminal = null;
    target.payWallet = null;
    target.pay = null;
    target.cancel = null;
    target.planTitle = null;
    target.planPrice = null;
    target.firstPage_price = null;
    target.picturePrice = null;
    target.totalPrice = null;
    target.framePayType = null;
  }
}
