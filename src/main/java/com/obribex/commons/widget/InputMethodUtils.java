/*
 * Static helpers for the soft keyboard: show it for a view now or after a delay, or toggle it from
 * a Context.
 */
package com.obribex.commons.widget;

import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

public class InputMethodUtils {

    /**
     * show input method
     */
    public static void showInputMethod(final View view) {
        InputMethodManager imm = (InputMethodManager) view.getContext()
                .getSystemService(Context.INPUT_METHOD_SERVICE);

        if (imm != null) {
            imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    /**
     * toggle input method
     */
    public static void showInputMethod(Context context) {
        InputMethodManager imm = (InputMethodManager) context
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        // This toggles rather than shows, so it hides a keyboard that is already up. The manager
        // is not null-checked here.
        imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
    }

    /**
     * show input method
     * @param delay 延迟时间
     */
    public static void showInputMethod(final View view, long delay) {
        // The Handler binds to the calling thread's Looper, so this must be called on a Looper
        // thread such as the main thread.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                showInputMethod(view);
            }
        }, delay);
    }

}
