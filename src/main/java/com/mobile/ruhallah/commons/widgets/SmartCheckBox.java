/*
 * A CheckBox that takes its typeface from the smart_font attribute of the SmartCheckedTextView
 * styleable, resolved through the shared Typefaces cache.
 */
package com.mobile.ruhallah.commons.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.CheckBox;

import com.mobile.ruhallah.commons.R;
import com.mobile.ruhallah.commons.utils.text.Typefaces;

public class SmartCheckBox extends CheckBox {
    private String font;

    public SmartCheckBox(Context context) {
        super(context);
        // font is still null here, so this applies whatever Typefaces.get returns for no name.
        applyTypeface();
    }

    public SmartCheckBox(Context ctx, AttributeSet attrs) {
        this(ctx, attrs, 0);
    }

    public SmartCheckBox(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // The defStyle argument is not passed on. This lookup also runs in edit mode, unlike the
        // typeface step.
        TypedArray a = context.getTheme().obtainStyledAttributes(attrs, R.styleable.SmartCheckedTextView, 0, 0);
        try {
            font = a.getString(R.styleable.SmartCheckedTextView_smart_font);
        } finally {
            a.recycle();
        }

        applyTypeface();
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
     * Only stores the name; the typeface is not reapplied.
     */
    public void setFont(String font) {
        this.font = font;
    }
}
