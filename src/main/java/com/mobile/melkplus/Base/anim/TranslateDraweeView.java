/*
 * Fresco SimpleDraweeView whose top-level drawable is resized to fill the view whenever its size
 * changes. Transform and animation-end callbacks only trigger a redraw.
 */
package com.mobile.melkplus.Base.anim;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.view.SimpleDraweeView;

public class TranslateDraweeView extends SimpleDraweeView {

    public TranslateDraweeView(Context context) {
        super(context);
    }

    public TranslateDraweeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TranslateDraweeView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public TranslateDraweeView(Context context, GenericDraweeHierarchy hierarchy) {
        super(context, hierarchy);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        Drawable drawable = getTopLevelDrawable();
        if (drawable != null) {
            // The bounds are set from the new width and height, so a 300 by 200 view gets a
            // drawable spanning 0,0 to 300,200.
            drawable.setBounds(0, 0, w, h);
        }
    }

    /**
     * The matrix is not used here; the call only schedules a redraw.
     */
    @Override
    public void animateTransform(Matrix matrix) {
        invalidate();
    }

    @Override
    protected void onAnimationEnd() {
        super.onAnimationEnd();
        // Redraws once more after the animation finishes so the final frame is shown.
        invalidate();
    }
}
