/*
 * Connects the four view fields of LocationSelectionFrame to views in its inflated layout.
 * ButterKnife.bind in the frame's onCreateView leads to this constructor, which looks each view up
 * by id and expected type, and unbind sets the fields back to null.
 */
package com.mobile.melkplus.Base.widgets.locationselector;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mobile.melkplus.R;

public class LocationSelectionFrame_ViewBinding implements Unbinder {
  private LocationSelectionFrame target;

  @UiThread
  public LocationSelectionFrame_ViewBinding(LocationSelectionFrame target, View source) {
    this.target = target;

    // Each lookup throws if source has no view with that id, or if the view found is of another
    // type.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.selectAll = Utils.findRequiredViewAsType(source, R.id.select_all, "field 'selectAll'", CheckBox.class);
    target.selectedLocationsListView = Utils.findRequiredViewAsType(source, R.id.recyclerview_checkboxes, "field 'selectedLocationsListView'", RecyclerView.class);
    target.searchBox = Utils.findRequiredViewAsType(source, R.id.search_box, "field 'searchBox'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LocationSelectionFrame target = this.target;
    // A second unbind throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.selectAll = null;
    target.selectedLocationsListView = null;
    target.searchBox = null;
  }
}
