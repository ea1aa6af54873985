/*
 * Connects AgencyItemView's six view fields to children of a source view and clears them on
 * unbind. The one-argument constructor searches the target itself, and each lookup goes through
 * findRequiredViewAsType, which throws with the quoted field name when an id is missing or has
 * another type. unbind empties target first, so it works once and a second call throws
 * IllegalStateException.
 */
package com.mobile.melkplus.Base.items;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mobile.melkplus.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class AgencyItemView_ViewBinding implements Unbinder {
  private AgencyItemView target;

  @UiThread
  public AgencyItemView_ViewBinding(AgencyItemView target) {
    this(target, target);
  }

  @UiThread
  public AgencyItemView_ViewBinding(AgencyItemView target, View source) {
    this.target = target;

    // The quoted description is what the error message names when R.id.user_avatar is missing or
    // is not a CircleImageView.
    target.userAvatar = Utils.findRequiredViewAsType(source, R.id.user_avatar, "field 'userAvatar'", CircleImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.subTitle = Utils.findRequiredViewAsType(source, R.id.sub_title, "field 'subTitle'", TextView.class);
    target.phone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'phone'", TextView.class);
    target.mortgageAndRent = Utils.findRequiredViewAsType(source, R.id.mortgage_and_rent, "field 'mortgageAndRent'", TextView.class);
    target.saleAndBuy = Utils.findRequiredViewAsType(source, R.id.sale_and_buy, "field 'saleAndBuy'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AgencyItemView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.userAvatar = null;
    target.title = null;
    target.subTitle = null;
    target.phone = null;
    target.mortgageAndRent = null;
    target.saleAndBuy = null;
  }
}
