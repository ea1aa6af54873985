/*
 * Connects each annotated view field of ShowPackagesFragment to its view in the inflated layout,
 * and later releases those references. The constructor looks up every id under the given root and
 * checks its type, so creating this object is what fills the fragment's fields. unbind sets the
 * same fields back to null and can run only once. Both methods touch the same forty fields, which
 * must match the fragment's BindView declarations one for one.
 */
package com.mobile.melkplus.BuyPackage.ShowPackages;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TableRow;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mobile.melkplus.Base.widgets.CircleImageWithCaption;
import com.mobile.melkplus.R;
import com.mobile.ruhallah.commons.widgets.SmartEditText;

/**
 * Implements Unbinder, so the holder of this object can release the fragment's view references
 * through unbind.
 */
public class ShowPackagesFragment_ViewBinding implements Unbinder {
  /**
   * The only state here. It is non-null between construction and unbind, and null afterwards,
   * which marks the bindings as cleared.
   */
  private ShowPackagesFragment target;

  /**
   * Runs on the UI thread. source is the root holding the fragment layout, here the
   * SmartLoadingView passed to ButterKnife.bind. Each lookup fails with a message naming the field
   * when the id is missing or the view has another type. So a layout change that drops or retypes
   * one of these ids breaks at bind time, not at first use.
   */
  @UiThread
  public ShowPackagesFragment_ViewBinding(ShowPackagesFragment target, View source) {
    this.target = target;

    // The fields are assigned directly, which needs them to be visible within the package, so they
    // cannot be private in the fragment.
    target.urgentPelanBtn = Utils.findRequiredViewAsType(source, R.id.urgent_pelan_btn, "field 'urgentPelanBtn'", Button.class);
    target.specialPelanBtn = Utils.findRequiredViewAsType(source, R.id.special_pelan_btn, "field 'specialPelanBtn'", Button.class);
    target.specialFrame = Utils.findRequiredViewAsType(source, R.id.special_frame, "field 'specialFrame'", LinearLayout.class);
    target.urgentFrame = Utils.findRequiredViewAsType(source, R.id.urgent_frame, "field 'urgentFrame'", LinearLayout.class);
    target.payBtn = Utils.findRequiredViewAsType(source, R.id.pay, "field 'payBtn'", Button.class);
    target.notNowBtn = Utils.findRequiredViewAsType(source, R.id.not_now, "field 'notNowBtn'", Button.class);
    // The first-page frames are CardViews, unlike the LinearLayout package frames above.
    target.urgentFirstPageFrame = Utils.findRequiredViewAsType(source, R.id.urgent_first_page_frame, "field 'urgentFirstPageFrame'", CardView.class);
    target.specialFirstPageFrame = Utils.findRequiredViewAsType(source, R.id.special_first_page_frame, "field 'specialFirstPageFrame'", CardView.class);
    target.urgentFeatures = Utils.findRequiredViewAsType(source, R.id.urgent_features, "field 'urgentFeatures'", TextView.class);
    target.specialFeatures = Utils.findRequiredViewAsType(source, R.id.special_features, "field 'specialFeatures'", TextView.class);
    target.urgentPrice = Utils.findRequiredViewAsType(source, R.id.urgent_price, "field 'urgentPrice'", TextView.class);
    target.urgentPricePicture = Utils.findRequiredViewAsType(source, R.id.urgent_price_picture, "field 'urgentPricePicture'", TextView.class);
    target.urgentScore = Utils.findRequiredViewAsType(source, R.id.urgent_score, "field 'urgentScore'", TextView.class);
    target.urgentScorePicture = Utils.findRequiredViewAsType(source, R.id.urgent_score_picture, "field 'urgentScorePicture'", TextView.class);
    target.urgentCoupon = Utils.findRequiredViewAsType(source, R.id.urgent_coupon, "field 'urgentCoupon'", TextView.class);
    target.urgentCouponPicture = Utils.findRequiredViewAsType(source, R.id.urgent_coupon_picture, "field 'urgentCouponPicture'", TextView.class);
    target.urgentSubmittedPrice = Utils.findRequiredViewAsType(source, R.id.urgent_submitted_price, "field 'urgentSubmittedPrice'", TextView.class);
    // urgent_off_price must be a SmartEditText, because the fragment calls setMinMax on it.
    target.urgentOffPrice = Utils.findRequiredViewAsType(source, R.id.urgent_off_price, "field 'urgentOffPrice'", SmartEditText.class);
    target.urgentSubmittedPriceFrame = Utils.findRequiredViewAsType(source, R.id.urgent_submitted_price_frame, "field 'urgentSubmittedPriceFrame'", TableRow.class);
    target.urgentOffPriceFrame = Utils.findRequiredViewAsType(source, R.id.urgent_off_price_frame, "field 'urgentOffPriceFrame'", TableRow.class);
    target.urgentFirstPagePrice = Utils.findRequiredViewAsType(source, R.id.urgent_first_page_price, "field 'urgentFirstPagePrice'", TextView.class);
    target.urgentFirstPageScore = Utils.findRequiredViewAsType(source, R.id.urgent_first_page_score, "field 'urgentFirstPageScore'", TextView.class);
    target.urgentFirstPageCoupon = Utils.findRequiredViewAsType(source, R.id.urgent_first_page_coupon, "field 'urgentFirstPageCoupon'", TextView.class);
    target.specialPrice = Utils.findRequiredViewAsType(source, R.id.special_price, "field 'specialPrice'", TextView.class);
    target.specialPricePicture = Utils.findRequiredViewAsType(source, R.id.special_price_picture, "field 'specialPricePicture'", TextView.class);
    target.specialScore = Utils.findRequiredViewAsType(source, R.id.special_score, "field 'specialScore'", TextView.class);
    target.specialScorePicture = Utils.findRequiredViewAsType(source, R.id.special_score_picture, "field 'specialScorePicture'", TextView.class);
    target.specialCoupon = Utils.findRequiredViewAsType(source, R.id.special_coupon, "field 'specialCoupon'", TextView.class);
    target.specialCouponPicture = Utils.findRequiredViewAsType(source, R.id.special_coupon_picture, "field 'specialCouponPicture'", TextView.class);
    target.specialFirstPagePrice = Utils.findRequiredViewAsType(source, R.id.special_first_page_price, "field 'specialFirstPagePrice'", TextView.class);
    target.specialFirstPageScore = Utils.findRequiredViewAsType(source, R.id.special_first_page_score, "field 'specialFirstPageScore'", TextView.class);
    target.specialFirstPageCoupon = Utils.findRequiredViewAsType(source, R.id.special_first_page_coupon, "field 'specialFirstPageCoupon'", TextView.class);
    target.descriptionSpecialTxtView = Utils.findRequiredViewAsType(source, R.id.description_special, "field 'descriptionSpecialTxtView'", TextView.class);
    target.descriptionUrgentTxtView = Utils.findRequiredViewAsType(source, R.id.description_urgent, "field 'descriptionUrgentTxtView'", TextView.class);
    // The first-page checkboxes; the fragment enables them from hasPicture and reads one of them
    // in createOrder.
    target.ticSpecialFirstPage = Utils.findRequiredViewAsType(source, R.id.tic_special_first_page, "field 'ticSpecialFirstPage'", CheckBox.class);
    target.ticUrgentFirstPage = Utils.findRequiredViewAsType(source, R.id.tic_urgent_first_page, "field 'ticUrgentFirstPage'", CheckBox.class);
    // The four caption widgets that show values from the property response.
    target.poan = Utils.findRequiredViewAsType(source, R.id.poan, "field 'poan'", CircleImageWithCaption.class);
    target.propertyId = Utils.findRequiredViewAsType(source, R.id.propertyId, "field 'propertyId'", CircleImageWithCaption.class);
    target.coupon = Utils.findRequiredViewAsType(source, R.id.coupon, "field 'coupon'", CircleImageWithCaption.class);
    target.score = Utils.findRequiredViewAsType(source, R.id.score, "field 'score'", CircleImageWithCaption.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShowPackagesFragment target = this.target;
    // A second call throws instead of doing nothing, because target is already gone.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind hit the check above.
    this.target = null;

    // Nulling every field drops the references to the views; after this, fragment code that reads
    // these fields gets null.
    target.urgentPelanBtn = null;
    target.specialPelanBtn = null;
    target.specialFrame = null;
    target.urgentFrame = null;
    target.payBtn = null;
    target.notNowBtn = null;
    target.urgentFirstPageFrame = null;
    target.specialFirstPageFrame = null;
    target.urgentFeatures = null;
    target.specialFeatures = null;
    target.urgentPrice = null;
    target.urgentPricePicture = null;
    target.urgentScore = null;
    target.urgentScorePicture = null;
    target.urgentCoupon = null;
    target.urgentCouponPicture = null;
    target.urgentSubmittedPrice = null;
    target.urgentOffPrice = null;
    target.urgentSubmittedPriceFrame = null;
    target.urgentOffPriceFrame = null;
    target.urgentFirstPagePrice = null;
    target.urgentFirstPageScore = null;
    target.urgentFirstPageCoupon = null;
    target.specialPrice = null;
    target.specialPricePicture = null;
    target.specialScore = null;
    target.specialScorePicture = null;
    target.specialCoupon = null;
    target.specialCouponPicture = null;
    target.specialFirstPagePrice = null;
    target.specialFirstPageScore = null;
    target.specialFirstPageCoupon = null;
    target.descriptionSpecialTxtView = null;
    target.descriptionUrgentTxtView = null;
    target.ticSpecialFirstPage = null;
    target.ticUrgentFirstPage = null;
    target.poan = null;
    target.propertyId = null;
    target.coupon = null;
    target.score = null;
  }
}
