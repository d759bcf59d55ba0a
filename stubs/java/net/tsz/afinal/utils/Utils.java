/*
 * Replacement for afinal's net.tsz.afinal.utils.Utils (afinal is not served by any registry): the
 * cache folder an app's cache of the given name lives in.
 */
package net.tsz.afinal.utils;

import android.content.Context;

import java.io.File;

public class Utils {

    /** The folder uniqueName in the app's external cache (or, without one, its internal cache). */
    public static File getDiskCacheDir(Context context, String uniqueName) {
        File base = context.getExternalCacheDir();
        if (base == null) {
            base = context.getCacheDir();
        }
        return new File(base, uniqueName);
    }
}
