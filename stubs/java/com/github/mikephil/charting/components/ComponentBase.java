/*
 * Replacement for MPAndroidChart (com.github.mikephil.charting, v3 API), which no registry serves:
 * only the members the app calls. Charts hold their data and draw it plainly (lines, bars, limit
 * lines, axis labels); the library's renderers, zooming and animations are not rebuilt.
 */
package com.github.mikephil.charting.components;

import android.graphics.Color;

/** What every part of a chart has: whether it shows, its text colour and size. */
public abstract class ComponentBase {
    protected boolean mEnabled = true;
    protected int mTextColor = Color.BLACK;
    protected float mTextSize = 10f;

    public void setEnabled(boolean enabled) {
        mEnabled = enabled;
    }

    public boolean isEnabled() {
        return mEnabled;
    }

    public void setTextColor(int color) {
        mTextColor = color;
    }

    public int getTextColor() {
        return mTextColor;
    }

    /** In dp. */
    public void setTextSize(float size) {
        mTextSize = size;
    }

    public float getTextSize() {
        return mTextSize;
    }
}
