/*
 * Fills the filter dialog's toolbar, two location buttons and agency name field from the inflated
 * root view, and nulls them on unbind. Each lookup requires a view with the given id and type, and
 * the quoted string names the field in the error raised otherwise.
 */
package com.mobile.melkplus.AgenciesList;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TextInputEditText;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mobile.melkplus.Base.widgets.LocationButtons.LocationButton;
import com.mobile.melkplus.R;

public class AgencyFilterFragment_ViewBinding implements Unbinder {
  private AgencyFilterFragment target;

  @UiThread
  public AgencyFilterFragment_ViewBinding(AgencyFilterFragment target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.locationButtonCity = Utils.findRequiredViewAsType(source, R.id.location_button_city, "field 'locationButtonCity'", LocationButton.class);
    target.locationButtonRegions = Utils.findRequiredViewAsType(source, R.id.location_button_regions, "field 'locationButtonRegions'", LocationButton.class);
    target.agencyName = Utils.findRequiredViewAsType(source, R.id.agency_name, "field 'agencyName'", TextInputEditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AgencyFilterFragment target = this.target;
    // Because the first call clears target, unbinding twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the fragment's references to the bound views.
    target.toolbar = null;
    target.locationButtonCity = null;
    target.locationButtonRegions = null;
    target.agencyName = null;
  }
}
