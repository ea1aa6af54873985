/*
 * Finds HomeFragment's filter button by id when ButterKnife.bind runs in onCreateView, and sets it
 * back to null on unbind.
 */
package com.mobile.melkplus.Home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.marshalchen.ultimaterecyclerview.ui.floatingactionbutton.FloatingActionButton;
import com.mobile.melkplus.R;

public class HomeFragment_ViewBinding implements Unbinder {
  private HomeFragment target;

  @UiThread
  public HomeFragment_ViewBinding(HomeFragment target, View source) {
    this.target = target;

    // Throws if R.id.filter is missing or is not that FloatingActionButton type.
    target.filter = Utils.findRequiredViewAsType(source, R.id.filter, "field 'filter'", FloatingActionButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeFragment target = this.target;
    // A second unbind throws, because the target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.filter = null;
  }
}
