/*
 * Returns a Spannable copy of a text with a background color span over each match of a search
 * string, found by a character scan that backs up after a failed partial match.
 */
package com.mobile.ruhallah.commons.utils.text;

import android.text.Spannable;
import android.text.Spanned;
import android.text.style.BackgroundColorSpan;

public class TextUtils {
    public static Spanned find(final CharSequence text, final String s, final int color) {
        // Highlight every occurrence of s in text with the given background color
        Spannable spannable = Spannable.Factory.getInstance().newSpannable(
                StringUtils.isEmpty(text) ? "" : text);

        if (spannable.length() != 0 && !StringUtils.isEmpty(s)) {
            char[] textArray = text.toString().toCharArray();
            char[] sArray = s.toString().toCharArray();
            int sArraySize = sArray.length;
            int textArraySize = textArray.length;

            if (textArraySize >= sArraySize && sArraySize != 0) {
                int start = 0;
                int S = 0;
                // Example: text "aab", s "ab": at T=1 'a' fails against 'b', so T goes back to
                // start 0 and the loop's T++ resumes at 1, where "ab" matches and [1,3) is
                // spanned.
                for (int T = 0; T < textArraySize; T++) {
                    if (textArray[T] == sArray[S]) {
                        if (S == 0) {
                            start = T;
                        }
                        S++;
                    } else {
                        if (S > 0) {
                            T = start;
                        }
                        S = 0;
                    }
                    if (S >= sArraySize) {
                        spannable.setSpan(
                                new BackgroundColorSpan(color),
                                start,
                                T + 1,
                                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        // Resetting S lets the scan go on after a match, so matches never overlap:
                        // "aaa" with "aa" spans only [0,2).
                        S = 0;
                    }
                }
            }
        }

        return spannable;
    }
}
