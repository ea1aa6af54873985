/*
 * Moves a header LinearLayout in step with an AppBarLayout inside a CoordinatorLayout, and fades
 * the header's frame child as the bar collapses. Whenever layoutDependsOn is asked about an
 * AppBarLayout, it caches that bar, its height and the frame. Each onDependentViewChanged then
 * reads the toolbar height, recomputes a collapse fraction, and moves and fades the header. The
 * cached fields are set only by init, so a change callback relies on layoutDependsOn having
 * already seen the app bar.
 */
package com.mobile.melkplus.AgencyDetials;

import android.content.Context;
import android.graphics.Point;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.util.AttributeSet;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.mobile.melkplus.R;

public class AgencyHeaderBehavior extends CoordinatorLayout.Behavior<LinearLayout> {

    private LinearLayout headerLayout;
    private ViewGroup frame;
    private Context context;
    private int headerHeight;
    private int toolbarHeight;
    private float offset;
    private int dependencyHeight;
    private View dependency;
    private int frameHeight;
    private Point screenSize;


    public AgencyHeaderBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        this.offset = 0;
    }

    @Override
    public boolean layoutDependsOn(CoordinatorLayout parent, LinearLayout child, View dependency) {
        // init runs only for the AppBarLayout, so its fields hold that view.
        boolean isAppBar = dependency instanceof AppBarLayout;
        if (isAppBar) {
            this.init(child, dependency);
        }

        return isAppBar;
    }

    private void init(LinearLayout child, View dependency) {
        screenSize = getScreenSize();
        this.dependency = dependency;
        this.dependencyHeight = this.dependency.getHeight();

        this.headerLayout = child;
        this.frame = (ViewGroup) this.headerLayout.findViewById(R.id.frame);
        this.frame.setPivotX(0);
        this.frame.setPivotY(0);
        this.frameHeight = frame.getMeasuredHeight();
    }

    private Point getScreenSize() {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        return size;
    }

    @Override
    public boolean onDependentViewChanged(CoordinatorLayout parent, LinearLayout child, View dependency) {
        toolbarHeight = this.dependency.findViewById(R.id.toolbar).getHeight();
        updateOffset();
        updateViews();
        return true;
    }

    private void updateOffset() {
        // Collapse fraction: with a 400 px app bar and a 100 px toolbar the divisor is -300. A y
        // of 0 gives 0, and a fully collapsed y of -300 gives 1.
        this.offset = dependency.getY() / (toolbarHeight - dependencyHeight);
    }

    private void updateViews() {
        moveHeader();
        fadeFrame();
    }

    private void moveHeader() {

        // Keeps the header's top aligned with the app bar's current top while it scrolls.
        headerLayout.setY(dependency.getY());
    }

    private void fadeFrame() {


        // interpolate(1, 0) equals 1 - offset, and the sixth power fades the frame early; for
        // example, an offset of 0.5 gives an alpha of 0.015625.
        float alpha = (float) Math.pow(interpolate(1, 0), 6);
        frame.setAlpha(alpha);


    }

    private float interpolate(float min, float max) {
        return linear(max - min, this.offset, min);
    }

    private float linear(float slope, float value, float offset) {
        return (slope * value) + offset;
    }
}
