/*
 * Supplies an emoji drawable to DynamicDrawableSpan, which uses it for measuring and drawing. The
 * drawable is loaded from the resource id on first request, bounded to a square of mSize pixels,
 * and kept for later calls.
 */
package com.obribex.commons.widget.emoji;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.style.DynamicDrawableSpan;

/**
 * Span defining an {@link com.obribex.commons.widget.emoji.Emojicon} icon to be inserted into a {@link android.widget.TextView}
 */
class EmojiconSpan extends DynamicDrawableSpan {
    private final Context mContext;
    private final int mResourceId;
    private final int mSize;
    private Drawable mDrawable;

    public EmojiconSpan(Context context, int resourceId, int size) {
        mContext = context;
        mResourceId = resourceId;
        mSize= size;
    }

    @Override
    public Drawable getDrawable() {
        // If loading throws, mDrawable stays null and the next call tries again.
        if (mDrawable == null) {
            try {
                mDrawable = mContext.getResources().getDrawable(mResourceId);
                mDrawable.setBounds(0, 0, mSize, mSize);
            } catch (Exception e) {
            }
        }
        return mDrawable;
    }
}
