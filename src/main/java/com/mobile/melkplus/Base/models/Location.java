/*
 * Location record shared by Gson and the ORMLite "Location" table: each persisted field maps both
 * to a JSON key and to a column of the same name. Id is the table's primary key. ParentId is
 * nullable, so a location may have no parent. The selected flag has no column, so it is never
 * stored in the table and is false on every object the table returns.
 */
package com.mobile.melkplus.Base.models;

import com.google.gson.annotations.SerializedName;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

@DatabaseTable(tableName = "Location")
public class Location implements Serializable {

    @SerializedName("Id")
    @DatabaseField(columnName = "Id", id = true)
    private int id;

    @SerializedName("Title")
    @DatabaseField(columnName = "Title")
    private String title;

    @SerializedName("ParentId")
    @DatabaseField(columnName = "ParentId")
    private Integer parentId;

    /**
     * Latitude and longitude are nullable Doubles; a location with no coordinates keeps null in
     * both.
     */
    @SerializedName("Latitude")
    @DatabaseField(columnName = "Latitude")
    private Double latitude;

    @SerializedName("Longitude")
    @DatabaseField(columnName = "Longitude")
    private Double longitude;
    private boolean selected = false;

    /**
     * Package-private no-arg constructor, so ORMLite and Gson can create an instance before
     * filling its fields.
     */
    Location() {
    }

    /**
     * Builds a location from id and title only: parent and coordinates stay null, and selected
     * stays false.
     */
    public Location(int _id, String title) {
        this.id = _id;
        this.title = title;
    }

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public Double getLatitude() {
        return latitude;
    }

    public void setLatitude(Double latitude) {
        this.latitude = latitude;
    }

    public Double getLongitude() {
        return longitude;
    }

    public void setLongitude(Double longitude) {
        this.longitude = longitude;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public Integer getParentId() {
        return parentId;
    }

    public void setParentId(Integer parentId) {
        this.parentId = parentId;
    }
}
