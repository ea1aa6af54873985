/*
 * Binds the property details screen's view fields to views found in the activity layout and
 * releases them again. A one-argument constructor takes the window's decor view as the search root
 * and hands it to the two-argument form, which does all the lookups. Each required id is resolved
 * and cast to the field's declared class before being stored on the activity. unbind() reverses
 * this by nulling the same fields and dropping the activity reference. Because the binding holds
 * that reference in between, it can be cleared exactly once, and a second clear throws.
 */
package com.mobile.melkplus.Details;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.daimajia.slider.library.SliderLayout;
import com.mobile.melkplus.Base.widgets.CircleImageWithCaption;
import com.mobile.melkplus.R;
import com.mobile.ruhallah.commons.widgets.SmartCircularProgressBar;

import de.hdodenhof.circleimageview.CircleImageView;

public class PropertyDetailsActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled; set to null by unbind so reuse is refused.
   */
  private PropertyDetailsActivity target;

  /**
   * Uses the decor view as root, so lookups cover the whole window, including the toolbar, and the
   * content view must already be set or the required lookups fail.
   */
  @UiThread
  public PropertyDetailsActivity_ViewBinding(PropertyDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Accepts any root view, which lets callers bind against a tree other than the window's.
   */
  @UiThread
  public PropertyDetailsActivity_ViewBinding(PropertyDetailsActivity target, View source) {
    this.target = target;

    // The three table sections are bound separately so the activity can fill or hide each one on
    // its own.
    target.mainInfoFrame = Utils.findRequiredViewAsType(source, R.id.main_info_frame, "field 'mainInfoFrame'", TableLayout.class);
    target.moreInfoFrame = Utils.findRequiredViewAsType(source, R.id.more_information_frame, "field 'moreInfoFrame'", TableLayout.class);
    target.facilitiesFrame = Utils.findRequiredViewAsType(source, R.id.facilities_frame, "field 'facilitiesFrame'", TableLayout.class);
    target.facilitiesTitle = Utils.findRequiredViewAsType(source, R.id.facilities_title, "field 'facilitiesTitle'", TextView.class);
    target.moreInformationTitle = Utils.findRequiredViewAsType(source, R.id.more_information_title, "field 'moreInformationTitle'", TextView.class);
    // Image slider from an external library; the layout view under this id must be that exact
    // class or the cast check throws.
    target.sliderLayout = Utils.findRequiredViewAsType(source, R.id.slider, "field 'sliderLayout'", SliderLayout.class);
    target.description = Utils.findRequiredViewAsType(source, R.id.description, "field 'description'", TextView.class);
    target.descriptionFrame = Utils.findRequiredViewAsType(source, R.id.description_frame, "field 'descriptionFrame'", LinearLayout.class);
    target.samePropertiesFrame = Utils.findRequiredViewAsType(source, R.id.same_properties, "field 'samePropertiesFrame'", FrameLayout.class);
    target.earthBtn = Utils.findRequiredViewAsType(source, R.id.earth_btn, "field 'earthBtn'", ImageView.class);
    target.mapBtn = Utils.findRequiredViewAsType(source, R.id.map_btn, "field 'mapBtn'", ImageView.class);
    target.mapFrame = Utils.findRequiredViewAsType(source, R.id.map_frame, "field 'mapFrame'", FrameLayout.class);
    target.sliderBtn = Utils.findRequiredViewAsType(source, R.id.slider_btn, "field 'sliderBtn'", ImageView.class);
    // The generic ids retry_btn and error_msg land in fields named for the agency section, so the
    // layout must not reuse these ids elsewhere under this root or the first match found is the
    // one that gets bound.
    target.retryAgencyBtn = Utils.findRequiredViewAsType(source, R.id.retry_btn, "field 'retryAgencyBtn'", ImageButton.class);
    target.errorAgencyMsg = Utils.findRequiredViewAsType(source, R.id.error_msg, "field 'errorAgencyMsg'", TextView.class);
    // Data, loading and retry frames for the agency block are bound as three separate containers,
    // which lets the activity switch between them by visibility.
    target.agencyFrameData = Utils.findRequiredViewAsType(source, R.id.agency_frame_data, "field 'agencyFrameData'", FrameLayout.class);
    target.agencyFrameLoading = Utils.findRequiredViewAsType(source, R.id.agency_frame_loading, "field 'agencyFrameLoading'", FrameLayout.class);
    target.agencyFrameRetry = Utils.findRequiredViewAsType(source, R.id.agency_frame_retry, "field 'agencyFrameRetry'", LinearLayout.class);
    target.agencyInfoFrame = Utils.findRequiredViewAsType(source, R.id.agency_info_frame, "field 'agencyInfoFrame'", TableLayout.class);
    target.userAvatar = Utils.findRequiredViewAsType(source, R.id.user_avatar, "field 'userAvatar'", CircleImageView.class);
    target.favBtn = Utils.findRequiredViewAsType(source, R.id.fav_btn, "field 'favBtn'", ImageView.class);
    target.shareBtn = Utils.findRequiredViewAsType(source, R.id.share_btn, "field 'shareBtn'", ImageView.class);
    // Progress indicator from a shared commons widget library, kept next to the favourite button
    // it belongs with.
    target.favLoading = Utils.findRequiredViewAsType(source, R.id.fav_loading, "field 'favLoading'", SmartCircularProgressBar.class);
    target.visitProfile = Utils.findRequiredViewAsType(source, R.id.visit_profile, "field 'visitProfile'", Button.class);
    // Four caption image widgets are bound by numbered ids, so adding a fifth needs a new id,
    // field and line here and in unbind.
    target.imageInfo1 = Utils.findRequiredViewAsType(source, R.id.image_info_1, "field 'imageInfo1'", CircleImageWithCaption.class);
    target.imageInfo2 = Utils.findRequiredViewAsType(source, R.id.image_info_2, "field 'imageInfo2'", CircleImageWithCaption.class);
    target.imageInfo3 = Utils.findRequiredViewAsType(source, R.id.image_info_3, "field 'imageInfo3'", CircleImageWithCaption.class);
    target.imageInfo4 = Utils.findRequiredViewAsType(source, R.id.image_info_4, "field 'imageInfo4'", CircleImageWithCaption.class);
    target.titlePreparedView = Utils.findRequiredViewAsType(source, R.id.title_prepared, "field 'titlePreparedView'", TextView.class);
    target.titleView = Utils.findRequiredViewAsType(source, R.id.title, "field 'titleView'", TextView.class);
    target.visitView = Utils.findRequiredViewAsType(source, R.id.visit, "field 'visitView'", TextView.class);
    target.dateView = Utils.findRequiredViewAsType(source, R.id.date, "field 'dateView'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // The nested scroll view is bound last; order does not matter, since each lookup stands alone.
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scrollView'", NestedScrollView.class);
  }

  /**
   * Overrides must call through, because only this method clears the fields.
   */
  @Override
  @CallSuper
  public void unbind() {
    PropertyDetailsActivity target = this.target;
    // Guards against a double unbind, which would otherwise go unnoticed.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls exactly the fields set in the constructor, so this list must change whenever a binding
    // is added or removed.
    target.mainInfoFrame = null;
    target.moreInfoFrame = null;
    target.facilitiesFrame = null;
    target.facilitiesTitle = null;
    target.moreInformationTitle = null;
    target.sliderLayout = null;
    target.description = null;
    target.descriptionFrame = null;
    target.samePropertiesFrame = null;
    target.earthBtn = null;
    target.mapBtn = null;
    target.mapFrame = null;
    target.sliderBtn = null;
    target.retryAgencyBtn = null;
    target.errorAgencyMsg = null;
    target.agencyFrameData = null;
    target.agencyFrameLoading = null;
    target.agencyFrameRetry = null;
    target.agencyInfoFrame = null;
    target.userAvatar = null;
    target.favBtn = null;
    target.shareBtn = null;
    target.favLoading = null;
    target.visitProfile = null;
    target.imageInfo1 = null;
    target.imageInfo2 = null;
    target.imageInfo3 = null;
    target.imageInfo4 = null;
    target.titlePreparedView = null;
    target.titleView = null;
    target.visitView = null;
    target.dateView = null;
    target.toolbar = null;
    target.scrollView = null;
  }
}
