/*
 * Holds one slider entry parsed from JSON (id, title, description, link and image path), each read
 * and written through a getter and setter pair.
 */
package com.mobile.melkplus.Base.models;

import com.google.gson.annotations.SerializedName;

public class Slider {
    @SerializedName("Id")
    private Integer id;
    @SerializedName("Description")
    private String description;
    @SerializedName("Link")
    private String link;
    @SerializedName("Title")
    private String title;
    /**
     * The field imagePath maps to the JSON key SliderImagePath, so getImagePath returns whatever
     * arrived under that key, or null if the response lacked it.
     */
    @SerializedName("SliderImagePath")
    private String imagePath;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getImagePath() {
        return imagePath;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }
}
