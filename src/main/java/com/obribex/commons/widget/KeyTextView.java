/*
 * Builds text piece by piece with addStr, recording the character range of each piece that carries
 * an Intent. show then sets the text with one clickable span per recorded range. recycle discards
 * both the text and the ranges so the next addStr starts afresh.
 */
package com.obribex.commons.widget;

import android.content.Context;
import android.content.Intent;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.util.AttributeSet;

import com.obribex.commons.widget.emoji.EmojiconTextView;

import java.util.ArrayList;
import java.util.List;

/**
 * 多关键词搜索显示
 */
public class KeyTextView extends EmojiconTextView {
    private List<IHYKey> keys;
    private String mStr;

    public KeyTextView(Context context) {
        super(context);
    }

    public KeyTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The recorded ranges must lie within str, because setSpan throws for a range past its end.
     * show keeps them in step by passing the built text.
     */
    public void setKeyText(String str) {
        SpannableString spanableStr = new SpannableString(str);
        if (keys != null && !keys.isEmpty()) {
            for (int i = 0; i < keys.size(); i++) {
                IHYKey tmp = keys.get(i);
                spanableStr.setSpan(new KeyTextClickableSpan(tmp.intent, tmp.isOffical), tmp.start, tmp.end,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        setText(spanableStr);
        // Without a link movement method, taps never reach the spans' onClick.
        setMovementMethod(LinkMovementMethod.getInstance());
    }

    public void show() {
        setKeyText(mStr == null ? "" : mStr);
    }

    public void recycle() {
        mStr = null;
        keys = null;
    }

    public void addStr(String str, Intent intent, boolean isOffical) {
        if (keys == null) {
            keys = new ArrayList<IHYKey>();
        }
        if (mStr == null) {
            mStr = new String();
        }
        // Only pieces with an Intent get a range, with an exclusive end. Example: after addStr("Hi
        // "), adding "Bob" with an Intent records start 3 and end 6.
        if (intent != null) {
            IHYKey key = new IHYKey();
            key.start = mStr.length();
            mStr = mStr + str;
            key.end = mStr.length();
            key.intent = intent;
            key.isOffical=isOffical;
            keys.add(key);
        } else {
            mStr = mStr + str;
        }
    }

    /**
     * Appends plain text without creating the key list.
     */
    public void addStr(String str) {
        if (mStr == null) {
            mStr = new String();
        }
        mStr = mStr + str;
    }

    private class IHYKey {
        public int start;
        public int end;
        public Intent intent;
        public boolean isOffical;
    }

}
