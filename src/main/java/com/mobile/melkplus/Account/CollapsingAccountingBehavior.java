package com.mobile.melkplus.Account;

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

/**
 * Moves a LinearLayout along with an AppBarLayout and fades its inner frame as the bar collapses.
 */
public class CollapsingAccountingBehavior extends CoordinatorLayout.Behavior<LinearLayout> {
    private ViewGroup frameLayout;
    private View collapsingLayout;

    private View dependencyView;

    private int frameHeight, toolbarHeight, dependencyHeight;
    private float collapseRatio;

    private Point screenSize;
    private Context context;


    /**
     * Passing two parameters
     *
     * @param context context of view
     * @param attrs   the attribute of view
     */
    public CollapsingAccountingBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        collapseRatio = 0f;
    }

    /**
     * Sets up the views and reports whether the dependency is the AppBarLayout
     *
     * @param parent     parent of child
     * @param child      child in parent
     * @param dependency dependency in child
     * @return true if dependency is an AppBarLayout
     */
    @Override
    public boolean layoutDependsOn(CoordinatorLayout parent, LinearLayout child, View dependency) {
        // Runs for each view the parent checks. Views and heights are cached only for the
        // AppBarLayout.
        if (dependency instanceof AppBarLayout) {
            setupViews(child, dependency);
            return true;
        }
        return false;
    }

    /**
     * This method setup child and dependency, and calculating child attributes size and assign them to variables
     *
     * @param collapsingLayout collapsingLayout view in AccountingFragment
     * @param dependencyView dependencyView view in AccountingFragment
     */
    private void setupViews(LinearLayout collapsingLayout, View dependencyView) {
        screenSize = getScreenSize();

        this.dependencyView = dependencyView;
        dependencyHeight = this.dependencyView.getHeight();

        this.collapsingLayout = collapsingLayout;
        frameLayout = (ViewGroup) collapsingLayout.findViewById(R.id.frame);
        // The pivot is at the top-left, so any scaling of the frame keeps that corner fixed.
        frameLayout.setPivotX(0);
        frameLayout.setPivotY(0);
        frameHeight = frameLayout.getMeasuredHeight();
    }

    /**
     * This method returns size of screen
     *
     * @return size of screen
     */
    private Point getScreenSize() {
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = windowManager.getDefaultDisplay();
        Point s = new Point();
        display.getSize(s);
        return s;
    }

    /**
     * Updates collapse ratio and views when the dependency changes
     *
     * @param parent     parent
     * @param child      child of that
     * @param dependency dependency of child
     * @return always true
     */
    @Override
    public boolean onDependentViewChanged(CoordinatorLayout parent, LinearLayout child, View dependency) {
        toolbarHeight = dependencyView.findViewById(R.id.toolbar).getHeight();
        updateCollapseRatio();
        updateViews();
        return true;
    } // onDependentViewChanged()

    /**
     * This method update collapse ratio and assign ration to variable
     */
    private void updateCollapseRatio() {
        // The ratio is 0 with the bar fully shown and 1 once it has moved up by dependencyHeight -
        // toolbarHeight. Example: height 300, toolbar 56, y -122 gives -122 / -244 = 0.5. Equal
        // heights give infinity or NaN, not an exception.
        collapseRatio = dependencyView.getY() / (toolbarHeight - dependencyHeight);
    }

    /**
     * This method update views
     */
    private void updateViews() {
        moveCollapsingLayout();
        updateFrameAlpha();
    }

    /**
     * This method move collapsingLayout
     */
    private void moveCollapsingLayout() {
        // The child's top follows the bar's y offset one to one.
        collapsingLayout.setY(dependencyView.getY());
    }

    /**
     * This method update alpha of frameLayout
     */
    private void updateFrameAlpha() {
        float alpha;
        // alpha = (1 - ratio)^6, so the fade is steep early: ratio 0.5 gives 1/64, about 0.016,
        // and ratio 1 gives 0.
        alpha = (float) Math.pow(interpolate(1, 0), 6);
        frameLayout.setAlpha(alpha);
    }

    /**
     * Interpolates between start and end by the collapse ratio
     * @param start start location
     * @param end end location
     * @return interpolated value
     */
    private float interpolate(float start, float end) {
        // With start 1 and end 0 this is 1 - collapseRatio.
        return lerp(end - start, collapseRatio, start);
    }

    /**
     * Returns delta * alpha + start
     * @param delta difference between end and start
     * @param alpha interpolation factor
     * @param start start value
     * @return interpolated value
     */
    private float lerp(float delta, float alpha, float start) {
        return delta * alpha + start;
    }
}
