/*
 * Pairs an Integer id with a title. Both are null after the no-argument constructor, and either
 * can be changed later through its setter.
 */
package com.mobile.melkplus.Base.models;

public class TaggedString {
    private Integer id;
    private String title;

    public TaggedString() {
    }

    public TaggedString(Integer id, String title) {
        this.id = id;
        this.title = title;
    }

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
}
