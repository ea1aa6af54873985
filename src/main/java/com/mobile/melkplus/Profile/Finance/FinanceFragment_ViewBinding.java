/*
 * Connects the five view fields of FinanceFragment to the views of its inflated layout, and later
 * clears them. The constructor fills each field by id, and unbind releases them; unbind can run
 * once per binding.
 */
package com.mobile.melkplus.Profile.Finance;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mobile.melkplus.R;

public class FinanceFragment_ViewBinding implements Unbinder {
  private FinanceFragment target;

  @UiThread
  public FinanceFragment_ViewBinding(FinanceFragment target, View source) {
    this.target = target;

    target.toCalFrame = Utils.findRequiredViewAsType(source, R.id.to_cal_frame, "field 'toCalFrame'", LinearLayout.class);
    target.fromCalFrame = Utils.findRequiredViewAsType(source, R.id.from_cal_frame, "field 'fromCalFrame'", LinearLayout.class);
    target.toCalText = Utils.findRequiredViewAsType(source, R.id.to_cal_text, "field 'toCalText'", TextView.class);
    target.fromCalText = Utils.findRequiredViewAsType(source, R.id.from_cal_text, "field 'fromCalText'", TextView.class);
    target.enterView = Utils.findRequiredViewAsType(source, R.id.enter, "field 'enterView'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FinanceFragment target = this.target;
    // An earlier unbind already set target to null, so a second call fails here instead of
    // clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toCalFrame = null;
    target.fromCalFrame = null;
    target.toCalText = null;
    target.fromCalText = null;
    target.enterView = null;
  }
}
