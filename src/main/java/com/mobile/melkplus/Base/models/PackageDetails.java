/*
 * Read-only Serializable Gson model of a package. It holds the id, title, description, order, show
 * duration, a feature list, and several price, coupon, bonus, discount and score values. Price,
 * reward coupon and reward score come in three forms: plain, "WithImage" and "FirstPage". Each
 * form is stored and returned separately, and nothing here derives one from another. All numbers
 * are boxed, so a key missing from the JSON leaves null, and unboxing that null throws a
 * NullPointerException.
 */
package com.mobile.melkplus.Base.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class PackageDetails implements Serializable {

  @SerializedName("Id")
  private Integer id;

  @SerializedName("Title")
  private String title;

  /**
   * The plain price; PriceWithImage and PriceFirstPage hold the amounts for the other two forms.
   */
  @SerializedName("Price")
  private Integer price;

  /**
   * Nested PackageFeatures entries are deserialized along with this object, and are null if the
   * key is absent.
   */
  @SerializedName("PackageFeatures")
  private List<PackageFeatures> packageFeatures;

  @SerializedName("Coupon")
  private Integer coupon;

  /**
   * The only Float field; every other amount here is a whole number.
   */
  @SerializedName("PercentageBonus")
  private Float percentageBonus;

  @SerializedName("RewardCoupon")
  private Integer rewardCoupon;

  @SerializedName("RewardScore")
  private Integer rewardScore;

  @SerializedName("DiscountValue")
  private Integer discountValue;

  @SerializedName("Order")
  private Integer order;

  @SerializedName("ShowDuration")
  private Integer showDuration;

  @SerializedName("Description")
  private String description;

  /**
   * The "WithImage" fields mirror the plain price, reward coupon and reward score.
   */
  @SerializedName("PriceWithImage")
  private Integer priceWithImage;

  @SerializedName("RewardCouponWithImage")
  private Integer rewardCouponWithImage;

  @SerializedName("RewardScoreWithImage")
  private Integer rewardScoreWithImage;

  /**
   * The "FirstPage" fields mirror the same three values again, for the first-page form.
   */
  @SerializedName("RewardCouponFirstPage")
  private Integer rewardCouponFirstPage;

  @SerializedName("PriceFirstPage")
  private Integer priceFirstPage;

  @SerializedName("RewardScoreFirstPage")
  private Integer rewardScoreFirstPage;

  public Integer getId() {
    return id;
  }

  public String getTitle() {
    return title;
  }

  public Integer getPrice() {
    return price;
  }

  /**
   * Returns the stored list itself, so changes a caller makes to it also change this object.
   */
  public List<PackageFeatures> getPackageFeatures() {
    return packageFeatures;
  }

  public Integer getCoupon() {
    return coupon;
  }

  public Float getPercentageBonus() {
    return percentageBonus;
  }

  public Integer getRewardCoupon() {
    return rewardCoupon;
  }

  public Integer getRewardScore() {
    return rewardScore;
  }

  public Integer getDiscountValue() {
    return discountValue;
  }

  public Integer getOrder() {
    return order;
  }

  public Integer getShowDuration() {
    return showDuration;
  }

  public String getDescription() {
    return description;
  }

  public Integer getPriceWithImage() {
    return priceWithImage;
  }

  public Integer getRewardCouponWithImage() {
    return rewardCouponWithImage;
  }

  public Integer getRewardScoreWithImage() {
    return rewardScoreWithImage;
  }

  public Integer getRewardCouponFirstPage() {
    return rewardCouponFirstPage;
  }

  public Integer getPriceFirstPage() {
    return priceFirstPage;
  }

  public Integer getRewardScoreFirstPage() {
    return rewardScoreFirstPage;
  }
}
