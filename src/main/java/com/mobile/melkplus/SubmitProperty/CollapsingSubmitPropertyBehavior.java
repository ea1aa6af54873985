/*
 * CoordinatorLayout behavior that makes a RelativeLayout follow the app bar as it scrolls and
 * fades the child's type icon as the bar collapses. layoutDependsOn stores the app bar and child
 * views in fields once it meets an AppBarLayout. Each onDependentViewChanged then works out a
 * collapse fraction from the app bar's Y and the toolbar height. It moves the child to the bar's Y
 * and sets the icon's alpha from that fraction. onDependentViewChanged relies on the fields that
 * layoutDependsOn has already bound.
 */
package com.mobile.melkplus.SubmitProperty;

import android.content.Context;
import android.graphics.Point;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.util.AttributeSet;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.mobile.melkplus.R;

public class CollapsingSubmitPropertyBehavior extends CoordinatorLayout.Behavior<RelativeLayout> {
    private Context context;
    /**
     * Ranges from 0 when the bar is fully expanded to 1 when it is collapsed down to the toolbar.
     */
    private float collapseProgress;
    private View appBarLayout, parentLayout, typeIcon;
    private int appBarHeight, toolbarHeight, iconHeight;
    private Point screenSize;

    public CollapsingSubmitPropertyBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        collapseProgress = 0f;
    }

    @Override
    public boolean layoutDependsOn(CoordinatorLayout parent, RelativeLayout child, View dependency) {
        // Runs for every candidate view, so only the app bar is bound to the fields.
        if (dependency instanceof AppBarLayout) {
            bindViews(child, dependency);
            return true;
        }
        return false;
    }

    private void bindViews(RelativeLayout child, View dependency) {
        // Screen size is stored here but not read by any of the calculations below.
        screenSize = getScreenSize();
        appBarLayout = dependency;
        // The app bar height is taken once at bind time, while the toolbar height is read again on
        // every change.
        appBarHeight = appBarLayout.getHeight();

        parentLayout = child;
        typeIcon = child.findViewById(R.id.type_icon);
        typeIcon.setPivotX(0);
        typeIcon.setPivotY(0);
        // getMeasuredHeight is 0 if the icon has not been measured yet when the bind happens.
        iconHeight = typeIcon.getMeasuredHeight();
    }

    private Point getScreenSize() {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        return size;
    }

    @Override
    public boolean onDependentViewChanged(CoordinatorLayout parent, RelativeLayout child, View dependency) {
        toolbarHeight = appBarLayout.findViewById(R.id.toolbar).getHeight();
        updateCollapseProgress();
        updateViews();
        return true;
    }

    // Fraction of the app bar's collapsible range that has been scrolled away
    private void updateCollapseProgress() {
        // The app bar's Y goes negative as it scrolls up. With a 600 px bar and a 150 px toolbar
        // the divisor is -450, so a Y of -225 gives 0.5 and a Y of -450 gives 1.0.
        collapseProgress = appBarLayout.getY() / ((toolbarHeight - appBarHeight));
    }

    private void updateViews() {
        moveParent();
        fadeIcon();
    }

    private void moveParent() {
        parentLayout.setY(appBarLayout.getY());
    }

    private void fadeIcon() {
        float fadeProgress = mapProgress(1f, 0f);
        // mapProgress(1, 0) gives 1 - progress, and the sixth power makes the icon fade quickly
        // early on. For example, a progress of 0.5 gives an alpha of about 0.016.
        float alpha = (float) Math.pow(fadeProgress, 6);
        typeIcon.setAlpha(alpha);
    }

    // Linear interpolation from startValue to endValue by the collapse progress
    private float mapProgress(float startValue, float endValue) {
        return multiplyAdd(endValue - startValue, collapseProgress, startValue);
    }

    private float multiplyAdd(float factor1, float factor2, float value) {
        return factor1 * factor2 + value;
    }
}
