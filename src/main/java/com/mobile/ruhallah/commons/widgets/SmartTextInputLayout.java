package com.mobile.ruhallah.commons.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.design.widget.TextInputLayout;
import android.util.AttributeSet;

import com.mobile.ruhallah.commons.R;
import com.mobile.ruhallah.commons.utils.text.Typefaces;

/**
 * The font is set on the hint, error and counter. The EditText inside applies its own font.
 */
public class SmartTextInputLayout extends TextInputLayout {
    private String font;

    /**
     * Font is null here, so the default font is applied.
     */
    public SmartTextInputLayout(Context context) {
        super(context);
        applyTypeface();
    }

    public SmartTextInputLayout(Context ctx, AttributeSet attrs) {
        this(ctx, attrs, R.attr.textInputStyle);
    }

    public SmartTextInputLayout(Context context, AttributeSet attrs, int defStyle) {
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

    private void applyTypeface() {
        if (!isInEditMode()) {
            setTypeface(Typefaces.get(getContext(), font));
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
