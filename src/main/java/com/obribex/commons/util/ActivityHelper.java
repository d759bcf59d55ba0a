/*
 * Launches and finishes activities described by an IntentClass, which carries the Intent and
 * either a Context or a Fragment to launch from. Launch methods use the Context first and fall
 * back to the Fragment, then call clear() on the IntentClass once an Intent was sent. Finish
 * methods set an optional result on an Activity, finish it and apply an exit animation. The
 * refresh variant adds an "UPDATE" flag before finishing.
 */
package com.obribex.commons.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.AnimRes;
import android.support.v4.app.Fragment;
import android.widget.Toast;

import com.obribex.commons.R;
import com.obribex.commons.common.IntentClass;

public class ActivityHelper {

    public static void startActivity(IntentClass intentClass) {
        // -1 is a sentinel meaning no flags, so nothing is added to the Intent and the transition
        // is left as is.
        startActivity(intentClass, -1);
    }

    public static void startActivity(IntentClass intentClass, int flags) {
        // The push-in and fade-out animations supplied here take effect only when flags is -4728.
        startActivity(intentClass, flags, R.anim.push_right_in, R.anim.fade_out);
    }

    public static void startActivity(IntentClass intentClass, int flags,
                                     @AnimRes int in, @AnimRes int out) {
        if (null != intentClass && (null != intentClass.getContext() || null != intentClass.getFragment())) {
            // -1 and -4728 are sentinels, not intent flags, and neither is added. -4728 instead
            // asks for the custom transition applied after the launch.
            if (flags != -1 && flags != -4728)
                intentClass.addFlags(flags);
            Context mContext = intentClass.getContext();
            Fragment mFragment = intentClass.getFragment();
            Intent mIntent = intentClass.getIntent();
            if (null != mIntent) {
                if (null != mContext) {
                    mContext.startActivity(mIntent);
                } else if (null != mFragment) {
                    mFragment.startActivity(mIntent);
                }
                // clear() runs only when an Intent was present and sent.
                intentClass.clear();
                // The transition is overridden only after startActivity and only for a Context
                // launch. That Context is cast to Activity, so it must be one.
                if (flags == -4728) {
                    if (mContext != null)
                        ((Activity) mContext).overridePendingTransition(in, out);
                }
            }
        }
    }

    public static void startActivityForResult(IntentClass intentClass) {
        // Defaults are request code 256 and flags 0.
        startActivityForResult(intentClass, 256, 0);
    }

    public static void startActivityForResult(IntentClass intentClass, int flags) {
        startActivityForResult(intentClass, 256, flags);
    }

    public static void startActivityForResult(int requestCode, IntentClass intentClass) {
        startActivityForResult(intentClass, requestCode, 0);
    }

    public static void startActivityForResult(IntentClass intentClass, int requestCode, int flags) {
        if (null != intentClass && (null != intentClass.getContext() || null != intentClass.getFragment())) {
            // Unlike startActivity, no sentinel value is filtered here, so flags is always passed
            // to addFlags.
            intentClass.addFlags(flags);
            Intent mIntent = intentClass.getIntent();
            Context mContext = intentClass.getContext();
            Fragment mFragment = intentClass.getFragment();
            if (null != mIntent) {
                // The Context is used only when it is an Activity, since startActivityForResult
                // needs one. Otherwise the Fragment is tried. With neither, a toast is shown and
                // clear() is skipped by the early return.
                if (null != mContext && mContext instanceof Activity) {
                    ((Activity) mContext).startActivityForResult(mIntent, requestCode);
                } else if (null != mFragment) {
                    mFragment.startActivityForResult(mIntent, requestCode);
                } else {
                    Toast.makeText(mContext, "Context must be Activity instance or invoke bindIntent(Fragment, .)", Toast.LENGTH_SHORT).show();
                    return;
                }
            }
            // Also reached when getIntent() returned null, so the IntentClass is cleared even
            // though nothing was launched.
            intentClass.clear();
        }
    }

    public static void finishActivity(Context mContext) {
        finishActivityWithResult(mContext, null);
    }

    public static void finishActivityWithResult(Context mContext, IntentClass intentClass) {
        finishActivityWithResult(mContext, intentClass, Activity.RESULT_OK);
    }

    public static void finishActivityWithResult(Context mContext, IntentClass intentClass, int resultCode) {
        finishActivityWithResult(mContext, intentClass, resultCode, R.anim.push_right_in, R.anim.fade_out);
    }

    public static void finishActivityWithResult(Context mContext, IntentClass intentClass, int resultCode, @AnimRes int in, @AnimRes int out) {
        // A null or non-Activity context makes every finish variant do nothing.
        // overridePendingTransition follows finish(), the order Android needs for the exit
        // animation to apply.
        if (null != mContext && mContext instanceof Activity) {
            // Without an IntentClass no result is set here, so the caller receives whatever result
            // the Activity already had.
            if (null != intentClass)
                ((Activity) mContext).setResult(resultCode, intentClass.getIntent());
            ((Activity) mContext).finish();
            ((Activity) mContext).overridePendingTransition(in, out);
        }
    }

    public static void finishActivityWithRefreshResult(Context mContext, IntentClass intentClass) {
        if (intentClass != null) {
            // The flag is added before bindIntent rebinds the Intent to the destination class with
            // mContext. The result then goes back as RESULT_OK through finishActivityWithResult.
            intentClass.addBoolean("UPDATE", true);
            if (mContext != null && intentClass.getDestClazz() != null)
                intentClass.bindIntent(mContext, intentClass.getDestClazz());
        }
        finishActivityWithResult(mContext, intentClass);
    }
}
