/*
 * Tree node for facilities: each has an id, a title and a "ChildList" of further Facility nodes,
 * so nested JSON maps to nested objects. add appends to childList. That list must already exist,
 * set by Gson or setChildList; otherwise add throws a NullPointerException.
 */
package com.mobile.melkplus.Base.models;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Facility {

  @SerializedName("Id")
  private Integer id;

  @SerializedName("Title")
  private String title;

  @SerializedName("ChildList")
  private List<Facility> childList;

  public Integer getId() {
    return id;
  }

  public void setId(Integer id) {
    this.id = id;
  }

  public String getTitle() {
    return title;
  }

  public void setTitle(String title) {
    this.title = title;
  }

  public List<Facility> getChildList() {
    return childList;
  }

  public void setChildList(List<Facility> childList) {
    this.childList = childList;
  }

  public boolean add(Facility facility) {
    return childList.add(facility);
  }
}
