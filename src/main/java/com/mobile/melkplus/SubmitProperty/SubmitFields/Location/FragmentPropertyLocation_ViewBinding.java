/*
 * Connects FragmentPropertyLocation's fourteen annotated view fields to the views of an inflated
 * layout. The constructor looks up each view by its resource id in the source view and assigns it
 * to the matching field, and unbind later sets every one of those fields back to null. The two
 * calls must come in that order, and unbind works only once.
 */
package com.mobile.melkplus.SubmitProperty.SubmitFields.Location;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.CardView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lapism.searchview.SearchView;
import com.mobile.melkplus.Base.widgets.LocationButtons.LocationButton;
import com.mobile.melkplus.R;
import com.mobile.ruhallah.commons.widgets.SmartCircularProgressBar;

public class FragmentPropertyLocation_ViewBinding implements Unbinder {
  /**
   * Holds the bound fragment; set to null by unbind, which marks the bindings as cleared.
   */
  private FragmentPropertyLocation target;

  /**
   * Each lookup requires the view to exist and be of the stated class, otherwise it throws with
   * the quoted field name in the message; the fragment's setup code depends on every field being
   * non-null.
   */
  @UiThread
  public FragmentPropertyLocation_ViewBinding(FragmentPropertyLocation target, View source) {
    this.target = target;

    target.address = Utils.findRequiredViewAsType(source, R.id.address, "field 'address'", EditText.class);
    target.enter = Utils.findRequiredViewAsType(source, R.id.enter, "field 'enter'", Button.class);
    target.showLength = Utils.findRequiredViewAsType(source, R.id.show_length, "field 'showLength'", TextView.class);
    target.pinOnMap = Utils.findRequiredViewAsType(source, R.id.pin_on_map, "field 'pinOnMap'", FloatingActionButton.class);
    target.searchBar = Utils.findRequiredViewAsType(source, R.id.searchBar, "field 'searchBar'", SearchView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scrollView'", ScrollView.class);
    target.mapCard = Utils.findRequiredViewAsType(source, R.id.card, "field 'mapCard'", CardView.class);
    target.locationFrame = Utils.findRequiredViewAsType(source, R.id.location_frame, "field 'locationFrame'", FrameLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.circleProgressBar, "field 'progressBar'", SmartCircularProgressBar.class);
    target.centerIcon = Utils.findRequiredViewAsType(source, R.id.center_icon, "field 'centerIcon'", ImageView.class);
    target.searchBarFrame = Utils.findRequiredViewAsType(source, R.id.frame_search_view, "field 'searchBarFrame'", FrameLayout.class);
    target.locationButtonCity = Utils.findRequiredViewAsType(source, R.id.location_button_city, "field 'locationButtonCity'", LocationButton.class);
    target.locationButtonRegions = Utils.findRequiredViewAsType(source, R.id.location_button_regions, "field 'locationButtonRegions'", LocationButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FragmentPropertyLocation target = this.target;
    // A second unbind call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields are, so the binding no longer points at the
    // fragment.
    this.target = null;

    // Nulling every field releases the views held by the fragment; any later use of those fields
    // would fail with a NullPointerException.
    target.address = null;
    target.enter = null;
    target.showLength = null;
    target.pinOnMap = null;
    target.searchBar = null;
    target.scrollView = null;
    target.mapCard = null;
    target.locationFrame = null;
    target.toolbar = null;
    target.progressBar = null;
    target.centerIcon = null;
    target.searchBarFrame = null;
    target.locationButtonCity = null;
    target.locationButtonRegions = null;
  }
}
