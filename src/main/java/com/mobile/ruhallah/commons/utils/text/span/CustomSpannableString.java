/*
 * Builds a SpannableString whose styling comes from a CustomSpannableStringConstructor. A typeface
 * span is always set. Size, foreground color, background color, underline, bold and italic spans
 * are added only for settings that are present. Every span covers 0 to length(), so each style
 * applies to the whole text and never to part of it.
 */
package com.mobile.ruhallah.commons.utils.text.span;

import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.BackgroundColorSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.text.style.UnderlineSpan;

import com.mobile.ruhallah.commons.utils.text.Typefaces;

public class CustomSpannableString extends SpannableString {
    public static CustomSpannableString getInstance(CustomSpannableStringConstructor customSpannableStringConstructor) {
        return new CustomSpannableString(customSpannableStringConstructor);
    }

    public CustomSpannableString(CustomSpannableStringConstructor customSpannableStringConstructor) {
        super(customSpannableStringConstructor.getText());

        // Without an explicit typeface, the span gets whatever Typefaces.get returns for a null
        // name. For an empty name, that method returns the cached default font or
        // Typeface.DEFAULT.
        if (customSpannableStringConstructor.getTypeface() != null) {
            setSpan(new CustomTypefaceSpan("", customSpannableStringConstructor.getTypeface()), 0, length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        } else {
            setSpan(new CustomTypefaceSpan("", Typefaces.get(customSpannableStringConstructor.getContext(), null)), 0, length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        // The value multiplies the surrounding text size, as RelativeSizeSpan applies it.
        if (customSpannableStringConstructor.getRelativeSize() != null)
            setSpan(new RelativeSizeSpan(customSpannableStringConstructor.getRelativeSize()), 0, length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        if (customSpannableStringConstructor.getForegroundColor() != null)
            setSpan(new ForegroundColorSpan(customSpannableStringConstructor.getForegroundColor()), 0, length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        if (customSpannableStringConstructor.getBackgroundColor() != null)
            setSpan(new BackgroundColorSpan(customSpannableStringConstructor.getBackgroundColor()), 0, length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        if (customSpannableStringConstructor.getUnderline())
            setSpan(new UnderlineSpan(), 0, length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        // Bold and italic are separate StyleSpans, so setting both stacks two spans rather than
        // one BOLD_ITALIC span.
        if (customSpannableStringConstructor.getBold())
            setSpan(new StyleSpan(Typeface.BOLD), 0, length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        if (customSpannableStringConstructor.getItalic())
            setSpan(new StyleSpan(Typeface.ITALIC), 0, length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }
}
