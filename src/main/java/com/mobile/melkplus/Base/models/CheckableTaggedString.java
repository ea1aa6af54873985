/*
 * Adds a mutable checked flag, false by default, to TaggedString. The two-argument constructor
 * passes the tag and text to the superclass.
 */
package com.mobile.melkplus.Base.models;

public class CheckableTaggedString extends TaggedString {
    private boolean checked = false;
    public CheckableTaggedString() {
    }

    public CheckableTaggedString(Integer tag, String text) {
        super(tag,text);
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
