/*
 * Static helpers that start and finish activities from an IntentClass builder. The caller fills an
 * IntentClass and binds it to a Context or Fragment first. Each start method then reads the bound
 * Intent, launches it from the Context when there is one and otherwise from the Fragment, and
 * calls clear() so the builder drops its Context, Fragment and destination. The finish helpers set
 * a result Intent when a builder is given, then finish the activity and apply a transition
 * animation.
 */
package com.obribex.commons.manager;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.AnimRes;
import android.support.v4.app.Fragment;
import android.widget.Toast;

import com.obribex.commons.R;
import com.obribex.commons.common.Constants;

/**
 * 跳转管理
 */
public class ActivityHelper {
    /**
     * 执行跳转
     */
    public static void startActivity(IntentClass clazz) {
        // -1 means no extra flags; the next overload supplies the push-in and fade-out animations.
        startActivity(clazz, -1);
    }

    public static void startActivity(IntentClass clazz, int flags) {
        startActivity(clazz, flags, R.anim.push_right_in, R.anim.fade_out);
    }

    public static void startActivity(IntentClass clazz, int flags, @AnimRes int inAnim, @AnimRes int outAnim) {
        if (clazz == null || (clazz.getContext() == null && clazz.getFragment() == null)) {
            return;
        }
        // -1 and CUSTOM_ANIMATION_TYPE are sentinels, not Intent flags, so neither is added. The
        // in and out animations are applied only when flags equals CUSTOM_ANIMATION_TYPE, so the
        // defaults passed down by the shorter overloads have no effect with flags -1.
        if (flags != -1 && flags != Constants.CUSTOM_ANIMATION_TYPE) {
            clazz.addFlags(flags);
        }
        Context context = clazz.getContext();
        Fragment fragment = clazz.getFragment();
        Intent intent = clazz.getIntent();
        if (intent != null) {
            if (context != null) {
                context.startActivity(intent);
            } else if (fragment != null) {
                fragment.startActivity(intent);
            }
            clazz.clear();
            // Uses the local context captured before clear(), because clear() nulls the builder's
            // reference. The cast requires that Context to be an Activity.
            if (flags == Constants.CUSTOM_ANIMATION_TYPE && context != null) {
                ((Activity) context).overridePendingTransition(inAnim, outAnim);
            }
        }
    }


    public static void startActivityForResult(IntentClass clazz) {
        // Default request code 0X100 (256) and flag value 0, which adds no Intent flags.
        startActivityForResult(clazz, 0X100, 0);
    }

    public static void startActivityForResult(IntentClass clazz, int requestCode) {
        startActivityForResult(clazz, requestCode, 0);
    }

    public static void startActivityForResult(int requestCode,IntentClass clazz) {
        startActivityForResult(clazz, requestCode, 0);
    }

    /**
     * 执行跳转
     */
    public static void startActivityForResult(IntentClass clazz, int requestCode, int flagType) {
        if (clazz == null || (clazz.getContext() == null && clazz.getFragment() == null)) {
            return;
        }
        // addFlags ORs into the Intent, so a flagType of 0 leaves the existing flags as they are.
        clazz.addFlags(flagType);
        Intent intent = clazz.getIntent();
        Context context = clazz.getContext();
        Fragment fragment = clazz.getFragment();
        if (intent != null) {
            // An Activity context is preferred. A non-Activity context falls through to the
            // Fragment; with no Fragment a toast is shown and the early return skips clear().
            if (context != null && context instanceof Activity) {
                ((Activity) context).startActivityForResult(intent, requestCode);
            } else if (fragment != null) {
                fragment.startActivityForResult(intent, requestCode);
            } else {
                Toast.makeText(context, "Context must be Activity instance or invoke bindIntent(Fragment, .)", Toast.LENGTH_SHORT).show();
                return;
            }
        }
        clazz.clear();
    }

    /**
     * 关闭activity
     */
    public static void finishActivity(Context context) {
        finishActivityWithResult(context, null);
    }

    public static void finishActivityWithResult(Context context, IntentClass clazz) {
        finishActivityWithResult(context, clazz, Activity.RESULT_OK);
    }

    public static void finishActivityWithResult(Context context, IntentClass clazz, int resultCode){
        finishActivityWithResult(context, clazz, resultCode,R.anim.push_right_in, R.anim.fade_out);
    }

    public static void finishActivityWithResult(Context context, IntentClass clazz,int resultCode, @AnimRes int inAnim, @AnimRes int outAnim) {
        // Does nothing for a null or non-Activity Context. With a null clazz the activity finishes
        // without a result Intent, so resultCode is not set either.
        if (context != null && context instanceof Activity) {
            if (clazz!=null) {
                ((Activity) context).setResult(resultCode, clazz.getIntent());
            }
            ((Activity)context).finish();
            ((Activity)context).overridePendingTransition(inAnim, outAnim);
        }
    }


    public static void finishActivityWithRefreshResult(Context context, IntentClass clazz) {
        if (clazz!=null){
            clazz.addBoolean("UPDATE", true);
            // On JELLY_BEAN and later, addBoolean writes only to the builder's bundle. Rebinding
            // merges that bundle, which now holds UPDATE, into the Intent that setResult sends
            // back. This happens only while a destination class is still recorded.
            if (context!=null&&clazz.getDestClazz()!=null){
                clazz.bindIntent(context,clazz.getDestClazz());
            }
        }
        finishActivityWithResult(context,clazz);
    }

}
