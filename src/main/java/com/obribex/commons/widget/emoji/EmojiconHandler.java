package com.obribex.commons.widget.emoji;

import android.content.Context;
import android.text.Spannable;

/**
 * Puts emoji pictures in place of the emoji characters of a text: each emoji (a code point from
 * U+1F000 or in U+2600-U+27BF) whose drawable "emoji_<hex code point>" the app has gets an
 * EmojiconSpan of that drawable, emojiSize pixels large. Characters without a drawable stay text.
 */
public final class EmojiconHandler {

    private EmojiconHandler() {
    }

    private static boolean isEmoji(int codePoint) {
        return codePoint >= 0x1F000 || (codePoint >= 0x2600 && codePoint <= 0x27BF);
    }

    public static void addEmojis(Context context, Spannable text, int emojiSize) {
        if (text == null) {
            return;
        }
        int length = text.length();
        int i = 0;
        while (i < length) {
            int codePoint = Character.codePointAt(text, i);
            int skip = Character.charCount(codePoint);
            if (isEmoji(codePoint)) {
                EmojiconSpan[] existing = text.getSpans(i, i + skip, EmojiconSpan.class);
                int resId = context.getResources().getIdentifier("emoji_" + Integer.toHexString(codePoint),
                        "drawable", context.getPackageName());
                if (resId != 0 && existing.length == 0) {
                    text.setSpan(new EmojiconSpan(context, resId, emojiSize), i, i + skip,
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }
            i += skip;
        }
    }
}
