/*
 * Binds and releases the four view fields of an ItemViewSpecialProperties. Construction looks each
 * one up by id in the source view, and unbind sets them back to null.
 */
package com.mobile.melkplus.Base.items.SpecialProperty;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mobile.melkplus.R;
import com.mobile.ruhallah.commons.widgets.SmartCircularProgressBar;

public class ItemViewSpecialProperties_ViewBinding implements Unbinder {
  private ItemViewSpecialProperties target;

  @UiThread
  public ItemViewSpecialProperties_ViewBinding(ItemViewSpecialProperties target) {
    // The target is itself a View, so it serves as its own source.
    this(target, target);
  }

  @UiThread
  public ItemViewSpecialProperties_ViewBinding(ItemViewSpecialProperties target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has a different type; the
    // quoted field name is used in that error.
    target.horizontalList = Utils.findRequiredViewAsType(source, R.id.horizontal_list, "field 'horizontalList'", RecyclerView.class);
    target.waiting = Utils.findRequiredViewAsType(source, R.id.circleProgressBar, "field 'waiting'", SmartCircularProgressBar.class);
    target.more = Utils.findRequiredViewAsType(source, R.id.more, "field 'more'", Button.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ItemViewSpecialProperties target = this.target;
    // A second unbind fails here, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.horizontalList = null;
    target.waiting = null;
    target.more = null;
    target.title = null;
  }
}
