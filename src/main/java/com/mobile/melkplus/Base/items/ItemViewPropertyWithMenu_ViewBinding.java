/*
 * Looks up each view that ItemViewPropertyWithMenu marks with @BindView, checks its type and
 * stores it in the matching field; unbind sets all those fields back to null. The binding keeps
 * its target until unbind, which may run only once per binding object.
 */
package com.mobile.melkplus.Base.items;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mobile.melkplus.R;

public class ItemViewPropertyWithMenu_ViewBinding implements Unbinder {
  private ItemViewPropertyWithMenu target;

  @UiThread
  public ItemViewPropertyWithMenu_ViewBinding(ItemViewPropertyWithMenu target) {
    // The one-argument form searches the target itself, which works because the row inflates its
    // layout into itself.
    this(target, target);
  }

  @UiThread
  public ItemViewPropertyWithMenu_ViewBinding(ItemViewPropertyWithMenu target, View source) {
    this.target = target;

    // findRequiredViewAsType throws an exception naming the quoted field if the id is missing from
    // the source or the view is of another type.
    target.mainPic = Utils.findRequiredViewAsType(source, R.id.main_pic, "field 'mainPic'", ImageView.class);
    target.frameAttrs = Utils.findRequiredViewAsType(source, R.id.frame_attrs, "field 'frameAttrs'", LinearLayout.class);
    target.frame = Utils.findRequiredViewAsType(source, R.id.frame, "field 'frame'", RelativeLayout.class);
    target.favBtnView = Utils.findRequiredViewAsType(source, R.id.fav_btn, "field 'favBtnView'", ImageButton.class);
    target.assignmentTypeView = Utils.findRequiredViewAsType(source, R.id.assignment_type, "field 'assignmentTypeView'", TextView.class);
    target.propertyTypeView = Utils.findRequiredViewAsType(source, R.id.property_type, "field 'propertyTypeView'", TextView.class);
    // statusBar is declared as a plain View, so this lookup needs no cast.
    target.statusBar = Utils.findRequiredView(source, R.id.status_bar, "field 'statusBar'");
    target.titleView = Utils.findRequiredViewAsType(source, R.id.title, "field 'titleView'", TextView.class);
    target.addressView = Utils.findRequiredViewAsType(source, R.id.address, "field 'addressView'", TextView.class);
    target.priceView = Utils.findRequiredViewAsType(source, R.id.price, "field 'priceView'", TextView.class);
    target.prepaymentView = Utils.findRequiredViewAsType(source, R.id.prepayment, "field 'prepaymentView'", TextView.class);
    target.rentView = Utils.findRequiredViewAsType(source, R.id.rent, "field 'rentView'", TextView.class);
    target.menu = Utils.findRequiredViewAsType(source, R.id.menu, "field 'menu'", LinearLayout.class);
    target.menuDelete = Utils.findRequiredViewAsType(source, R.id.delete, "field 'menuDelete'", LinearLayout.class);
    target.menuEdit = Utils.findRequiredViewAsType(source, R.id.edit, "field 'menuEdit'", LinearLayout.class);
    target.menuUpgrade = Utils.findRequiredViewAsType(source, R.id.upgrade, "field 'menuUpgrade'", LinearLayout.class);
    target.menuExtend = Utils.findRequiredViewAsType(source, R.id.extend, "field 'menuExtend'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ItemViewPropertyWithMenu target = this.target;
    // A second unbind throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the target first marks this binding as used, which is what the guard above checks.
    this.target = null;

    target.mainPic = null;
    target.frameAttrs = null;
    target.frame = null;
    target.favBtnView = null;
    target.assignmentTypeView = null;
    target.propertyTypeView = null;
    target.statusBar = null;
    target.titleView = null;
    target.addressView = null;
    target.priceView = null;
    target.prepaymentView = null;
    target.rentView = null;
    target.menu = null;
    target.menuDelete = null;
    target.menuEdit = null;
    target.menuUpgrade = null;
    target.menuExtend = null;
  }
}
