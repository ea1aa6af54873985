/*
 * Holds a title, a subtitle, an int image reference and three state flags (complete, lock and
 * visible), with no Gson annotations.
 */
package com.mobile.melkplus.Base.models;

public class SubmitPropertyField {

    public SubmitPropertyField(String title, String subTitle, int imageRes) {
        this.title = title;
        this.subTitle = subTitle;
        this.imageRes = imageRes;
    }

    /**
     * Sets complete and lock but not visible, which keeps its initializer value true.
     */
    public SubmitPropertyField(String title, String subTitle, int imageRes, boolean complete, boolean lock) {
        this.title = title;
        this.subTitle = subTitle;
        this.imageRes = imageRes;
        this.complete = complete;
        this.lock = lock;
    }


    private String title, subTitle;
    private int imageRes;
    /**
     * Field initializers run before either constructor body, so new SubmitPropertyField(t, s, r)
     * yields complete false, lock true and visible true, while the five-argument form replaces the
     * first two. Declaring these fields after the constructors does not change that order.
     */
    private boolean complete = false, lock = true, visible = true;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public int getImageRes() {
        return imageRes;
    }

    public void setImageRes(int imageRes) {
        this.imageRes = imageRes;
    }

    public boolean isComplete() {
        return complete;
    }

    public void setComplete(boolean complete) {
        this.complete = complete;
    }

    public boolean isLock() {
        return lock;
    }

    public void setLock(boolean lock) {
        this.lock = lock;
    }

    public boolean isVisible() {
        return visible;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }
}
