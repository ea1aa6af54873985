package com.github.florent37.viewanimator;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the ViewAnimator of the florent37 view animation library, which is not served.
 * Written from its caller (FragmentMyAroundProperties): animate(views) starts a fluent
 * AnimationBuilder; each property call adds an ObjectAnimator for the views named last; dp() makes
 * the translation values dp; andAnimate(views) names the next views; duration and start play them
 * all together in one AnimatorSet. One value animates from the current value, two or more from the
 * first.
 */
public class ViewAnimator {
    private ViewAnimator() {
    }

    public static AnimationBuilder animate(View... views) {
        return new AnimationBuilder(views);
    }

    public static class AnimationBuilder {
        private final List<Animator> animators = new ArrayList<>();
        private View[] views;
        private boolean dp;
        private long duration = 300;

        private AnimationBuilder(View[] views) {
            this.views = views;
        }

        public AnimationBuilder dp() {
            dp = true;
            return this;
        }

        public AnimationBuilder andAnimate(View... views) {
            this.views = views;
            return this;
        }

        public AnimationBuilder translationY(float... y) {
            return property("translationY", true, y);
        }

        public AnimationBuilder rotation(float... rotation) {
            return property("rotation", false, rotation);
        }

        public AnimationBuilder duration(long duration) {
            this.duration = duration;
            return this;
        }

        public ViewAnimator start() {
            AnimatorSet set = new AnimatorSet();
            set.playTogether(animators);
            set.setDuration(duration);
            set.start();
            return new ViewAnimator();
        }

        private AnimationBuilder property(String name, boolean length, float... values) {
            for (View view : views) {
                float[] converted = values.clone();
                if (length && dp) {
                    float density = view.getResources().getDisplayMetrics().density;
                    for (int i = 0; i < converted.length; i++)
                        converted[i] *= density;
                }
                animators.add(ObjectAnimator.ofFloat(view, name, converted));
            }
            return this;
        }
    }
}
