/*
 * Runs a view animation built on one AnimatorSet that each instance keeps and reuses. Callers
 * chain the setters, then call animate, which resets the target's alpha and transforms, lets the
 * subclass fill the set in setup, applies the stored settings and starts it. Because the set is
 * reused, settings left unset on a later run keep their earlier values.
 */
package com.flyco.banner.animation;

import android.view.View;
import android.view.animation.Interpolator;

import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.Animator.AnimatorListener;
import com.nineoldandroids.animation.AnimatorSet;
import com.nineoldandroids.view.ViewHelper;

public abstract class BaseAnimation {
    protected long	    duration	= 500;
    private AnimationListener	listener;
    private long		startDelay;
    private Interpolator		interpolator;
    protected AnimatorSet	animatorSet	= new AnimatorSet();

    public interface AnimationListener {
        void onAnimationStart(Animator animation);
        void onAnimationRepeat(Animator animation);
        void onAnimationEnd(Animator animation);
        void onAnimationCancel(Animator animation);
    }

    public abstract void setup(View target);

    /**
     * Adapter last attached to animatorSet, kept so that the next start can detach it before it
     * attaches a fresh one.
     */
    private AnimatorListener animatorListener;

    /**
     * Resetting before setup means setup and the animation begin from alpha 1, scale 1, and no
     * translation or rotation, rather than from where a previous run left the view.
     */
    protected void start(View target) {
        resetViewProperties(target);
        setup(target);
        animatorSet.setDuration(duration);
        if (interpolator != null) {
            animatorSet.setInterpolator(interpolator);
        }
        // A zero or negative delay is not applied, so a delay set on an earlier run stays on the
        // reused set.
        if (startDelay > 0) {
            animatorSet.setStartDelay(startDelay);
        }

        // Removing the previous adapter first stops repeated animate calls from stacking
        // listeners; with a null listener the set keeps no adapter from this class.
        animatorSet.removeListener(animatorListener);
        if (listener != null) {
            animatorListener = new AnimatorListener() {

                @Override
                public void onAnimationStart(Animator animation) {
                    listener.onAnimationStart(animation);
                }

                @Override
                public void onAnimationRepeat(Animator animation) {
                    listener.onAnimationRepeat(animation);
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    listener.onAnimationEnd(animation);
                }

                @Override
                public void onAnimationCancel(Animator animation) {
                    listener.onAnimationCancel(animation);
                }
            };
            animatorSet.addListener(animatorListener);
        }
        animatorSet.start();
    }

    public static void resetViewProperties(View target) {
        ViewHelper.setAlpha(target, 1);
        ViewHelper.setScaleX(target, 1);
        ViewHelper.setScaleY(target, 1);
        ViewHelper.setTranslationX(target, 0);
        ViewHelper.setTranslationY(target, 0);
        ViewHelper.setRotation(target, 0);
        ViewHelper.setRotationY(target, 0);
        ViewHelper.setRotationX(target, 0);
    }

    public BaseAnimation setDuration(long duration) {
        this.duration = duration;
        return this;
    }

    public BaseAnimation setStartDelay(long startDelay) {
        this.startDelay = startDelay;
        return this;
    }

    public BaseAnimation setInterpolator(Interpolator interpolator) {
        this.interpolator = interpolator;
        return this;
    }

    public BaseAnimation setListener(AnimationListener listener) {
        this.listener = listener;
        return this;
    }

    public void animate(View target) {
        start(target);
    }
}
