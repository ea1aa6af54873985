/*
 * Serializable Gson entry in the PackageDetails feature list. It holds a feature's id and title
 * and is read-only after deserialization.
 */
package com.mobile.melkplus.Base.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class PackageFeatures implements Serializable {

  @SerializedName("FeatureTitle")
  private String featureTitle;

  @SerializedName("Id")
  private Integer id;

  public String getFeatureTitle() {
    return featureTitle;
  }

  public Integer getId() {
    return id;
  }
}
