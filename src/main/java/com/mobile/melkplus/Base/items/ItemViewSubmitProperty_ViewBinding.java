/*
 * Connects ItemViewSubmitProperty's view fields to the child views of its inflated layout and
 * clears them again. The constructor looks up each id under the source view and assigns it to the
 * matching field; unbind nulls those fields and can succeed only once per binding.
 */
package com.mobile.melkplus.Base.items;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mobile.melkplus.R;

public class ItemViewSubmitProperty_ViewBinding implements Unbinder {
  private ItemViewSubmitProperty target;

  @UiThread
  public ItemViewSubmitProperty_ViewBinding(ItemViewSubmitProperty target) {
    // Searches the target itself, for when the item view is its own layout root.
    this(target, target);
  }

  @UiThread
  public ItemViewSubmitProperty_ViewBinding(ItemViewSubmitProperty target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing under source or its view is not of the
    // given class, so each id here must exist in the layout with that type.
    target.frame = Utils.findRequiredViewAsType(source, R.id.frame, "field 'frame'", LinearLayout.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.subTitle = Utils.findRequiredViewAsType(source, R.id.sub_title, "field 'subTitle'", TextView.class);
    target.icon = Utils.findRequiredViewAsType(source, R.id.estate_icon, "field 'icon'", ImageView.class);
    target.arrow = Utils.findRequiredViewAsType(source, R.id.arrow, "field 'arrow'", ImageView.class);
    target.frameIcon = Utils.findRequiredViewAsType(source, R.id.frame_icon, "field 'frameIcon'", LinearLayout.class);
    target.cardView = Utils.findRequiredViewAsType(source, R.id.card, "field 'cardView'", CardView.class);
    target.dot1 = Utils.findRequiredViewAsType(source, R.id.dot_1, "field 'dot1'", ImageView.class);
    target.dot2 = Utils.findRequiredViewAsType(source, R.id.dot_2, "field 'dot2'", ImageView.class);
    target.dot3 = Utils.findRequiredViewAsType(source, R.id.dot_3, "field 'dot3'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ItemViewSubmitProperty target = this.target;
    // A second unbind finds target already null and throws; clearing this.target before the fields
    // marks the binding as released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.frame = null;
    target.title = null;
    target.subTitle = null;
    target.icon = null;
    target.arrow = null;
    target.frameIcon = null;
    target.cardView = null;
    target.dot1 = null;
    target.dot2 = null;
    target.dot3 = null;
  }
}
