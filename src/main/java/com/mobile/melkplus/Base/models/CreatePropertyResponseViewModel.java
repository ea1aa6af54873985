/*
 * Serializable result of creating a property: "Poan", the new property id, a coupon value and a
 * score. The values are set once, either by the constructor or by Gson, and are read afterwards
 * only through getters.
 */
package com.mobile.melkplus.Base.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class CreatePropertyResponseViewModel implements Serializable {

  public CreatePropertyResponseViewModel(Integer poan, Integer propertyId, Integer coupon, Float score) {
    this.poan = poan;
    this.propertyId = propertyId;
    this.coupon = coupon;
    this.score = score;
  }

  @SerializedName("Poan")
  private Integer poan;

  @SerializedName("PropertyId")
  private Integer propertyId;

  @SerializedName("Coupon")
  private Integer coupon;

  /**
   * The only fractional value, held as a nullable Float.
   */
  @SerializedName("Score")
  private Float score;

  public Integer getPoan() {
    return poan;
  }

  public Integer getPropertyId() {
    return propertyId;
  }

  public Integer getCoupon() {
    return coupon;
  }

  public Float getScore() {
    return score;
  }
}
