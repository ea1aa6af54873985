/*
 * Connects FragmentSearchRent's annotated view fields to the inflated layout and later disconnects
 * them. The constructor looks up each view in the given root by id and expected type and writes it
 * straight into the fragment's fields. unbind clears those fields along with the stored target,
 * and it can succeed only once per instance.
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

public class FragmentSearchRent_ViewBinding implements Unbinder {
  /**
   * Kept until unbind so the same fields can be cleared; null afterwards marks the binding as
   * already used.
   */
  private FragmentSearchRent target;

  @UiThread
  public FragmentSearchRent_ViewBinding(FragmentSearchRent target, View source) {
    this.target = target;

    target.frameTrust = Utils.findRequiredViewAsType(source, R.id.frame_trust, "field 'frameTrust'", FrameLayout.class);
    target.titleTrust = Utils.findRequiredViewAsType(source, R.id.title_trust, "field 'titleTrust'", TextView.class);
    target.trustStr = Utils.findRequiredViewAsType(source, R.id.trust_str, "field 'trustStr'", TextView.class);
    target.cardTrust = Utils.findRequiredViewAsType(source, R.id.card_trust, "field 'cardTrust'", CardView.class);
    target.frameRent = Utils.findRequiredViewAsType(source, R.id.frame_rent, "field 'frameRent'", FrameLayout.class);
    target.titleRent = Utils.findRequiredViewAsType(source, R.id.title_rent, "field 'titleRent'", TextView.class);
    target.rentStr = Utils.findRequiredViewAsType(source, R.id.rent_str, "field 'rentStr'", TextView.class);
    target.cardRent = Utils.findRequiredViewAsType(source, R.id.card_rent, "field 'cardRent'", CardView.class);
    target.apartment = Utils.findRequiredViewAsType(source, R.id.apartment, "field 'apartment'", ItemViewPropertyType.class);
    target.shop = Utils.findRequiredViewAsType(source, R.id.shop, "field 'shop'", ItemViewPropertyType.class);
    target.stockyards = Utils.findRequiredViewAsType(source, R.id.stockyards, "field 'stockyards'", ItemViewPropertyType.class);
    target.earth = Utils.findRequiredViewAsType(source, R.id.earth, "field 'earth'", ItemViewPropertyType.class);
    target.villa = Utils.findRequiredViewAsType(source, R.id.villa, "field 'villa'", ItemViewPropertyType.class);
    target.commercial = Utils.findRequiredViewAsType(source, R.id.commercial, "field 'commercial'", ItemViewPropertyType.class);
    target.factory = Utils.findRequiredViewAsType(source, R.id.factory, "field 'factory'", ItemViewPropertyType.class);
    target.farm = Utils.findRequiredViewAsType(source, R.id.farm, "field 'farm'", ItemViewPropertyType.class);
    target.searchBt = Utils.findRequiredViewAsType(source, R.id.search_bt, "field 'searchBt'", Button.class);
    target.locationButtonCity = Utils.findRequiredViewAsType(source, R.id.location_button_city, "field 'locationButtonCity'", LocationButton.class);
    target.locationButtonRegions = Utils.findRequiredViewAsType(source, R.id.location_button_regions, "field 'locationButtonRegions'", LocationButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FragmentSearchRent target = this.target;
    // A second call throws instead of silently doing nothing, since the target has already been
    // cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After these assignments the fragment no longer refers to the old views, and code that reads
    // these fields sees null until the next bind.
    target.frameTrust = null;
    target.titleTrust = null;
    target.trustStr = null;
    target.cardTrust = null;
    target.frameRent = null;
    target.titleRent = null;
    target.rentStr = null;
    target.cardRent = null;
    target.apartment = null;
    target.shop = null;
    target.stockyards = null;
    target.earth = null;
    target.villa = null;
    target.commercial = null;
    target.factory = null;
    target.farm = null;
    target.searchBt = null;
    target.locationButtonCity = null;
    target.locationButtonRegions = null;
  }
}
