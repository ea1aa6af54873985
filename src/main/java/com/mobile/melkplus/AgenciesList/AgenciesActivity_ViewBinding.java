/*
 * Fills the activity's toolbar and filter button fields from its view tree and clears them on
 * unbind. The one-argument constructor searches the window's decor view, and each lookup fails if
 * the view is missing or has another type.
 */
package com.mobile.melkplus.AgenciesList;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mobile.melkplus.R;

public class AgenciesActivity_ViewBinding implements Unbinder {
  private AgenciesActivity target;

  @UiThread
  public AgenciesActivity_ViewBinding(AgenciesActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AgenciesActivity_ViewBinding(AgenciesActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.filterBtn = Utils.findRequiredViewAsType(source, R.id.filter, "field 'filterBtn'", FloatingActionButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AgenciesActivity target = this.target;
    // Because the first unbind clears target, a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.filterBtn = null;
  }
}
