/*
 * A Button whose typeface comes from the smart_font layout attribute through the shared Typefaces
 * cache. With no font name, it gets the cached default or the platform default.
 */
package com.mobile.ruhallah.commons.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.Button;

import com.mobile.ruhallah.commons.R;
import com.mobile.ruhallah.commons.utils.text.Typefaces;

public class SmartButton extends Button {
    private String font;

    public SmartButton(Context context) {
        // This path reads no attributes and never calls applyTypeface, so the Button keeps its own
        // typeface.
        super(context, null);
    }

    public SmartButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SmartButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        if (!isInEditMode()) {
            context.getResources();
            TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.SmartButton, defStyle, 0);
            try {
                font = ta.getString(R.styleable.SmartButton_smart_font);
            } finally {
                ta.recycle();
            }
            applyTypeface();
        }
    }

    private void applyTypeface() {
        if (!isInEditMode()) {
            setTypeface(Typefaces.get(getContext(), font));
        }
    }

    public String getFont() {
        return font;
    }

    /**
     * Only stores the name; applyTypeface runs only from the constructor.
     */
    public void setFont(String font) {
        this.font = font;
    }
}
