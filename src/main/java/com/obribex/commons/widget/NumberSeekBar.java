/*
 * Draws a text label over a SeekBar's track, centred on the thumb, showing either the caller's
 * mOwnText or the progress as a percentage. initDraw prepares a white 12dp anti-aliased paint. On
 * API levels below 16, where SeekBar.getThumb() does not exist, it also reads the thumb drawable
 * by reflection. onDraw uses that stored drawable when present, otherwise getThumb(). setTextSize
 * and setTextColor change the same paint that onDraw uses.
 */
package com.obribex.commons.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.SeekBar;

import com.obribex.commons.util.DisplayUtil;

import java.lang.reflect.Field;

public class NumberSeekBar extends SeekBar {
    private Paint mPaint;
    private String mText;
    /**
     * When non-null, drawn instead of the percentage.
     */
    public String mOwnText;
    Drawable thumb;


    public NumberSeekBar(Context context) {
        super(context);
        initDraw();
    }

    public NumberSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        initDraw();
    }

    public NumberSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initDraw();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return super.onTouchEvent(event);
    }


    private void initDraw() {
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setTypeface(Typeface.DEFAULT);
        mPaint.setTextSize(DisplayUtil.dip2px(12));
        mPaint.setColor(Color.WHITE);
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
            /**
             * reflect to get thumb
             */
            try {

                // Two superclasses above the runtime class, which for a plain NumberSeekBar is
                // AbsSeekBar, the declarer of mThumb.
                Class cls = getClass().getSuperclass().getSuperclass();
                Field thumb = cls.getDeclaredField("mThumb");
                thumb.setAccessible(true);
                this.thumb = (Drawable) thumb.get(NumberSeekBar.this);

            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    @Override
    protected synchronized void onDraw(Canvas canvas) {
        try {
            super.onDraw(canvas);
            if (mOwnText != null) {
                mText = mOwnText;
            } else {
                // Integer arithmetic truncates: progress 37 of max 200 gives 3700/200 = 18, so
                // "18%". A max of 0 throws, and the catch below drops only the label.
                mText = getProgress() * 100 / getMax() + "%";
            }
            Rect mBounds = getProgressDrawable().getBounds();
            float mNumLeft;
            float mNumBottom;
            if (null != thumb) {
                // Thumb travel (track width minus thumb width plus twice the offset) is scaled by
                // progress/max, then shifted by half of (thumb width minus text width) to centre
                // the text on the thumb. With track 400, thumb 40, offset 20 and progress 50 of
                // 100, this gives 200 + (40-30)/2 = 205 for text 30 wide.
                mNumLeft = (mBounds.width() - thumb.getIntrinsicWidth() + getThumbOffset() * 2) * getProgress() / (getMax() + 0.0f) + (thumb.getIntrinsicWidth() - mPaint.measureText(mText)) / 2;
            } else {
                mNumLeft = (mBounds.width() - getThumb().getIntrinsicWidth() + getThumbOffset() * 2) * getProgress() / (getMax() + 0.0f) + (getThumb().getIntrinsicWidth() - mPaint.measureText(mText)) / 2;
            }
            // Baseline sits a quarter of the text height below the track's vertical middle.
            mNumBottom = mBounds.top + mBounds.height() / 2.0f + getTextHei() / 4;
            canvas.drawText(mText, mNumLeft, mNumBottom, mPaint);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * @param size text size in pixels
     */
    public void setTextSize(int size) {
        mPaint.setTextSize(size);
    }

    public void setTextColor(int color) {
        mPaint.setColor(color);
    }

    private float getTextHei() {
        Paint.FontMetrics fm = mPaint.getFontMetrics();
        // Height from the top line to the descent, rounded up, plus 2 pixels.
        return (float) Math.ceil(fm.descent - fm.top) + 2;
    }

}
