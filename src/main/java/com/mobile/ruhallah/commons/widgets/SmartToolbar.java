package com.mobile.ruhallah.commons.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.v7.widget.Toolbar;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.mobile.ruhallah.commons.R;
import com.mobile.ruhallah.commons.utils.text.Typefaces;

public class SmartToolbar extends Toolbar {
    private String font;

    /**
     * Font is null here, so the default font is applied.
     */
    public SmartToolbar(Context context) {
        super(context);
        applyTypeface();
    }

    public SmartToolbar(Context context, AttributeSet attrs) {
        this(context, attrs, R.attr.toolbarStyle);
    }

    public SmartToolbar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Attributes are read from the SmartButton styleable, which holds only smart_font.
        TypedArray a = context.getTheme().obtainStyledAttributes(attrs, R.styleable.SmartButton, 0, 0);
        try {
            font = a.getString(R.styleable.SmartButton_smart_font);
        } finally {
            a.recycle();
        }

        applyTypeface();
    }

    /**
     * The title view is made on the first non-empty title, so the font is applied after each call.
     */
    @Override
    public void setTitle(CharSequence title) {
        super.setTitle(title);
        applyTypeface();
    }

    @Override
    public void setSubtitle(CharSequence subtitle) {
        super.setSubtitle(subtitle);
        applyTypeface();
    }

    /**
     * Sets the typeface on the title and subtitle views, the toolbar's direct TextView children.
     */
    private void applyTypeface() {
        if (!isInEditMode()) {
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                if (child instanceof TextView) {
                    ((TextView) child).setTypeface(Typefaces.get(getContext(), font));
                }
            }
        }
    }

    public String getFont() {
        return font;
    }

    /**
     * Only stores the name. The typeface shown stays the same.
     */
    public void setFont(String font) {
        this.font = font;
    }
}
