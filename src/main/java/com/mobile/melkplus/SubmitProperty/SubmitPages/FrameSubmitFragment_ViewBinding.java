/*
 * Connects FrameSubmitFragment's enter field to the R.id.enter Button in the inflated view, and
 * unbind sets it back to null; a second unbind call throws.
 */
package com.mobile.melkplus.SubmitProperty.SubmitPages;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mobile.melkplus.R;

public class FrameSubmitFragment_ViewBinding implements Unbinder {
  private FrameSubmitFragment target;

  @UiThread
  public FrameSubmitFragment_ViewBinding(FrameSubmitFragment target, View source) {
    this.target = target;

    // Fails if the layout has no R.id.enter or that view is not a Button.
    target.enter = Utils.findRequiredViewAsType(source, R.id.enter, "field 'enter'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FrameSubmitFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.enter = null;
  }
}
