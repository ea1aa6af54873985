/*
 * A justified text view that applies a font from the Typefaces cache and holds a highlight key and
 * color read from layout attributes.
 */
package com.mobile.ruhallah.commons.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.SpannableString;
import android.text.Spanned;
import android.util.AttributeSet;

import com.mobile.ruhallah.commons.R;
import com.mobile.ruhallah.commons.utils.text.TextUtils;
import com.mobile.ruhallah.commons.utils.text.Typefaces;
import com.uncopt.android.widget.text.justify.JustifiedTextView;

public class SmartTextView extends JustifiedTextView {
    private String font, highlightKey;
    private int highlightColor;

    public SmartTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        TypedArray a = context.getTheme().obtainStyledAttributes(attrs, R.styleable.SmartTextView, 0, 0);
        try {
            font = a.getString(R.styleable.SmartJustifiedTextView_smart_font);
            highlightKey = a.getString(R.styleable.SmartTextView_smart_highlight_key);
            // The fallback color is used when the layout sets no highlight color.
            highlightColor = a.getColor(R.styleable.SmartTextView_smart_highlight_color, 0xffffff00);
        } finally {
            a.recycle();
        }

        init();
    }

    public SmartTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SmartTextView(Context context) {
        super(context);
        // font is null on this path, so init applies whatever Typefaces.get returns for no name.
        init();
    }

    protected void init() {
        if (!isInEditMode()) {
            setTypeface(Typefaces.get(getContext(), font));
        }
    }

    protected void highlight() {
        SpannableString ss = new SpannableString(getText());
        Spanned result = TextUtils.find(getText(), highlightKey, highlightColor);
    }

    public String getFont() {
        return font;
    }

    /**
     * Only stores the name; use applyFont to change the shown typeface.
     */
    public void setFont(String font) {
        this.font = font;
    }

    /**
     * Stores the name and sets the typeface at once. An empty name gives the cached default font
     * or Typeface.DEFAULT.
     */
    public void applyFont(String font) {
        this.font = font;
        setTypeface(Typefaces.get(getContext(), font));
    }

    public String getHighlightKey() {
        return highlightKey;
    }

    /**
     * Only stores the key; nothing here redraws the text.
     */
    public void setHighlightKey(String highlightKey) {
        this.highlightKey = highlightKey;
    }
}
