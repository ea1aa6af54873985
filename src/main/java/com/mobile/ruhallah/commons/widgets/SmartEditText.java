/*
 * An EditText that applies a font from the Typefaces cache and can also reformat its content as a
 * comma-grouped whole number and limit it to a range. Attributes read in the constructor feed
 * applyAttributes, which installs the price watcher and the range filter. Both filters strip
 * commas, so the formatted text still parses, and toString returns the digits without commas.
 */
package com.mobile.ruhallah.commons.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.widget.EditText;

import com.mobile.ruhallah.commons.R;
import com.mobile.ruhallah.commons.utils.text.Typefaces;

import java.util.Locale;

public class SmartEditText extends EditText {
    private String font;
    private Boolean priceFormat = false;
    /**
     * max -1 means no range filter. min is not read from attributes and stays 0 unless setMinMax
     * or setFloatMinMax changes it.
     */
    private Long max = -1L, min = 0L;

    public SmartEditText(Context context) {
        super(context);
        applyAttributes();
    }

    public SmartEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        TypedArray a = context.getTheme().obtainStyledAttributes(attrs, R.styleable.SmartEditText, 0, 0);

        try {
            font = a.getString(R.styleable.SmartEditText_smart_font);
            priceFormat = a.getBoolean(R.styleable.SmartEditText_smart_is_price, false);
            max = (long) a.getInteger(R.styleable.SmartEditText_smart_max, -1);
        } finally {
            a.recycle();
        }

        applyAttributes();
    }

    public SmartEditText(Context ctx, AttributeSet attrs) {
        this(ctx, attrs, 0);
    }

    private void applyAttributes() {
        if (!isInEditMode()) {
            setTypeface(Typefaces.get(getContext(), font));

            if (priceFormat) {
                setPriceFormat();
            }

            // setFilters replaces the whole filter array, so when both options are set, the range
            // filter replaces the 19-character limit from setPriceFormat.
            if (max != -1) {
                setMinMax(min, max);
            }
        }
    }


    public String getFont() {
        return font;
    }

    public void setFont(String font) {
        this.font = font;
    }

    public void setPriceFormat () {
        setFilters(new InputFilter[]{ new InputFilter.LengthFilter(19) });
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.toString().length() > 0 && s.toString().length() < 20) {
                    // The listener removes itself before setText, because setText would otherwise
                    // call onTextChanged again without end.
                    removeTextChangedListener(this);

                    String value = s.toString().replaceAll(",", "");

                    // Locale.ENGLISH keeps the grouping separator a comma, which the stripping
                    // step and the filters expect. Example: "1,2345" becomes 12345 and is shown as
                    // "12,345" with the cursor moved to the end. A fractional part is rounded
                    // away.
                    String pFormatted = String.format(Locale.ENGLISH, "%,.0f", Double.valueOf(value));
                    setText(pFormatted);
                    setSelection(pFormatted.length());

                    addTextChangedListener(this);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    public String toString() {
        return priceFormat? getText().toString().replaceAll(",", ""):getText().toString();
    }

    @Override
    public Editable getText() {
        return super.getText();
    }

    public void setMinMax(Long min, Long max) {
        this.min = min;
        this.max = max;

        setFilters(new InputFilter[]{ new InputFilterMinMax(min + "", max + "")});
    }

    public void setFloatMinMax(Long min, Long max) {
        this.min = min;
        this.max = max;

        setFilters(new InputFilter[]{ new InputFilterFloatMinMax(min+"", max+"")});
    }

    public Long getMax() {
        return max;
    }

    public Long getMin() {
        return min;
    }
}
