/*
 * Implements the network library's LogHandler by writing to Android's Log. Messages are split into
 * chunks of at most 3998 characters, and each chunk is logged as a separate entry. The error, warn
 * and info callbacks map to the matching Log levels.
 */
package com.obribex.commons.util;

import android.text.TextUtils;
import android.util.Log;

import java.util.Locale;

import thunder.network.LogHandler;

public class RpcLogHandler implements LogHandler {

    private static final String TAG = "RpcLogHandler";
    private static final int LOG_MAX_LENGTH = 3998;

    @Override
    public void error(String tag, String msg, Throwable e) {
        doPrint(Log.ERROR, tag, msg, e);
    }

    @Override
    public void warn(String tag, String msg, Throwable e) {
        doPrint(Log.WARN, tag, msg, e);
    }

    @Override
    public void info(String tag, String msg, Throwable e) {
        doPrint(Log.INFO, tag, msg, e);

    }

    private void doPrint(int level, String tag, String msg, Throwable throwable) {
        // A null or empty message logs nothing, even when a throwable is given.
        if (!TextUtils.isEmpty(msg)) {
            // Trimming happens before the length is taken, so the chunk count is based on the
            // trimmed text.
            msg = msg.trim();//去掉首尾的空格
            int length = msg.length();
            // Ceiling-style count: 5000 chars gives (5000 + 3997) / 3998 = 2 chunks of 3998 and
            // 1002.
            int countOfSub = (length + LOG_MAX_LENGTH - 1) / LOG_MAX_LENGTH;
            for (int i = 0; i < countOfSub; i++) {
                int index = i * LOG_MAX_LENGTH;
                String subTag;
                if (countOfSub > 1) {
                    // Chunk numbers start at zero, so a three-chunk message is tagged "(0/2)",
                    // "(1/2)" and "(2/2)". A single chunk keeps the plain tag.
                    subTag = tag + String.format(Locale.getDefault(), "(%d/%d)", i, countOfSub - 1);
                } else {
                    subTag = tag;
                }
                // The end index never passes length, so the last chunk is only as long as what
                // remains.
                String sub = msg.substring(index, index + Math.min(LOG_MAX_LENGTH, length - index));
                switch (level) {
                    case Log.VERBOSE:
                        // The throwable goes with every chunk, so its stack trace repeats once per
                        // chunk.
                        Log.v(subTag, sub, throwable);
                        break;
                    case Log.INFO:
                        Log.i(subTag, sub, throwable);
                        break;
                    case Log.WARN:
                        Log.w(subTag, sub, throwable);
                        break;
                    case Log.ERROR:
                        Log.e(subTag, sub, throwable);
                        break;
                    // Any level without its own case, such as DEBUG, is logged at info.
                    default:
                        Log.i(subTag, sub, throwable);
                        break;
                }
            }

        }

    }

}
