/*
 * Generated ButterKnife binder that finds the toolbar by id in the source view and assigns it to
 * the fragment, then clears that field on unbind.
 */
package com.mobile.melkplus.Rules;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mobile.melkplus.R;

public class RulesFragment_ViewBinding implements Unbinder {
  private RulesFragment target;

  @UiThread
  public RulesFragment_ViewBinding(RulesFragment target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", android.support.v7.widget.Toolbar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RulesFragment target = this.target;
    // A second unbind call throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
  }
}
