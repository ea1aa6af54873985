/*
 * Connects the tile's icon, title, frame and tikView fields to children of a source view,
 * defaulting to the tile itself, and nulls them on unbind. Each lookup throws with the quoted
 * field name when the id is missing or of another type; unbind empties target before the fields,
 * so a second call throws IllegalStateException.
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

public class ItemViewAssignmentType_ViewBinding implements Unbinder {
  private ItemViewAssignmentType target;

  @UiThread
  public ItemViewAssignmentType_ViewBinding(ItemViewAssignmentType target) {
    this(target, target);
  }

  @UiThread
  public ItemViewAssignmentType_ViewBinding(ItemViewAssignmentType target, View source) {
    this.target = target;

    // The estate_icon id fills iconView, so any layout inflated by the tile must define that id.
    target.iconView = Utils.findRequiredViewAsType(source, R.id.estate_icon, "field 'iconView'", ImageView.class);
    target.titleView = Utils.findRequiredViewAsType(source, R.id.title, "field 'titleView'", TextView.class);
    target.frame = Utils.findRequiredViewAsType(source, R.id.frame, "field 'frame'", RelativeLayout.class);
    target.tikView = Utils.findRequiredViewAsType(source, R.id.tik, "field 'tikView'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ItemViewAssignmentType target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iconView = null;
    target.titleView = null;
    target.frame = null;
    target.tikView = null;
  }
}
