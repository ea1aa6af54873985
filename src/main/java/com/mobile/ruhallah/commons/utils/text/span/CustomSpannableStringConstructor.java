/*
 * A builder of options for CustomSpannableString. build() passes this object to
 * CustomSpannableString.getInstance, which reads the options back through the getters.
 */
package com.mobile.ruhallah.commons.utils.text.span;

import android.content.Context;
import android.graphics.Typeface;

/**
 * Holds the options CustomSpannableString reads. Options that are not set stay null or false, so
 * the string gets only the default typeface span.
 */
public class CustomSpannableStringConstructor {
    private String text;
    private Context context;
    private Typeface typeface;
    private Float relativeSize;
    /**
     * These are boxed types, so null can mean "not set", unlike the primitive flags below, whose
     * unset value is false.
     */
    private Integer foregroundColor, backgroundColor;
    private boolean underline, bold, italic;

    public CustomSpannableStringConstructor() {
    }

    /**
     * Returns this, so setText(...).build() works as one chained call.
     */
    public CustomSpannableStringConstructor setText(String text) {
        this.text = text;
        return this;
    }

    public CustomSpannableString build() {
        return CustomSpannableString.getInstance(this);
    }

    public String getText() {
        return text;
    }

    public Context getContext() {
        return context;
    }

    public Typeface getTypeface() {
        return typeface;
    }

    public Float getRelativeSize() {
        return relativeSize;
    }

    public Integer getForegroundColor() {
        return foregroundColor;
    }

    public Integer getBackgroundColor() {
        return backgroundColor;
    }

    public boolean getUnderline() {
        return underline;
    }

    public boolean getBold() {
        return bold;
    }

    public boolean getItalic() {
        return italic;
    }
}
