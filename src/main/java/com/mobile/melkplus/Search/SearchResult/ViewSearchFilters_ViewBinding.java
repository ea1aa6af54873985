/*
 * Looks up each view that ViewSearchFilters needs from a given root view and stores it into that
 * object's fields, then clears them again on request. The constructor does every lookup in one
 * pass. If the layout lacks one of these ids, or holds a view of a different class under it, the
 * lookup throws at that point rather than leaving the field null. unbind must run at most once
 * after construction. It drops its link to the target first and then sets every field it assigned
 * back to null, so the old view tree is no longer referenced through them.
 */
package com.mobile.melkplus.Search.SearchResult;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.CheckBox;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mobile.melkplus.R;
import com.mobile.ruhallah.commons.widgets.SmartTextView;

import me.bendik.simplerangeview.SimpleRangeView;

/**
 * Implements ButterKnife's Unbinder so the owner can keep this object and call unbind when its
 * views go away; the binder holds no views itself, only the target whose fields it fills.
 */
public class ViewSearchFilters_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until the first unbind; unbind relies on its null state to detect a
   * repeated call.
   */
  private ViewSearchFilters target;

  /**
   * Must run on the main thread, as the UiThread annotation marks, since it reads the view tree.
   * source is the root searched for every id below, and each lookup passes the field name so a
   * failure message names the field whose view was missing or had the wrong class.
   */
  @UiThread
  public ViewSearchFilters_ViewBinding(ViewSearchFilters target, View source) {
    this.target = target;

    // Each call finds the view by id under source and checks it against the given class; if, for
    // example, R.id.seek_bar_meter resolved to a plain TextView, the check fails and construction
    // stops before any later field is set.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // Nine SimpleRangeView sliders, one per numeric filter, bound in the same way as the toolbar.
    target.seekBarUnitsPerFloor = Utils.findRequiredViewAsType(source, R.id.seek_bar_units_per_floor, "field 'seekBarUnitsPerFloor'", SimpleRangeView.class);
    target.seekBarRoomCount = Utils.findRequiredViewAsType(source, R.id.seek_bar_room_count, "field 'seekBarRoomCount'", SimpleRangeView.class);
    target.seekBarMeter = Utils.findRequiredViewAsType(source, R.id.seek_bar_meter, "field 'seekBarMeter'", SimpleRangeView.class);
    target.seekBarLifeOfProperty = Utils.findRequiredViewAsType(source, R.id.seek_bar_life_of_property, "field 'seekBarLifeOfProperty'", SimpleRangeView.class);
    target.seekBarFloors = Utils.findRequiredViewAsType(source, R.id.seek_bar_floors, "field 'seekBarFloors'", SimpleRangeView.class);
    target.seekBarFloorNum = Utils.findRequiredViewAsType(source, R.id.seek_bar_floor_num, "field 'seekBarFloorNum'", SimpleRangeView.class);
    target.seekBarLandArea = Utils.findRequiredViewAsType(source, R.id.seek_bar_land_area, "field 'seekBarLandArea'", SimpleRangeView.class);
    target.seekBarWidthPassage = Utils.findRequiredViewAsType(source, R.id.seek_bar_width_passage, "field 'seekBarWidthPassage'", SimpleRangeView.class);
    target.seekBarWidthProperty = Utils.findRequiredViewAsType(source, R.id.seek_bar_width_property, "field 'seekBarWidthProperty'", SimpleRangeView.class);
    // Titles must be SmartTextView instances in the layout, or the type check fails.
    target.titleMeter = Utils.findRequiredViewAsType(source, R.id.title_meter, "field 'titleMeter'", SmartTextView.class);
    target.titleRoomCount = Utils.findRequiredViewAsType(source, R.id.title_room_count, "field 'titleRoomCount'", SmartTextView.class);
    target.titleLifeOfProperty = Utils.findRequiredViewAsType(source, R.id.title_life_of_property, "field 'titleLifeOfProperty'", SmartTextView.class);
    target.titleFloors = Utils.findRequiredViewAsType(source, R.id.title_floors, "field 'titleFloors'", SmartTextView.class);
    target.titleFloorNum = Utils.findRequiredViewAsType(source, R.id.title_floor_num, "field 'titleFloorNum'", SmartTextView.class);
    target.titleUnitsPerFloor = Utils.findRequiredViewAsType(source, R.id.title_units_per_floor, "field 'titleUnitsPerFloor'", SmartTextView.class);
    target.titleLandArea = Utils.findRequiredViewAsType(source, R.id.title_land_area, "field 'titleLandArea'", SmartTextView.class);
    target.titleWidthPassage = Utils.findRequiredViewAsType(source, R.id.title_width_passage, "field 'titleWidthPassage'", SmartTextView.class);
    target.titleWidthProperty = Utils.findRequiredViewAsType(source, R.id.title_width_property, "field 'titleWidthProperty'", SmartTextView.class);
    // The two document headings are SmartTextView too, while the subject labels further down are
    // bound only as TextView.
    target.subjectDocuments = Utils.findRequiredViewAsType(source, R.id.subject_documents, "field 'subjectDocuments'", SmartTextView.class);
    target.subjectDocumentsUsage = Utils.findRequiredViewAsType(source, R.id.subject_usage_document, "field 'subjectDocumentsUsage'", SmartTextView.class);
    // The chip groups come in pairs, a HorizontalScrollView frame and a LinearLayout row, for
    // geographical position, animals, documents and usage documents; both halves of each pair are
    // bound as separate fields.
    target.frameGeographicalPosition = Utils.findRequiredViewAsType(source, R.id.frame_geographical_position, "field 'frameGeographicalPosition'", HorizontalScrollView.class);
    target.geographicalPosition = Utils.findRequiredViewAsType(source, R.id.geographical_position, "field 'geographicalPosition'", LinearLayout.class);
    target.frameAnimals = Utils.findRequiredViewAsType(source, R.id.frame_animals, "field 'frameAnimals'", HorizontalScrollView.class);
    target.documents = Utils.findRequiredViewAsType(source, R.id.documents, "field 'documents'", LinearLayout.class);
    target.frameDocuments = Utils.findRequiredViewAsType(source, R.id.frame_documents, "field 'frameDocuments'", HorizontalScrollView.class);
    target.documentsUsage = Utils.findRequiredViewAsType(source, R.id.usage_document, "field 'documentsUsage'", LinearLayout.class);
    target.frameDocumentsUsage = Utils.findRequiredViewAsType(source, R.id.frame_usage_document, "field 'frameDocumentsUsage'", HorizontalScrollView.class);
    target.animals = Utils.findRequiredViewAsType(source, R.id.animals, "field 'animals'", LinearLayout.class);
    // Four yes/no filters bound as CheckBox, so their checked state can be read straight from
    // these fields.
    target.checkHaveLoan = Utils.findRequiredViewAsType(source, R.id.check_have_loan, "field 'checkHaveLoan'", CheckBox.class);
    target.checkParking = Utils.findRequiredViewAsType(source, R.id.check_parking, "field 'checkParking'", CheckBox.class);
    target.checkAgreedPrice = Utils.findRequiredViewAsType(source, R.id.check_agreed_price, "field 'checkAgreedPrice'", CheckBox.class);
    target.checkStudentHome = Utils.findRequiredViewAsType(source, R.id.check_student_home, "field 'checkStudentHome'", CheckBox.class);
    // Subject labels only need to be some kind of TextView for the type check to pass.
    target.subjectMeter = Utils.findRequiredViewAsType(source, R.id.subject_meter, "field 'subjectMeter'", TextView.class);
    target.subjectLandArea = Utils.findRequiredViewAsType(source, R.id.subject_land_area, "field 'subjectLandArea'", TextView.class);
    target.subjectRoomCount = Utils.findRequiredViewAsType(source, R.id.subject_room_count, "field 'subjectRoomCount'", TextView.class);
    target.subjectLifeOfProperty = Utils.findRequiredViewAsType(source, R.id.subject_life_of_property, "field 'subjectLifeOfProperty'", TextView.class);
    target.subjectFloors = Utils.findRequiredViewAsType(source, R.id.subject_floors, "field 'subjectFloors'", TextView.class);
    target.subjectFloorNum = Utils.findRequiredViewAsType(source, R.id.subject_floor_num, "field 'subjectFloorNum'", TextView.class);
    target.subjectUnitsPerFloor = Utils.findRequiredViewAsType(source, R.id.subject_units_per_floor, "field 'subjectUnitsPerFloor'", TextView.class);
    target.subjectWidthPassage = Utils.findRequiredViewAsType(source, R.id.subject_width_passage, "field 'subjectWidthPassage'", TextView.class);
    target.subjectWidthProperty = Utils.findRequiredViewAsType(source, R.id.subject_width_property, "field 'subjectWidthProperty'", TextView.class);
    target.subjectGeographicalPosition = Utils.findRequiredViewAsType(source, R.id.subject_geographical_position, "field 'subjectGeographicalPosition'", TextView.class);
    target.subjectAnimals = Utils.findRequiredViewAsType(source, R.id.subject_animals, "field 'subjectAnimals'", TextView.class);
    // Nine CardView containers, matching by name the nine sliders bound above.
    target.cardMeter = Utils.findRequiredViewAsType(source, R.id.card_meter, "field 'cardMeter'", CardView.class);
    target.cardLandArea = Utils.findRequiredViewAsType(source, R.id.card_land_area, "field 'cardLandArea'", CardView.class);
    target.cardRoomCount = Utils.findRequiredViewAsType(source, R.id.card_room_count, "field 'cardRoomCount'", CardView.class);
    target.cardLifeOfProperty = Utils.findRequiredViewAsType(source, R.id.card_life_of_property, "field 'cardLifeOfProperty'", CardView.class);
    target.cardFloors = Utils.findRequiredViewAsType(source, R.id.card_floors, "field 'cardFloors'", CardView.class);
    target.cardFloorNum = Utils.findRequiredViewAsType(source, R.id.card_floor_num, "field 'cardFloorNum'", CardView.class);
    target.cardUnitsPerFloor = Utils.findRequiredViewAsType(source, R.id.card_units_per_floor, "field 'cardUnitsPerFloor'", CardView.class);
    target.cardWidthPassage = Utils.findRequiredViewAsType(source, R.id.card_width_passage, "field 'cardWidthPassage'", CardView.class);
    target.cardWidthProperty = Utils.findRequiredViewAsType(source, R.id.card_width_property, "field 'cardWidthProperty'", CardView.class);
  }

  /**
   * CallSuper requires any subclass that overrides unbind to call this version, so the fields
   * below are still cleared.
   */
  @Override
  @CallSuper
  public void unbind() {
    // Kept in a local so the fields can still be cleared through it after this.target is reset.
    ViewSearchFilters target = this.target;
    // A second call finds target already null and throws, so each binding must be unbound exactly
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so this binder keeps no reference to the target once unbind returns.
    this.target = null;

    // Every field set in the constructor is nulled here, one line per lookup; a field added to the
    // constructor needs a matching line here, or the target keeps pointing at the old view.
    target.toolbar = null;
    target.seekBarUnitsPerFloor = null;
    target.seekBarRoomCount = null;
    target.seekBarMeter = null;
    target.seekBarLifeOfProperty = null;
    target.seekBarFloors = null;
    target.seekBarFloorNum = null;
    target.seekBarLandArea = null;
    target.seekBarWidthPassage = null;
    target.seekBarWidthProperty = null;
    target.titleMeter = null;
    target.titleRoomCount = null;
    target.titleLifeOfProperty = null;
    target.titleFloors = null;
    target.titleFloorNum = null;
    target.titleUnitsPerFloor = null;
    target.titleLandArea = null;
    target.titleWidthPassage = null;
    target.titleWidthProperty = null;
    target.subjectDocuments = null;
    target.subjectDocumentsUsage = null;
    target.frameGeographicalPosition = null;
    target.geographicalPosition = null;
    target.frameAnimals = null;
    target.documents = null;
    target.frameDocuments = null;
    target.documentsUsage = null;
    target.frameDocumentsUsage = null;
    target.animals = null;
    target.checkHaveLoan = null;
    target.checkParking = null;
    target.checkAgreedPrice = null;
    target.checkStudentHome = null;
    target.subjectMeter = null;
    target.subjectLandArea = null;
    target.subjectRoomCount = null;
    target.subjectLifeOfProperty = null;
    target.subjectFloors = null;
    target.subjectFloorNum = null;
    target.subjectUnitsPerFloor = null;
    target.subjectWidthPassage = null;
    target.subjectWidthProperty = null;
    target.subjectGeographicalPosition = null;
    target.subjectAnimals = null;
    target.cardMeter = null;
    target.cardLandArea = null;
    target.cardRoomCount = null;
    target.cardLifeOfProperty = null;
    target.cardFloors = null;
    target.cardFloorNum = null;
    target.cardUnitsPerFloor = null;
    target.cardWidthPassage = null;
    target.cardWidthProperty = null;
  }
}
