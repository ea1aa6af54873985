/*
 * A CircularProgressBar that reads its stroke, speed, sweep-angle and color settings from layout
 * attributes, falls back to this module's resource defaults, and keeps them in fields. setColors
 * builds a new CircularProgressDrawable from those fields, using either a color list or the single
 * stored color. It then installs that drawable as the indeterminate drawable. The fields feed only
 * that builder.
 */
package com.mobile.ruhallah.commons.widgets;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import fr.castorflex.android.circularprogressbar.CircularProgressBar;
import fr.castorflex.android.circularprogressbar.CircularProgressDrawable;
import fr.castorflex.android.circularprogressbar.R;

public class SmartCircularProgressBar extends CircularProgressBar {
    /**
     * Kept for the drawable builder in setColors.
     */
    private Context context;
    /**
     * Package-private, so same-package code can change them before setColors.
     */
    float strokeWidth, sweepSpeed, rotationSpeed;
    int minSweepAngle, maxSweepAngle, color;

    /**
     * This constructor reads no layout attributes, so the style fields take the default style values.
     */
    public SmartCircularProgressBar(Context context) {
        // attrs is null here, so the values come from the cpbStyle theme style, if any, and from
        // the resource defaults.
        this(context, null);
    }

    public SmartCircularProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, R.attr.cpbStyle);
    }

    public SmartCircularProgressBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;

        final Resources res = context.getResources();
        // The styleable comes from this module's R, while the default style attribute is the
        // library's cpbStyle.
        final TypedArray a = context.obtainStyledAttributes(attrs, com.mobile.ruhallah.commons.R.styleable.CircularProgressBar,
                defStyle, 0);

        color = a.getColor(com.mobile.ruhallah.commons.R.styleable.CircularProgressBar_cpb_color,
                res.getColor(com.mobile.ruhallah.commons.R.color.cpb_default_color));
        strokeWidth = a.getDimension(com.mobile.ruhallah.commons.R.styleable.CircularProgressBar_cpb_stroke_width,
                res.getDimension(com.mobile.ruhallah.commons.R.dimen.cpb_default_stroke_width));
        // The default speeds are stored as string resources and parsed with Float.parseFloat, so
        // they must hold valid float text.
        sweepSpeed = a.getFloat(com.mobile.ruhallah.commons.R.styleable.CircularProgressBar_cpb_sweep_speed,
                Float.parseFloat(res.getString(com.mobile.ruhallah.commons.R.string.cpb_default_sweep_speed)));
        rotationSpeed = a.getFloat(com.mobile.ruhallah.commons.R.styleable.CircularProgressBar_cpb_rotation_speed,
                Float.parseFloat(res.getString(com.mobile.ruhallah.commons.R.string.cpb_default_rotation_speed)));
        minSweepAngle = a.getInteger(com.mobile.ruhallah.commons.R.styleable.CircularProgressBar_cpb_min_sweep_angle,
                res.getInteger(com.mobile.ruhallah.commons.R.integer.cpb_default_min_sweep_angle));
        maxSweepAngle = a.getInteger(com.mobile.ruhallah.commons.R.styleable.CircularProgressBar_cpb_max_sweep_angle,
                res.getInteger(com.mobile.ruhallah.commons.R.integer.cpb_default_max_sweep_angle));
        a.recycle();
    }

    public void setColors(int[] colors) {
        CircularProgressDrawable.Builder b = new CircularProgressDrawable.Builder(context)
                .sweepSpeed(sweepSpeed)
                .rotationSpeed(rotationSpeed)
                .strokeWidth(strokeWidth)
                .minSweepAngle(minSweepAngle)
                .maxSweepAngle(maxSweepAngle);
        // A null or empty array falls back to the single color read in the constructor.
        if (colors != null && colors.length > 0)
            b.colors(colors);
        else
            b.color(color);

        setIndeterminateDrawable(b.build());
    }
}
