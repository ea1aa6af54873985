/*
 * Connects each @BindView field of ActivityProfile to its view in the layout, and disconnects them
 * again. Every field is looked up and cast by id when the object is built, and unbind nulls them
 * all so the activity no longer holds the views.
 */
package com.mobile.melkplus.Profile;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mobile.melkplus.R;
import com.mobile.ruhallah.commons.widgets.SmartCircularProgressBar;

public class ActivityProfile_ViewBinding implements Unbinder {
  private ActivityProfile target;

  @UiThread
  public ActivityProfile_ViewBinding(ActivityProfile target) {
    // Uses the window's decor view as the search root, which covers the whole content set by
    // setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActivityProfile_ViewBinding(ActivityProfile target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if an id is missing from the layout or has another view type,
    // so a layout mismatch fails at bind time rather than on first use.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabs_layout, "field 'tabLayout'", TabLayout.class);
    target.userIcon = Utils.findRequiredViewAsType(source, R.id.user_icon, "field 'userIcon'", SimpleDraweeView.class);
    target.fullName = Utils.findRequiredViewAsType(source, R.id.full_name, "field 'fullName'", TextView.class);
    target.phone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'phone'", TextView.class);
    target.infoBtn = Utils.findRequiredViewAsType(source, R.id.info_btn, "field 'infoBtn'", Button.class);
    target.frame = Utils.findRequiredViewAsType(source, R.id.frame, "field 'frame'", LinearLayout.class);
    target.frameRetry = Utils.findRequiredViewAsType(source, R.id.frame_retry, "field 'frameRetry'", LinearLayout.class);
    target.retryBtn = Utils.findRequiredViewAsType(source, R.id.retry_btn, "field 'retryBtn'", ImageButton.class);
    target.errorMsg = Utils.findRequiredViewAsType(source, R.id.error_msg, "field 'errorMsg'", TextView.class);
    target.loadingHeader = Utils.findRequiredViewAsType(source, R.id.loading, "field 'loadingHeader'", SmartCircularProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ActivityProfile target = this.target;
    // Unbinding is allowed once; the second call throws because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing each field drops the activity's references to the views, so touching one after
    // unbind throws a NullPointerException.
    target.toolbar = null;
    target.viewPager = null;
    target.tabLayout = null;
    target.userIcon = null;
    target.fullName = null;
    target.phone = null;
    target.infoBtn = null;
    target.frame = null;
    target.frameRetry = null;
    target.retryBtn = null;
    target.errorMsg = null;
    target.loadingHeader = null;
  }
}
