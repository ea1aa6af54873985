/*
 * Gson body carrying a single property id under "PropertyId", fixed in the constructor.
 */
package com.mobile.melkplus.Base.models;

import com.google.gson.annotations.SerializedName;

public class FavoriteOutPut {

  public FavoriteOutPut(int id) {
    this.propertyId = id;
  }

  @SerializedName("PropertyId")
  private int propertyId;
}
