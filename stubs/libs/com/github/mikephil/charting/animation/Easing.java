/*
 * Stand-in for MPAndroidChart 3.0.x (com.github.mikephil.charting.animation.Easing), which no
 * registry serves. Only the members the app calls.
 */
package com.github.mikephil.charting.animation;

import android.animation.TimeInterpolator;

/**
 * Easing curves for chart animations.
 */
public class Easing {

    /**
     * The curves the app names.
     */
    public enum EasingOption {
        EaseInOutQuad
    }

    /**
     * Returns the interpolator for an option: quadratic ease in and out.
     */
    public static TimeInterpolator getEasingFunctionFromOption(EasingOption option) {
        return new TimeInterpolator() {
            @Override
            public float getInterpolation(float t) {
                return t < 0.5f ? 2f * t * t : -1f + (4f - 2f * t) * t;
            }
        };
    }
}
