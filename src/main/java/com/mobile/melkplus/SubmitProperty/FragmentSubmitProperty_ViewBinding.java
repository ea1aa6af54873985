/*
 * ButterKnife binding for FragmentSubmitProperty. The constructor looks up each bound id in the
 * source view and assigns the matching field, and unbind sets those fields back to null.
 * findRequiredViewAsType throws when a view is missing or has the wrong type, naming the field in
 * the message, so a layout without one of these ids fails during binding.
 */
package com.mobile.melkplus.SubmitProperty;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mikhaellopez.circularfillableloaders.CircularFillableLoaders;
import com.mobile.melkplus.R;

public class FragmentSubmitProperty_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind, which marks this binding as used up.
   */
  private FragmentSubmitProperty target;

  @UiThread
  public FragmentSubmitProperty_ViewBinding(FragmentSubmitProperty target, View source) {
    this.target = target;

    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'tabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    target.percentText = Utils.findRequiredViewAsType(source, R.id.percent_text, "field 'percentText'", TextView.class);
    target.circularFillableLoaders = Utils.findRequiredViewAsType(source, R.id.circularFillableLoaders, "field 'circularFillableLoaders'", CircularFillableLoaders.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FragmentSubmitProperty target = this.target;
    // A second unbind throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.viewPager = null;
    target.percentText = null;
    target.circularFillableLoaders = null;
    target.toolbar = null;
  }
}
