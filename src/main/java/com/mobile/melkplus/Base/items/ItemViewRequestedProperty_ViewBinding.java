package com.mobile.melkplus.Base.items;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mobile.melkplus.R;

public class ItemViewRequestedProperty_ViewBinding implements Unbinder {
  private ItemViewRequestedProperty target;

  @UiThread
  public ItemViewRequestedProperty_ViewBinding(ItemViewRequestedProperty target) {
    // The target also serves as the source because the row's layout is inflated into the row
    // itself.
    this(target, target);
  }

  @UiThread
  public ItemViewRequestedProperty_ViewBinding(ItemViewRequestedProperty target, View source) {
    this.target = target;

    // Each lookup throws with the quoted field name if the id is absent or the view is not of the
    // given type.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.address = Utils.findRequiredViewAsType(source, R.id.address, "field 'address'", TextView.class);
    target.resultTxt = Utils.findRequiredViewAsType(source, R.id.result_txt, "field 'resultTxt'", TextView.class);
    target.date = Utils.findRequiredViewAsType(source, R.id.date, "field 'date'", TextView.class);
    target.deleteBtn = Utils.findRequiredViewAsType(source, R.id.delete_btn, "field 'deleteBtn'", ImageButton.class);
    target.resultSection = Utils.findRequiredViewAsType(source, R.id.result_section, "field 'resultSection'", LinearLayout.class);
    target.price = Utils.findRequiredViewAsType(source, R.id.price, "field 'price'", TextView.class);
    target.meterOfProperty = Utils.findRequiredViewAsType(source, R.id.meter_of_property, "field 'meterOfProperty'", TextView.class);
    target.roomCount = Utils.findRequiredViewAsType(source, R.id.room_count, "field 'roomCount'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ItemViewRequestedProperty target = this.target;
    // The target left null by an earlier unbind makes a repeated call fail.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After these lines the row's view fields are null, so code in the row must not use them once
    // unbind has run.
    target.title = null;
    target.address = null;
    target.resultTxt = null;
    target.date = null;
    target.deleteBtn = null;
    target.resultSection = null;
    target.price = null;
    target.meterOfProperty = null;
    target.roomCount = null;
  }
}
