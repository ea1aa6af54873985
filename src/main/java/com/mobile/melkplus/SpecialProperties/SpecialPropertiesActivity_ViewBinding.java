/*
 * Fills and clears SpecialPropertiesActivity's toolbar field. The constructor finds R.id.toolbar
 * under a root view, and unbind nulls the field once.
 */
package com.mobile.melkplus.SpecialProperties;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mobile.melkplus.R;

public class SpecialPropertiesActivity_ViewBinding implements Unbinder {
  private SpecialPropertiesActivity target;

  @UiThread
  public SpecialPropertiesActivity_ViewBinding(SpecialPropertiesActivity target) {
    // Searches from the window's decor view, so the toolbar is found anywhere in the activity's
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SpecialPropertiesActivity_ViewBinding(SpecialPropertiesActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SpecialPropertiesActivity target = this.target;
    // A second unbind throws, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
  }
}
