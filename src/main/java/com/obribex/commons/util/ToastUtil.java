/*
 * Shows toasts through one shared Toast instance. Repeated messages replace the text on screen
 * instead of stacking new toasts. The toast is created on first use from the application context,
 * and its vertical offset is scaled by TextSizeUtil.getMinScale. Later calls only change its text
 * and show it again.
 */
package com.obribex.commons.util;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

public class ToastUtil {

    /**
     * Shared across all calls. The duration given after the first call is ignored, because only
     * the text is updated.
     */
    private static Toast toast = null;

    public static void toastShortShow(final Context context, final CharSequence text) {
        // Empty or null text is dropped here. The other overloads do not check for it.
        if(TextUtils.isEmpty(text)) {
            return;
        }
        toastShow(context, text, Toast.LENGTH_SHORT);
    }

    public static void toastShortShow(final Context context, int resId) {
        toastShow(context, resId, Toast.LENGTH_SHORT);
    }

    public static void toastShow(final Context context, int resId, int duration){
        if (toast == null) {
            toast = Toast.makeText(context.getApplicationContext(), resId,
                    duration);
            // The default vertical offset is scaled the same way TextSizeUtil scales layouts, and
            // the gravity is kept unchanged.
            toast.setGravity(toast.getGravity(), 0, (int) (toast.getYOffset() * TextSizeUtil.getMinScale(context.getApplicationContext())));
            toast.show();
        } else {
            String content = context.getString(resId);
            toast.setText(content);
        }
        toast.show();
    }

    public static void toastShow(final Context context, final CharSequence text, int duration){
        if (toast == null) {
            toast = Toast.makeText(context.getApplicationContext(), text,
                    duration);
            toast.setGravity(toast.getGravity(), 0, (int) (toast.getYOffset() * TextSizeUtil.getMinScale(context.getApplicationContext())));
            toast.show();
        } else {
            toast.setText(text);
        }
        toast.show();
    }
}
