/*
 * Attaches FragmentMyAroundProperties's view fields to views found by id in the inflated layout
 * and clears them again on unbind. The constructor must get the root view that holds all five ids;
 * a missing id or a wrong view type fails there, not later when the field is used.
 */
package com.mobile.melkplus.MyAroundProperties;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageButton;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.jorgecastilloprz.FABProgressCircle;
import com.mobile.melkplus.R;

public class FragmentMyAroundProperties_ViewBinding implements Unbinder {
  private FragmentMyAroundProperties fragment;

  @UiThread
  public FragmentMyAroundProperties_ViewBinding(FragmentMyAroundProperties fragment, View source) {
    this.fragment = fragment;

    // Each lookup fails with an error naming the field if the id is missing or of another type.
    fragment.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'mViewPager'", ViewPager.class);
    fragment.fullScreen = Utils.findRequiredViewAsType(source, R.id.collapse_btn, "field 'fullScreen'", ImageButton.class);
    fragment.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    fragment.filterBtn = Utils.findRequiredViewAsType(source, R.id.filter_btn, "field 'filterBtn'", FloatingActionButton.class);
    fragment.fabProgressCircle = Utils.findRequiredViewAsType(source, R.id.fab_progress_circle, "field 'fabProgressCircle'", FABProgressCircle.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FragmentMyAroundProperties fragment = this.fragment;
    // A second unbind is an error, because the first one set fragment to null.
    if (fragment == null) throw new IllegalStateException("Bindings already cleared.");
    this.fragment = null;

    // Nulling the fields lets the fragment drop its references to the destroyed views.
    fragment.mViewPager = null;
    fragment.fullScreen = null;
    fragment.toolbar = null;
    fragment.filterBtn = null;
    fragment.fabProgressCircle = null;
  }
}
