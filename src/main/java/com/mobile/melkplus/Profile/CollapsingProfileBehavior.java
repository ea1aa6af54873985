/*
 * Makes the profile header follow an AppBarLayout as it scrolls, fading the header's frame while
 * the bar collapses. layoutDependsOn binds the AppBarLayout and reads its height. Each change of
 * that bar then records the toolbar height, computes a collapse progress and moves and fades the
 * header.
 */
package com.mobile.melkplus.Profile;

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

public class CollapsingProfileBehavior extends CoordinatorLayout.Behavior<LinearLayout> {

    private Context context;
    private View header;
    private View dependency;
    private ViewGroup profileFrame;

    /**
     * 0 when the bar is fully expanded and 1 when only the toolbar height of it remains.
     */
    private float collapseProgress;
    private Point screenSize;

    private int toolbarHeight;
    private int dependencyHeight;
    private int frameHeight;


    public CollapsingProfileBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;

        this.collapseProgress = 0;
    }


    @Override
    public boolean layoutDependsOn(CoordinatorLayout parent, LinearLayout child, View dependency) {
        // References from another bit of the view hierarchy, bound only for the AppBarLayout,
        // which we acknowledge as our dependency
        if (dependency instanceof AppBarLayout) {
            // Runs each time the parent asks about this sibling, so the stored views and heights
            // are refreshed then.
            bindDependencies(child, dependency);
            return true;
        }
        return false;
    }


    private void bindDependencies(LinearLayout header, View dependency) {
        screenSize = getScreenSize();

        this.dependency = dependency;
        dependencyHeight = this.dependency.getHeight();

        this.header = header;

        profileFrame = (ViewGroup) header.findViewById(R.id.frame);
        // Puts the pivot at the top-left corner, so any scale or rotation of the frame is anchored
        // there.
        profileFrame.setPivotX(0);
        profileFrame.setPivotY(0);
        frameHeight = profileFrame.getMeasuredHeight();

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
        // Read on every change, because the toolbar height may not be known when the dependency is
        // first bound.
        toolbarHeight = this.dependency.findViewById(R.id.toolbar).getHeight();

        updateCollapseProgress();
        applyCollapse();

        return true;
    }

    private void updateCollapseProgress() {
        // Bar at Y 0 gives 0. With a bar height of 300 and a toolbar of 56, Y -122 gives -122 /
        // -244 = 0.5.
        collapseProgress = dependency.getY() / (toolbarHeight - dependencyHeight);
    }


    private void applyCollapse() {
        moveHeader();
        fadeFrame();
    }

    private void moveHeader() {
        // Puts the header's top at the same Y as the bar, so it scrolls with it.
        header.setY(dependency.getY());
    }

    private void fadeFrame() {
        float alpha = mapProgress(1, 0);
        // Progress 0.5 maps to alpha 0.5, and 0.5^6 = 0.015625, so the frame is nearly invisible
        // by mid-collapse.
        profileFrame.setAlpha((float)Math.pow(alpha,6));
    }


    private float mapProgress(float from, float to) {
        // Maps progress 0 to from and 1 to to: here lerp(-1, p, 1) = 1 - p.
        return lerp(to - from, collapseProgress, from);
    }

    private float lerp(float delta, float alpha, float offset) {
        return alpha * delta + offset;
    }
}
