/*
 * Fills the fragment's @BindView fields from a root view. The constructor looks up each id,
 * requires the view to exist and to have the field's type, and assigns it to the target. unbind
 * first drops the target reference and then clears every field it set. ButterKnife.bind in the
 * fragment creates this object. rootView and seekBarPrice are not touched here, because neither is
 * annotated.
 */
package com.mobile.melkplus.Search;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mobile.melkplus.Base.items.ItemViewPropertyType;
import com.mobile.melkplus.Base.widgets.LocationButtons.LocationButton;
import com.mobile.melkplus.R;

public class FragmentSearchSale_ViewBinding implements Unbinder {
  private FragmentSearchSale target;

  /**
   * Each lookup passes the quoted field name so that a failure names the field whose id is missing
   * or whose view has the wrong type.
   */
  @UiThread
  public FragmentSearchSale_ViewBinding(FragmentSearchSale target, View source) {
    this.target = target;

    target.framePrice = Utils.findRequiredViewAsType(source, R.id.frame_price, "field 'framePrice'", FrameLayout.class);
    target.titlePrice = Utils.findRequiredViewAsType(source, R.id.title_price, "field 'titlePrice'", TextView.class);
    target.priceStr = Utils.findRequiredViewAsType(source, R.id.price_str, "field 'priceStr'", TextView.class);
    target.cardPrice = Utils.findRequiredViewAsType(source, R.id.card_price, "field 'cardPrice'", CardView.class);
    target.apartment = Utils.findRequiredViewAsType(source, R.id.apartment, "field 'apartment'", ItemViewPropertyType.class);
    target.shop = Utils.findRequiredViewAsType(source, R.id.shop, "field 'shop'", ItemViewPropertyType.class);
    target.stockyards = Utils.findRequiredViewAsType(source, R.id.stockyards, "field 'stockyards'", ItemViewPropertyType.class);
    target.earth = Utils.findRequiredViewAsType(source, R.id.earth, "field 'earth'", ItemViewPropertyType.class);
    target.villa = Utils.findRequiredViewAsType(source, R.id.villa, "field 'villa'", ItemViewPropertyType.class);
    target.commercial = Utils.findRequiredViewAsType(source, R.id.commercial, "field 'commercial'", ItemViewPropertyType.class);
    target.farm = Utils.findRequiredViewAsType(source, R.id.farm, "field 'farm'", ItemViewPropertyType.class);
    target.factory = Utils.findRequiredViewAsType(source, R.id.factory, "field 'factory'", ItemViewPropertyType.class);
    target.searchBt = Utils.findRequiredViewAsType(source, R.id.search_bt, "field 'searchBt'", Button.class);
    target.locationButtonCity = Utils.findRequiredViewAsType(source, R.id.location_button_city, "field 'locationButtonCity'", LocationButton.class);
    target.locationButtonRegions = Utils.findRequiredViewAsType(source, R.id.location_button_regions, "field 'locationButtonRegions'", LocationButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FragmentSearchSale target = this.target;
    // A second unbind throws, because the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields, so this binding no longer holds the fragment
    // even while the fields are being reset.
    this.target = null;

    target.framePrice = null;
    target.titlePrice = null;
    target.priceStr = null;
    target.cardPrice = null;
    target.apartment = null;
    target.shop = null;
    target.stockyards = null;
    target.earth = null;
    target.villa = null;
    target.commercial = null;
    target.farm = null;
    target.factory = null;
    target.searchBt = null;
    target.locationButtonCity = null;
    target.locationButtonRegions = null;
  }
}
