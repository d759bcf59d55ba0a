/*
 * Builds view animations (scale, translate, alpha) and passes each through
 * initDefaultAnimationAttr, so all of them share one timing: 300 ms, accelerating, and held at the
 * last frame.
 */
package com.obribex.commons.widget.animation;

import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;

public class AnimationProvider {

    public static Animation buildDefaultShowAnimation() {
        // Grows from zero to full size around a pivot at 85% of the view's own width and height,
        // so it expands out from near the lower-right corner.
        Animation animation = new ScaleAnimation(0f, 1f, 0f, 1f, Animation.RELATIVE_TO_SELF, 0.85f, Animation.RELATIVE_TO_SELF, 0.85f);
        return initDefaultAnimationAttr(animation);
    }

    public static Animation buildDefaultDismissAnimation() {
        // Shrinks from full to 85% size, pivoting on the view's bottom-right corner (1f, 1f
        // relative to self).
        Animation animation = new ScaleAnimation(1f, 0.85f, 1f, 0.85f, Animation.RELATIVE_TO_SELF, 1f, Animation.RELATIVE_TO_SELF, 1f);
        return initDefaultAnimationAttr(animation);
    }

    /**
     * Moves only vertically, and the deltas are absolute pixels; unlike the other builders this
     * needs an instance.
     */
    public Animation getTranslateAnimation(int fromYDelta, int toYDelta) {
        TranslateAnimation animation = new TranslateAnimation(0f, 0f, fromYDelta, toYDelta);
        return initDefaultAnimationAttr(animation);
    }

    public static Animation buildShowAlphaAnimation(float fromAlpha, float toAlpha) {
        Animation animation = new AlphaAnimation(fromAlpha, toAlpha);
        return initDefaultAnimationAttr(animation);
    }

    public static Animation buildTranslateAnimation(float fromXDelta, float toXDelta, float fromYDelta, float toYDelta) {
        Animation animation = new TranslateAnimation(fromXDelta, toXDelta, fromYDelta, toYDelta);
        return initDefaultAnimationAttr(animation);
    }

    /**
     * Changes and returns the same instance. Fill-after keeps the end state once the animation
     * finishes, so a dismissed view stays shrunk on screen.
     */
    public static Animation initDefaultAnimationAttr(Animation animation) {
        animation.setDuration(300);
        animation.setInterpolator(new AccelerateInterpolator());
        animation.setFillEnabled(true);
        animation.setFillAfter(true);
        return animation;
    }
}
