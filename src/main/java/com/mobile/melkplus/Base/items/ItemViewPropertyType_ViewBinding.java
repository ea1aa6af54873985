/*
 * Connects ItemViewPropertyType's icon, tikView, title and frame fields to children of a source
 * view, using the tile itself when no source is given, and clears them on unbind. A missing or
 * mistyped id makes findRequiredViewAsType throw with the quoted field name in its message. unbind
 * nulls target before the fields, so it works once and a second call throws IllegalStateException.
 */
package com.mobile.melkplus.Base.items;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mobile.melkplus.R;

public class ItemViewPropertyType_ViewBinding implements Unbinder {
  private ItemViewPropertyType target;

  @UiThread
  public ItemViewPropertyType_ViewBinding(ItemViewPropertyType target) {
    this(target, target);
  }

  @UiThread
  public ItemViewPropertyType_ViewBinding(ItemViewPropertyType target, View source) {
    this.target = target;

    target.iconView = Utils.findRequiredViewAsType(source, R.id.estate_icon, "field 'iconView'", ImageView.class);
    target.tikView = Utils.findRequiredViewAsType(source, R.id.tik, "field 'tikView'", ImageView.class);
    target.titleView = Utils.findRequiredViewAsType(source, R.id.title, "field 'titleView'", TextView.class);
    // frame is the view that later receives the tile's click listener, so the layout must provide
    // it as a RelativeLayout.
    target.frame = Utils.findRequiredViewAsType(source, R.id.frame, "field 'frame'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ItemViewPropertyType target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iconView = null;
    target.tikView = null;
    target.titleView = null;
    target.frame = null;
  }
}
