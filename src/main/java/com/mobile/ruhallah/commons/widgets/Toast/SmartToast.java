/*
 * Builds toasts whose view is made in code: a rounded background filled with one of four colours,
 * holding centred white 14sp text. Each kind has two overloads. The short one fixes LENGTH_SHORT
 * and delegates to the one with a duration, which hands its colour to make. The returned toast is
 * not shown.
 */
package com.mobile.ruhallah.commons.widgets.Toast;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TextView;
import android.widget.Toast;

import com.mobile.ruhallah.commons.utils.text.Typefaces;

/**
 * Toasts whose background colour tells the kind apart: red error, green success, orange warning,
 * blue info, all with white text in the default font. The caller shows the returned toast.
 */
public class SmartToast {
    /**
     * ARGB values that make sets as the background fill. Each public pair of methods picks one of
     * them.
     */
    private static final int ERROR_COLOR = 0xffc62828;
    private static final int SUCCESS_COLOR = 0xff2e7d32;
    private static final int WARNING_COLOR = 0xffe65100;
    private static final int INFO_COLOR = 0xff1565c0;

    /**
     * The duration is passed unchanged to Toast.setDuration, so it should be LENGTH_SHORT or
     * LENGTH_LONG.
     */
    public static Toast error(Context context, CharSequence message) {
        return error(context, message, Toast.LENGTH_SHORT);
    }

    public static Toast error(Context context, CharSequence message, int duration) {
        return make(context, message, duration, ERROR_COLOR);
    }

    public static Toast success(Context context, CharSequence message) {
        return success(context, message, Toast.LENGTH_SHORT);
    }

    public static Toast success(Context context, CharSequence message, int duration) {
        return make(context, message, duration, SUCCESS_COLOR);
    }

    public static Toast warning(Context context, CharSequence message) {
        return warning(context, message, Toast.LENGTH_SHORT);
    }

    public static Toast warning(Context context, CharSequence message, int duration) {
        return make(context, message, duration, WARNING_COLOR);
    }

    public static Toast info(Context context, CharSequence message) {
        return info(context, message, Toast.LENGTH_SHORT);
    }

    public static Toast info(Context context, CharSequence message, int duration) {
        return make(context, message, duration, INFO_COLOR);
    }

    /**
     * The toast gets a custom view instead of going through makeText, so the message is held only
     * by the TextView built here.
     */
    private static Toast make(Context context, CharSequence message, int duration, int color) {
        // Density converts dp to pixels. At density 2.0 the corner radius is 16 px, the vertical
        // padding 24 px and the horizontal padding 48 px.
        float density = context.getResources().getDisplayMetrics().density;

        GradientDrawable background = new GradientDrawable();
        background.setColor(color);
        background.setCornerRadius(8 * density);

        TextView textView = new TextView(context);
        textView.setText(message);
        textView.setTextColor(Color.WHITE);
        // The size is set in sp, so it follows the user's font scale and not only the density.
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        textView.setTypeface(Typefaces.get(context, null));
        textView.setGravity(Gravity.CENTER);
        textView.setBackground(background);
        // The cast truncates. At density 1.5 this gives 18 px of vertical padding and 36 px of
        // horizontal padding.
        int padding = (int) (12 * density);
        // The horizontal padding is twice the vertical padding, so the pill is wider than it is
        // tall.
        textView.setPadding(2 * padding, padding, 2 * padding, padding);

        Toast toast = new Toast(context);
        toast.setDuration(duration);
        toast.setView(textView);
        return toast;
    }
}
