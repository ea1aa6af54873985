/*
 * Applies the same range check as the float filter, but on whole numbers: the field text with
 * commas removed must parse as a Long within the inclusive range, or the keystroke is dropped.
 */
package com.mobile.ruhallah.commons.widgets;

import android.text.InputFilter;
import android.text.Spanned;

import com.mobile.ruhallah.commons.utils.text.StringUtils;

public class InputFilterMinMax implements InputFilter {
    private Long min;
    private Long max;

    public InputFilterMinMax(Long min, Long max) {
        this.min = min;
        this.max = max;
    }

    public InputFilterMinMax(String min, String max) {
        this.min = Long.parseLong(min);
        this.max = Long.parseLong(max);
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        try {
            // Offsets into dest are shifted left by the number of commas before them, matching the
            // stripped strings.
            int commas = StringUtils.countOccurrences(dest.toString().substring(0, dstart), ',');
            int commasBeforeEnd = StringUtils.countOccurrences(dest.toString().substring(0, dend), ',');

            String destString = dest.toString().replaceAll(",", ""), sourceString = source.toString().replaceAll(",", "");
            // Each intermediate text must itself parse and be in range. With 10..100 and an empty
            // field, typing 5 gives 5, which is dropped. A decimal point, a lone minus sign or an
            // empty result also fails to parse and is dropped.
            Long input = Long.parseLong(destString.substring(0, dstart - commas) + sourceString + destString.substring(dend - commasBeforeEnd));
            if (isInRange(min, max, input))
                return null;
        } catch (NumberFormatException nfe) {
        }

        return "";
    }

    private boolean isInRange(Long a, Long b, Long c) {
        return b > a ? c >= a && c <= b : c >= b && c <= a;
    }
}
