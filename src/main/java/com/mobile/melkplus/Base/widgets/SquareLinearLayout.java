/*
 * LinearLayout that measures itself as a square, using one side length for both dimensions and
 * passing exact specs to the normal LinearLayout measurement.
 */
package com.mobile.melkplus.Base.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class SquareLinearLayout extends LinearLayout {

    public SquareLinearLayout(Context context) {
        super(context);
    }
    public SquareLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthModeSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightModeSize = MeasureSpec.getSize(heightMeasureSpec);

        int w, h;
        // The side is an exact positive width, else an exact positive height, else the smaller
        // offered size. Width AT_MOST 300 with height AT_MOST 500 gives 300 by 300, and an
        // UNSPECIFIED width of size 0 with a non-exact height makes the side 0.
        if (widthMode == MeasureSpec.EXACTLY && widthModeSize > 0)
            w = widthModeSize;
        else if (heightMode == MeasureSpec.EXACTLY && heightModeSize > 0)
            w = heightModeSize;
        else if (widthModeSize < heightModeSize)
            w = widthModeSize;
        else
            w = heightModeSize;

        h = w;

        int childWidthMeasureSpec = MeasureSpec.makeMeasureSpec(w, MeasureSpec.EXACTLY);
        int childHeightMeasureSpec = MeasureSpec.makeMeasureSpec(h, MeasureSpec.EXACTLY);
        super.onMeasure(childWidthMeasureSpec, childHeightMeasureSpec);
    }
}
