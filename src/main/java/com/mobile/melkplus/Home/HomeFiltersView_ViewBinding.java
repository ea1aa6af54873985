/*
 * Fills HomeFiltersView's twelve view fields from the inflated layout by resource id, and sets
 * them back to null on unbind. ButterKnife.bind in HomeFiltersView.onCreateView creates it, so it
 * works on the root view inflated there.
 */
package com.mobile.melkplus.Home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mobile.melkplus.Base.items.ItemViewAssignmentType;
import com.mobile.melkplus.Base.items.ItemViewPropertyType;
import com.mobile.melkplus.R;

public class HomeFiltersView_ViewBinding implements Unbinder {
  /**
   * Holds the dialog until unbind. Null means the bindings have been cleared.
   */
  private HomeFiltersView target;

  @UiThread
  public HomeFiltersView_ViewBinding(HomeFiltersView target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type. The quoted
    // field name appears in that error message.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.saleAndBuy = Utils.findRequiredViewAsType(source, R.id.sale_and_buy, "field 'saleAndBuy'", ItemViewAssignmentType.class);
    target.mortgageAndRent = Utils.findRequiredViewAsType(source, R.id.mortgage_and_rent, "field 'mortgageAndRent'", ItemViewAssignmentType.class);
    target.apartment = Utils.findRequiredViewAsType(source, R.id.apartment, "field 'apartment'", ItemViewPropertyType.class);
    target.shop = Utils.findRequiredViewAsType(source, R.id.shop, "field 'shop'", ItemViewPropertyType.class);
    target.stockyards = Utils.findRequiredViewAsType(source, R.id.stockyards, "field 'stockyards'", ItemViewPropertyType.class);
    target.earth = Utils.findRequiredViewAsType(source, R.id.earth, "field 'earth'", ItemViewPropertyType.class);
    target.villa = Utils.findRequiredViewAsType(source, R.id.villa, "field 'villa'", ItemViewPropertyType.class);
    target.commercial = Utils.findRequiredViewAsType(source, R.id.commercial, "field 'commercial'", ItemViewPropertyType.class);
    target.farm = Utils.findRequiredViewAsType(source, R.id.farm, "field 'farm'", ItemViewPropertyType.class);
    target.factory = Utils.findRequiredViewAsType(source, R.id.factory, "field 'factory'", ItemViewPropertyType.class);
    target.frame = Utils.findRequiredViewAsType(source, R.id.frame, "field 'frame'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeFiltersView target = this.target;
    // A second unbind throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are cleared, so later calls see the cleared
    // state.
    this.target = null;

    target.toolbar = null;
    target.saleAndBuy = null;
    target.mortgageAndRent = null;
    target.apartment = null;
    target.shop = null;
    target.stockyards = null;
    target.earth = null;
    target.villa = null;
    target.commercial = null;
    target.farm = null;
    target.factory = null;
    target.frame = null;
  }
}
