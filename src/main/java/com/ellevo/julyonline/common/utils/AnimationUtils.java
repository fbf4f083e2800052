/*
 * Fades a view in or out over 300 ms with an AlphaAnimation, and does nothing when the view
 * already has the visibility the fade would give it.
 */
package com.ellevo.julyonline.common.utils;

import android.content.Context;
import android.view.View;
import android.view.animation.AlphaAnimation;

/**
 * Fades a view in or out.
 */
public class AnimationUtils {
    private static final long DURATION = 300;

    public static void fadeIn(Context context, View view) {
        if (view.getVisibility() == View.VISIBLE) {
            return;
        }
        AlphaAnimation animation = new AlphaAnimation(0f, 1f);
        animation.setDuration(DURATION);
        // Visibility is set before the animation starts, because a view that is not visible would
        // not draw the fade from alpha 0.
        view.setVisibility(View.VISIBLE);
        view.startAnimation(animation);
    }

    public static void fadeOut(Context context, View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        AlphaAnimation animation = new AlphaAnimation(1f, 0f);
        animation.setDuration(DURATION);
        view.startAnimation(animation);
        // INVISIBLE rather than GONE, so the view keeps its layout space after fading.
        view.setVisibility(View.INVISIBLE);
    }
}
