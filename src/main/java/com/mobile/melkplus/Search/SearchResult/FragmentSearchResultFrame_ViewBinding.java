/*
 * Binds the filter button and toolbar fields of FragmentSearchResultFrame to views found by id in
 * the inflated root; a required view that is missing or of the wrong type fails during binding.
 * Unbind clears both fields and the target reference, and a second unbind throws
 * IllegalStateException.
 */
package com.mobile.melkplus.Search.SearchResult;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mobile.melkplus.R;

public class FragmentSearchResultFrame_ViewBinding implements Unbinder {
  private FragmentSearchResultFrame target;

  @UiThread
  public FragmentSearchResultFrame_ViewBinding(FragmentSearchResultFrame target, View source) {
    this.target = target;

    target.filter = Utils.findRequiredViewAsType(source, R.id.filter, "field 'filter'", FloatingActionButton.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FragmentSearchResultFrame target = this.target;
    // A null target means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.filter = null;
    target.toolbar = null;
  }
}
