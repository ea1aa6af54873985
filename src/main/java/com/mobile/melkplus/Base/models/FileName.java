/*
 * Serializable Gson body that wraps one file name under "FileName". The value is set in the
 * constructor or replaced through the setter, and there is no getter.
 */
package com.mobile.melkplus.Base.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class FileName implements Serializable {

  public FileName(String fileName) {
    this.fileName = fileName;
  }

  @SerializedName("FileName")
  private String fileName;

  public void setFileName(String fileName) {
    this.fileName = fileName;
  }
}
