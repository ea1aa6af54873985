/*
 * Rejects any edit whose resulting number, with grouping commas removed, would fall outside an
 * inclusive range. min and max may be given in either order.
 */
package com.mobile.ruhallah.commons.widgets;

import android.text.InputFilter;
import android.text.Spanned;

import com.mobile.ruhallah.commons.utils.text.StringUtils;

public class InputFilterFloatMinMax implements InputFilter {
    private Double min;
    private Double max;

    public InputFilterFloatMinMax(Double min, Double max) {
        this.min = min;
        this.max = max;
    }

    public InputFilterFloatMinMax(String min, String max) {
        this.min = Double.parseDouble(min);
        this.max = Double.parseDouble(max);
    }

    /**
     * Returns null to accept the edit as typed and "" to drop it. Text that fails to parse is
     * dropped, and that includes an empty field left after a deletion.
     */
    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        try {
            // Commas are stripped before parsing, and dest offsets are shifted left by the commas
            // before them. Example: dest "1,234" with "5" inserted at 5 gives commas 1 and "1234"+"5" =
            // 12345.
            int commas = StringUtils.countOccurrences(dest.subSequence(0, dstart).toString(), ',');
            int endCommas = StringUtils.countOccurrences(dest.subSequence(0, dend).toString(), ',');

            String destString = dest.toString().replaceAll(",", ""), sourceString = source.toString().replaceAll(",", "");
            Double input = Double.parseDouble(destString.substring(0, dstart - commas) + sourceString + destString.substring(dend - endCommas));

            if (isInRange(min, max, input))
                return null;
        } catch (NumberFormatException nfe) {
        }
        return "";
    }

    private boolean isInRange(Double a, Double b, Double c) {
        // Example: min 10 and max 1 check 1 <= c <= 10, so 5.5 passes and 0.5 fails.
        return b > a ? c >= a && c <= b : c >= b && c <= a;
    }
}
