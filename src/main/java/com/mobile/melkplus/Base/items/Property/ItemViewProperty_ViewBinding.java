/*
 * Looks up every view used by the base property item by resource id in a source view, assigns each
 * to an ItemViewProperty field, and on unbind sets all those fields back to null. The one-argument
 * constructor searches the item itself, while the two-argument form takes any root view. Each
 * lookup uses Butterknife's required helpers, which throw when the id is absent or the view is not
 * of the named class, with the quoted field name in the message. ItemViewMyProperty_ViewBinding
 * extends this class and chains both its constructor and unbind to it.
 */
package com.mobile.melkplus.Base.items.Property;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mobile.melkplus.R;
import com.mobile.ruhallah.commons.widgets.SmartCircularProgressBar;

public class ItemViewProperty_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, and doubles as the marker that bindings are still
   * active.
   */
  private ItemViewProperty target;

  @UiThread
  public ItemViewProperty_ViewBinding(ItemViewProperty target) {
    this(target, target);
  }

  @UiThread
  public ItemViewProperty_ViewBinding(ItemViewProperty target, View source) {
    this.target = target;

    target.mainPic = Utils.findRequiredViewAsType(source, R.id.main_pic, "field 'mainPic'", SimpleDraweeView.class);
    target.frameAttrs = Utils.findRequiredViewAsType(source, R.id.frame_attrs, "field 'frameAttrs'", LinearLayout.class);
    target.frame = Utils.findRequiredViewAsType(source, R.id.frame, "field 'frame'", LinearLayout.class);
    target.favBtnView = Utils.findRequiredViewAsType(source, R.id.fav_btn, "field 'favBtnView'", ImageButton.class);
    target.favLoading = Utils.findRequiredViewAsType(source, R.id.fav_loading, "field 'favLoading'", SmartCircularProgressBar.class);
    target.assignmentTypeView = Utils.findRequiredViewAsType(source, R.id.assignment_type, "field 'assignmentTypeView'", TextView.class);
    target.propertyTypeView = Utils.findRequiredViewAsType(source, R.id.property_type, "field 'propertyTypeView'", TextView.class);
    // statusBar is looked up without a type, so any View with that id is accepted.
    target.statusBar = Utils.findRequiredView(source, R.id.status_bar, "field 'statusBar'");
    target.titleView = Utils.findRequiredViewAsType(source, R.id.title, "field 'titleView'", TextView.class);
    target.addressView = Utils.findRequiredViewAsType(source, R.id.address, "field 'addressView'", TextView.class);
    target.priceView = Utils.findRequiredViewAsType(source, R.id.price, "field 'priceView'", TextView.class);
    target.offPriceView = Utils.findRequiredViewAsType(source, R.id.off_price, "field 'offPriceView'", TextView.class);
    target.prepaymentView = Utils.findRequiredViewAsType(source, R.id.prepayment, "field 'prepaymentView'", TextView.class);
    target.rentView = Utils.findRequiredViewAsType(source, R.id.rent, "field 'rentView'", TextView.class);
    target.stickerTextView = Utils.findRequiredViewAsType(source, R.id.sticker_text, "field 'stickerTextView'", TextView.class);
    target.stickerLayout = Utils.findRequiredViewAsType(source, R.id.sticker_layout, "field 'stickerLayout'", FrameLayout.class);
    target.stickerImageView = Utils.findRequiredViewAsType(source, R.id.sticker_view, "field 'stickerImageView'", ImageView.class);
    target.expireOffFrame = Utils.findRequiredViewAsType(source, R.id.expire_off_frame, "field 'expireOffFrame'", LinearLayout.class);
    target.expireOffDay = Utils.findRequiredViewAsType(source, R.id.expire_off_day, "field 'expireOffDay'", TextView.class);
    target.expireOffHour = Utils.findRequiredViewAsType(source, R.id.expire_off_hour, "field 'expireOffHour'", TextView.class);
  }

  /**
   * CallSuper requires overriding unbinds, such as the subclass's, to call this one.
   */
  @Override
  @CallSuper
  public void unbind() {
    ItemViewProperty target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so a second call hits the throw above.
    this.target = null;

    target.mainPic = null;
    target.frameAttrs = null;
    target.frame = null;
    target.favBtnView = null;
    target.favLoading = null;
    target.assignmentTypeView = null;
    target.propertyTypeView = null;
    target.statusBar = null;
    target.titleView = null;
    target.addressView = null;
    target.priceView = null;
    target.offPriceView = null;
    target.prepaymentView = null;
    target.rentView = null;
    target.stickerTextView = null;
    target.stickerLayout = null;
    target.stickerImageView = null;
    target.expireOffFrame = null;
    target.expireOffDay = null;
    target.expireOffHour = null;
  }
}
