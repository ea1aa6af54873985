/*
 * Connects the dashboard fragment's view fields to views in its inflated layout and clears them
 * again. The constructor looks up each layout id under the given root and stores the view in the
 * matching field of the fragment. unbind() later sets those same fields back to null. Between the
 * two calls, the binding keeps the fragment as its target, and the null target after unbind marks
 * the binding as spent. The constructor must therefore run before the fields are read, and unbind
 * may run only once.
 */
package com.mobile.melkplus.Dashboard;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mobile.melkplus.Base.widgets.LocationButtons.LocationSimpleTextView;
import com.mobile.melkplus.R;

public class FragmentDashboard_ViewBinding implements Unbinder {
  /**
   * Holds the bound fragment until unbind; null afterwards, which is how a repeated unbind is
   * detected.
   */
  private FragmentDashboard target;

  /**
   * Every lookup is required, so a layout lacking one of these ids, or holding a view of another
   * class under it, makes the library throw right here with the quoted field name in the message,
   * rather than leaving a null field.
   */
  @UiThread
  public FragmentDashboard_ViewBinding(FragmentDashboard target, View source) {
    this.target = target;

    target.saleBt = Utils.findRequiredViewAsType(source, R.id.sale_bt, "field 'saleBt'", LinearLayout.class);
    target.mortgageAndRentBt = Utils.findRequiredViewAsType(source, R.id.mortgage_and_rent_bt, "field 'mortgageAndRentBt'", LinearLayout.class);
    target.preSaleBt = Utils.findRequiredViewAsType(source, R.id.pre_sale, "field 'preSaleBt'", LinearLayout.class);
    target.mainFrame = Utils.findRequiredViewAsType(source, R.id.main_frame, "field 'mainFrame'", RelativeLayout.class);
    target.sectionCircle = Utils.findRequiredViewAsType(source, R.id.section_circle, "field 'sectionCircle'", LinearLayout.class);
    // Bound as a plain View with no class check, so any view type under this id is accepted.
    target.background = Utils.findRequiredView(source, R.id.background, "field 'background'");
    target.floatingMenu = Utils.findRequiredViewAsType(source, R.id.floating_menu, "field 'floatingMenu'", RelativeLayout.class);
    target.saleFab = Utils.findRequiredViewAsType(source, R.id.sale_fab, "field 'saleFab'", FloatingActionButton.class);
    target.preSaleFab = Utils.findRequiredViewAsType(source, R.id.pre_sale_fab, "field 'preSaleFab'", FloatingActionButton.class);
    target.mortgageAndRentFab = Utils.findRequiredViewAsType(source, R.id.mortgage_and_rent_fab, "field 'mortgageAndRentFab'", FloatingActionButton.class);
    target.urgentSaleMenu = Utils.findRequiredViewAsType(source, R.id.urgent_sale_menu, "field 'urgentSaleMenu'", Button.class);
    target.favoriteMenu = Utils.findRequiredViewAsType(source, R.id.favorite_menu, "field 'favoriteMenu'", Button.class);
    target.searchMenu = Utils.findRequiredViewAsType(source, R.id.search_menu, "field 'searchMenu'", Button.class);
    target.myAroundProperty = Utils.findRequiredViewAsType(source, R.id.my_around_property, "field 'myAroundProperty'", Button.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.iconApp = Utils.findRequiredViewAsType(source, R.id.icon_app, "field 'iconApp'", ImageView.class);
    target.sectionCircleTitle = Utils.findRequiredViewAsType(source, R.id.section_circle_title, "field 'sectionCircleTitle'", TextView.class);
    // The layout id is provinces while the field is locationSelection, so renaming either side
    // means editing this line.
    target.locationSelection = Utils.findRequiredViewAsType(source, R.id.provinces, "field 'locationSelection'", LocationSimpleTextView.class);
  }

  /**
   * Subclasses that override this must call through, because the annotation demands it and the
   * fields are cleared only here.
   */
  @Override
  @CallSuper
  public void unbind() {
    FragmentDashboard target = this.target;
    // A second call finds the target already null and fails instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Detached before the fields are cleared, so even a later failure cannot leave the binding
    // usable again.
    this.target = null;

    // Releases every view reference set in the constructor, one for one, so the fragment does not
    // keep a destroyed view tree alive.
    target.saleBt = null;
    target.mortgageAndRentBt = null;
    target.preSaleBt = null;
    target.mainFrame = null;
    target.sectionCircle = null;
    target.background = null;
    target.floatingMenu = null;
    target.saleFab = null;
    target.preSaleFab = null;
    target.mortgageAndRentFab = null;
    target.urgentSaleMenu = null;
    target.favoriteMenu = null;
    target.searchMenu = null;
    target.myAroundProperty = null;
    target.toolbar = null;
    target.iconApp = null;
    target.sectionCircleTitle = null;
    target.locationSelection = null;
  }
}
