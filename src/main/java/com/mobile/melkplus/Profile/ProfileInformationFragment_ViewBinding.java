/*
 * Connects each @BindView field of ProfileInformationFragment to its view under the inflated
 * layout root, and clears them on unbind. The fragment passes that root to ButterKnife.bind in
 * onCreateView.
 */
package com.mobile.melkplus.Profile;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mobile.melkplus.R;
import com.mobile.ruhallah.commons.widgets.SmartLinkTextView;
import com.mobile.ruhallah.commons.widgets.SmartTextView;

public class ProfileInformationFragment_ViewBinding implements Unbinder {
  private ProfileInformationFragment target;

  @UiThread
  public ProfileInformationFragment_ViewBinding(ProfileInformationFragment target, View source) {
    this.target = target;

    // Throws if any id is missing or of another type, so the dialog layout must contain all nine
    // views.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.phone1 = Utils.findRequiredViewAsType(source, R.id.phone1, "field 'phone1'", SmartLinkTextView.class);
    target.phone1Title = Utils.findRequiredViewAsType(source, R.id.phone1_title, "field 'phone1Title'", SmartTextView.class);
    target.phone2 = Utils.findRequiredViewAsType(source, R.id.phone2, "field 'phone2'", SmartLinkTextView.class);
    target.phone2Title = Utils.findRequiredViewAsType(source, R.id.phone2_title, "field 'phone2Title'", SmartTextView.class);
    target.email = Utils.findRequiredViewAsType(source, R.id.email, "field 'email'", SmartLinkTextView.class);
    target.emailTitle = Utils.findRequiredViewAsType(source, R.id.email_title, "field 'emailTitle'", SmartTextView.class);
    target.address = Utils.findRequiredViewAsType(source, R.id.address, "field 'address'", SmartTextView.class);
    target.addressTitle = Utils.findRequiredViewAsType(source, R.id.address_title, "field 'addressTitle'", SmartTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProfileInformationFragment target = this.target;
    // A second unbind throws. Clearing target first means the fields are nulled only once, through
    // the local copy.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.phone1 = null;
    target.phone1Title = null;
    target.phone2 = null;
    target.phone2Title = null;
    target.email = null;
    target.emailTitle = null;
    target.address = null;
    target.addressTitle = null;
  }
}
