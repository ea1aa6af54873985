/*
 * Binds the filter dialog's view fields from its inflated layout and clears them again. The
 * constructor looks up each of the twelve views by id and casts it to the field's type. It fails
 * with an exception naming the field when a view is missing or has another type. unbind sets all
 * of them to null.
 */
package com.mobile.melkplus.MyAroundProperties;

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

public class FilterMyAroundPropertiesView_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; null marks the bindings as released.
   */
  private FilterMyAroundPropertiesView target;

  @UiThread
  public FilterMyAroundPropertiesView_ViewBinding(FilterMyAroundPropertiesView target,
      View source) {
    this.target = target;

    // Each quoted description appears only in the error raised when a required view can't be found
    // or cast.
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
    FilterMyAroundPropertiesView target = this.target;
    // A second unbind finds target already null and throws, so the bindings can be released only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Setting the fields to null drops the fragment's references to the old view tree.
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
