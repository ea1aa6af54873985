/*
 * Binds StringSelectionItemView's title, checkbox and frame fields to views in its layout, and
 * nulls them again on unbind.
 */
package com.mobile.melkplus.Base.items;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mobile.melkplus.R;

public class StringSelectionItemView_ViewBinding implements Unbinder {
  private StringSelectionItemView target;

  @UiThread
  public StringSelectionItemView_ViewBinding(StringSelectionItemView target) {
    // The item view itself is searched for the ids.
    this(target, target);
  }

  @UiThread
  public StringSelectionItemView_ViewBinding(StringSelectionItemView target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent under source or its view is of another type.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.checkBox = Utils.findRequiredViewAsType(source, R.id.checkbox, "field 'checkBox'", CheckBox.class);
    target.frame = Utils.findRequiredViewAsType(source, R.id.frame, "field 'frame'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StringSelectionItemView target = this.target;
    // Unbinding twice throws, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.checkBox = null;
    target.frame = null;
  }
}
