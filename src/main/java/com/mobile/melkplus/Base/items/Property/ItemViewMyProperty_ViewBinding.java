/*
 * Binds the menu and status views of ItemViewMyProperty by resource id, after the base binding has
 * bound the inherited ItemViewProperty views, and clears both sets on unbind. Butterknife's
 * findRequiredViewAsType throws if a view is missing or of another type, so the layout must
 * contain every id listed.
 */
package com.mobile.melkplus.Base.items.Property;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.internal.Utils;

import com.mobile.melkplus.R;

public class ItemViewMyProperty_ViewBinding extends ItemViewProperty_ViewBinding {
  private ItemViewMyProperty target;

  @UiThread
  public ItemViewMyProperty_ViewBinding(ItemViewMyProperty target) {
    // The item view itself is the root searched for the ids.
    this(target, target);
  }

  @UiThread
  public ItemViewMyProperty_ViewBinding(ItemViewMyProperty target, View source) {
    // Inherited fields are bound first, before the subclass fields.
    super(target, source);

    this.target = target;

    target.menu = Utils.findRequiredViewAsType(source, R.id.menu, "field 'menu'", LinearLayout.class);
    target.menuDelete = Utils.findRequiredViewAsType(source, R.id.delete, "field 'menuDelete'", LinearLayout.class);
    target.menuEdit = Utils.findRequiredViewAsType(source, R.id.edit, "field 'menuEdit'", LinearLayout.class);
    target.menuUpgrade = Utils.findRequiredViewAsType(source, R.id.upgrade, "field 'menuUpgrade'", LinearLayout.class);
    target.menuExtend = Utils.findRequiredViewAsType(source, R.id.extend, "field 'menuExtend'", LinearLayout.class);
    target.menuMore = Utils.findRequiredViewAsType(source, R.id.menu_more, "field 'menuMore'", ImageButton.class);
    target.confirmStatus = Utils.findRequiredViewAsType(source, R.id.confirm_status, "field 'confirmStatus'", ImageView.class);
  }

  @Override
  public void unbind() {
    ItemViewMyProperty target = this.target;
    // A second unbind throws. The target is cleared first, then this class's fields are nulled,
    // and finally super clears the inherited ones.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.menu = null;
    target.menuDelete = null;
    target.menuEdit = null;
    target.menuUpgrade = null;
    target.menuExtend = null;
    target.menuMore = null;
    target.confirmStatus = null;

    super.unbind();
  }
}
