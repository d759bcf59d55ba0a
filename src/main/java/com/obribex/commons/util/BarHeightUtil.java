package com.obribex.commons.util;

import android.content.Context;

public class BarHeightUtil {

    /**
     * Height of the status bar in pixels (0 when the system gives none).
     */
    public static int getStatusBarHeight(Context context) {
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return resourceId > 0 ? context.getResources().getDimensionPixelSize(resourceId) : 0;
    }
}
