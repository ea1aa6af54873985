/*
 * Connects FragmentPropertyType to its layout for ButterKnife. The constructor looks up each
 * annotated view in the inflated source by id and assigns it to the matching field, and unbind
 * sets those fields back to null. The constructor must run before the fragment uses the fields,
 * and unbind may be called only once.
 */
package com.mobile.melkplus.SubmitProperty.SubmitFields.PropertyType;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mobile.melkplus.Base.items.ItemViewPropertyType;
import com.mobile.melkplus.R;

public class FragmentPropertyType_ViewBinding implements Unbinder {
  private FragmentPropertyType target;

  @UiThread
  public FragmentPropertyType_ViewBinding(FragmentPropertyType target, View source) {
    this.target = target;

    // findRequiredViewAsType fails when the id is missing from the layout or the view is not of
    // the given class, and the quoted field name identifies the field in that error.
    target.apartment = Utils.findRequiredViewAsType(source, R.id.apartment, "field 'apartment'", ItemViewPropertyType.class);
    target.shop = Utils.findRequiredViewAsType(source, R.id.shop, "field 'shop'", ItemViewPropertyType.class);
    target.stockyards = Utils.findRequiredViewAsType(source, R.id.stockyards, "field 'stockyards'", ItemViewPropertyType.class);
    target.earth = Utils.findRequiredViewAsType(source, R.id.earth, "field 'earth'", ItemViewPropertyType.class);
    target.villa = Utils.findRequiredViewAsType(source, R.id.villa, "field 'villa'", ItemViewPropertyType.class);
    target.commercial = Utils.findRequiredViewAsType(source, R.id.commercial, "field 'commercial'", ItemViewPropertyType.class);
    target.farm = Utils.findRequiredViewAsType(source, R.id.farm, "field 'farm'", ItemViewPropertyType.class);
    target.factory = Utils.findRequiredViewAsType(source, R.id.factory, "field 'factory'", ItemViewPropertyType.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FragmentPropertyType target = this.target;
    // Clearing target before the fields makes a second unbind throw here instead of clearing
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.apartment = null;
    target.shop = null;
    target.stockyards = null;
    target.earth = null;
    target.villa = null;
    target.commercial = null;
    target.farm = null;
    target.factory = null;
    target.toolbar = null;
  }
}
