/*
 * Text, size and color for a styled span, all set by the constructor; getContent returns an empty
 * string when mContent is null.
 */
package com.obribex.commons.entity;

import android.graphics.Color;

import com.obribex.commons.util.DisplayUtil;

public class SpannableBean {
    public String mContent = "";
    public float mTextSize = DisplayUtil.px2sp(24.0F);
    public int mTextColor = Color.BLACK;

    public SpannableBean(String content, float textSize, int textColor) {
        this.mContent = content;
        this.mTextSize = textSize;
        this.mTextColor = textColor;
    }

    public String getContent() {
        return mContent == null ? "" : mContent;
    }
}
