/*
 * Connects FragmentPropertyDetails to its inflated layout. The constructor finds each required
 * view by its resource id inside source and stores it in the matching field of the fragment, and
 * unbind clears those fields again. The two calls form a pair: bind once when the view exists and
 * unbind once when it is torn down, since a second unbind throws. Lookups go through ButterKnife's
 * findRequiredViewAsType, which throws when a view is absent or of another type, so the layout
 * must contain every id listed here.
 */
package com.mobile.melkplus.SubmitProperty.SubmitFields.PropertyDetails;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TableRow;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mobile.melkplus.R;
import com.mobile.ruhallah.commons.widgets.SmartEditText;

public class FragmentPropertyDetails_ViewBinding implements Unbinder {
  /**
   * The fragment being bound. unbind sets it to null, which is how a repeated unbind is detected.
   */
  private FragmentPropertyDetails target;

  /**
   * Must run on the UI thread, after the layout behind source is inflated. A missing id stops
   * binding with an exception that names the field given in the quoted description.
   */
  @UiThread
  public FragmentPropertyDetails_ViewBinding(FragmentPropertyDetails target, View source) {
    this.target = target;

    // Each lookup casts to the widget class passed in. Changing a view's type in the layout needs
    // the matching change here and in the fragment's field.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // The first four containers (housing, geographical position, units in floor, room count) each
    // have a matching title TextView and icon ImageView below; usageDocument and animals have
    // neither.
    target.housing = Utils.findRequiredViewAsType(source, R.id.housing, "field 'housing'", LinearLayout.class);
    target.geographicalPosition = Utils.findRequiredViewAsType(source, R.id.geographical_position, "field 'geographicalPosition'", LinearLayout.class);
    target.unitsInFloor = Utils.findRequiredViewAsType(source, R.id.units_in_floor, "field 'unitsInFloor'", LinearLayout.class);
    target.roomCount = Utils.findRequiredViewAsType(source, R.id.room_count, "field 'roomCount'", LinearLayout.class);
    target.usageDocument = Utils.findRequiredViewAsType(source, R.id.usage_document, "field 'usageDocument'", LinearLayout.class);
    target.animals = Utils.findRequiredViewAsType(source, R.id.animals, "field 'animals'", LinearLayout.class);
    // Title TextViews, bound in the same group order as the containers above.
    target.housingTitle = Utils.findRequiredViewAsType(source, R.id.housing_title, "field 'housingTitle'", TextView.class);
    target.geographicalPositionTitle = Utils.findRequiredViewAsType(source, R.id.geographical_position_title, "field 'geographicalPositionTitle'", TextView.class);
    target.unitsInFloorTitle = Utils.findRequiredViewAsType(source, R.id.units_in_floor_title, "field 'unitsInFloorTitle'", TextView.class);
    target.roomCountTitle = Utils.findRequiredViewAsType(source, R.id.room_count_title, "field 'roomCountTitle'", TextView.class);
    // Icon ImageViews, again in the same group order as the containers and titles.
    target.housingIcon = Utils.findRequiredViewAsType(source, R.id.housing_icon, "field 'housingIcon'", ImageView.class);
    target.geographicalPositionIcon = Utils.findRequiredViewAsType(source, R.id.geographical_position_icon, "field 'geographicalPositionIcon'", ImageView.class);
    target.unitsInFloorIcon = Utils.findRequiredViewAsType(source, R.id.units_in_floor_icon, "field 'unitsInFloorIcon'", ImageView.class);
    target.roomCountIcon = Utils.findRequiredViewAsType(source, R.id.room_count_icon, "field 'roomCountIcon'", ImageView.class);
    target.done = Utils.findRequiredViewAsType(source, R.id.done, "field 'done'", Button.class);
    // Text inputs use SmartEditText from the commons widgets library rather than the platform
    // EditText.
    target.buildingArea = Utils.findRequiredViewAsType(source, R.id.building_area, "field 'buildingArea'", SmartEditText.class);
    target.floorCount = Utils.findRequiredViewAsType(source, R.id.floor_count, "field 'floorCount'", SmartEditText.class);
    target.floor = Utils.findRequiredViewAsType(source, R.id.floor, "field 'floor'", SmartEditText.class);
    // The id building_life fills the field ageOfBuilding, so the field name does not follow the id
    // here; trace this view by its id.
    target.ageOfBuilding = Utils.findRequiredViewAsType(source, R.id.building_life, "field 'ageOfBuilding'", SmartEditText.class);
    target.landArea = Utils.findRequiredViewAsType(source, R.id.land_area, "field 'landArea'", SmartEditText.class);
    target.previousJobs = Utils.findRequiredViewAsType(source, R.id.previous_jobs, "field 'previousJobs'", SmartEditText.class);
    target.overviewMainArea = Utils.findRequiredViewAsType(source, R.id.overview_main_area, "field 'overviewMainArea'", SmartEditText.class);
    target.widthPassage = Utils.findRequiredViewAsType(source, R.id.width_passage, "field 'widthPassage'", SmartEditText.class);
    target.licenseDescription = Utils.findRequiredViewAsType(source, R.id.license_description, "field 'licenseDescription'", SmartEditText.class);
    target.floorCountLicense = Utils.findRequiredViewAsType(source, R.id.floor_count_license, "field 'floorCountLicense'", SmartEditText.class);
    target.reformM = Utils.findRequiredViewAsType(source, R.id.reform_m, "field 'reformM'", SmartEditText.class);
    // buildingPermit and studentHouse are CheckBoxes, so each holds only a checked or unchecked
    // state.
    target.buildingPermit = Utils.findRequiredViewAsType(source, R.id.building_permit, "field 'buildingPermit'", CheckBox.class);
    target.studentHouse = Utils.findRequiredViewAsType(source, R.id.student_house, "field 'studentHouse'", CheckBox.class);
    // Row fields follow the row_ ids exactly, including row23_5 and row23_6, which sit between
    // row23 and row24.
    target.row1 = Utils.findRequiredViewAsType(source, R.id.row_1, "field 'row1'", TableRow.class);
    target.row2 = Utils.findRequiredViewAsType(source, R.id.row_2, "field 'row2'", TableRow.class);
    target.row3 = Utils.findRequiredViewAsType(source, R.id.row_3, "field 'row3'", TableRow.class);
    target.row4 = Utils.findRequiredViewAsType(source, R.id.row_4, "field 'row4'", TableRow.class);
    target.row5 = Utils.findRequiredViewAsType(source, R.id.row_5, "field 'row5'", TableRow.class);
    target.row6 = Utils.findRequiredViewAsType(source, R.id.row_6, "field 'row6'", TableRow.class);
    target.row7 = Utils.findRequiredViewAsType(source, R.id.row_7, "field 'row7'", TableRow.class);
    target.row8 = Utils.findRequiredViewAsType(source, R.id.row_8, "field 'row8'", TableRow.class);
    target.row10 = Utils.findRequiredViewAsType(source, R.id.row_10, "field 'row10'", TableRow.class);
    target.row11 = Utils.findRequiredViewAsType(source, R.id.row_11, "field 'row11'", TableRow.class);
    target.row12 = Utils.findRequiredViewAsType(source, R.id.row_12, "field 'row12'", TableRow.class);
    target.row13 = Utils.findRequiredViewAsType(source, R.id.row_13, "field 'row13'", TableRow.class);
    target.row14 = Utils.findRequiredViewAsType(source, R.id.row_14, "field 'row14'", TableRow.class);
    target.row15 = Utils.findRequiredViewAsType(source, R.id.row_15, "field 'row15'", TableRow.class);
    target.row16 = Utils.findRequiredViewAsType(source, R.id.row_16, "field 'row16'", TableRow.class);
    target.row17 = Utils.findRequiredViewAsType(source, R.id.row_17, "field 'row17'", TableRow.class);
    target.row18 = Utils.findRequiredViewAsType(source, R.id.row_18, "field 'row18'", TableRow.class);
    target.row19 = Utils.findRequiredViewAsType(source, R.id.row_19, "field 'row19'", TableRow.class);
    target.row20 = Utils.findRequiredViewAsType(source, R.id.row_20, "field 'row20'", TableRow.class);
    target.row21 = Utils.findRequiredViewAsType(source, R.id.row_21, "field 'row21'", TableRow.class);
    target.row22 = Utils.findRequiredViewAsType(source, R.id.row_22, "field 'row22'", TableRow.class);
    target.row23 = Utils.findRequiredViewAsType(source, R.id.row_23, "field 'row23'", TableRow.class);
    target.row23_5 = Utils.findRequiredViewAsType(source, R.id.row_23_5, "field 'row23_5'", TableRow.class);
    target.row23_6 = Utils.findRequiredViewAsType(source, R.id.row_23_6, "field 'row23_6'", TableRow.class);
    target.row24 = Utils.findRequiredViewAsType(source, R.id.row_24, "field 'row24'", TableRow.class);
    target.row25 = Utils.findRequiredViewAsType(source, R.id.row_25, "field 'row25'", TableRow.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FragmentPropertyDetails target = this.target;
    // Rejects a second unbind, or any unbind after the target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The binding is marked unbound before the fields are cleared. A later call then fails at the
    // check above even though this one is still clearing fields.
    this.target = null;

    // Every field assigned in the constructor is set back to null here. A field added to one list
    // must also be added to the other.
    target.toolbar = null;
    target.housing = null;
    target.geographicalPosition = null;
    target.unitsInFloor = null;
    target.roomCount = null;
    target.usageDocument = null;
    target.animals = null;
    target.housingTitle = null;
    target.geographicalPositionTitle = null;
    target.unitsInFloorTitle = null;
    target.roomCountTitle = null;
    target.housingIcon = null;
    target.geographicalPositionIcon = null;
    target.unitsInFloorIcon = null;
    target.roomCountIcon = null;
    target.done = null;
    target.buildingArea = null;
    target.floorCount = null;
    target.floor = null;
    target.ageOfBuilding = null;
    target.landArea = null;
    target.previousJobs = null;
    target.overviewMainArea = null;
    target.widthPassage = null;
    target.licenseDescription = null;
    target.floorCountLicense = null;
    target.reformM = null;
    target.buildingPermit = null;
    target.studentHouse = null;
    // Row references are cleared in the same order they were bound, ending with row25.
    target.row1 = null;
    target.row2 = null;
    target.row3 = null;
    target.row4 = null;
    target.row5 = null;
    target.row6 = null;
    target.row7 = null;
    target.row8 = null;
    target.row10 = null;
    target.row11 = null;
    target.row12 = null;
    target.row13 = null;
    target.row14 = null;
    target.row15 = null;
    target.row16 = null;
    target.row17 = null;
    target.row18 = null;
    target.row19 = null;
    target.row20 = null;
    target.row21 = null;
    target.row22 = null;
    target.row23 = null;
    target.row23_5 = null;
    target.row23_6 = null;
    target.row24 = null;
    target.row25 = null;
  }
}
