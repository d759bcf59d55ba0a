/*
 * Copies a text to the system clipboard as a plain-text clip labelled "text".
 */
package com.obribex.commons.util;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

public class TextClipUtil {

    /**
     * Puts the text on the clipboard.
     */
    public static void copyText(Context context, String text) {
        ClipboardManager manager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // Without a clipboard service the copy is silently skipped.
        if (manager != null) {
            manager.setPrimaryClip(ClipData.newPlainText("text", text));
        }
    }
}
