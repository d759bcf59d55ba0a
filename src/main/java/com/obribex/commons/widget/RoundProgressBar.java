package com.obribex.commons.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * A ring that fills up over a recording of a given number of seconds. start(seconds) tells the
 * voice listener to start and counts the seconds (reported to the value listener); at the last
 * second, or on stop(), the voice listener is told to end. cancel() stops counting without that.
 */
public class RoundProgressBar extends View {

    public interface ValueChanged {
        void onValueChangedListener(int value);
    }

    public interface VoiceListener {
        void start();

        void end();
    }

    private static final long TICK_MS = 1000;

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mOval = new RectF();
    private int mMax = 60;
    private int mProgress;
    private boolean mRunning;
    private ValueChanged mValueChanged;
    private VoiceListener mVoiceListener;

    private final Runnable mTick = new Runnable() {
        @Override
        public void run() {
            if (!mRunning) {
                return;
            }
            mProgress++;
            invalidate();
            if (mValueChanged != null) {
                mValueChanged.onValueChangedListener(mProgress);
            }
            if (mProgress >= mMax) {
                stop();
            } else {
                postDelayed(this, TICK_MS);
            }
        }
    };

    public RoundProgressBar(Context context) {
        this(context, null);
    }

    public RoundProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setStyle(Paint.Style.STROKE);
    }

    public void setValueChanged(ValueChanged valueChanged) {
        mValueChanged = valueChanged;
    }

    public void setVoiceListener(VoiceListener voiceListener) {
        mVoiceListener = voiceListener;
    }

    public int getProgress() {
        return mProgress;
    }

    /** Starts a recording of at most seconds seconds. */
    public void start(int seconds) {
        if (mRunning) {
            return;
        }
        mMax = Math.max(1, seconds);
        mProgress = 0;
        mRunning = true;
        invalidate();
        if (mVoiceListener != null) {
            mVoiceListener.start();
        }
        postDelayed(mTick, TICK_MS);
    }

    /** Ends the recording; the voice listener is told to end. */
    public void stop() {
        if (!mRunning) {
            return;
        }
        mRunning = false;
        removeCallbacks(mTick);
        if (mVoiceListener != null) {
            mVoiceListener.end();
        }
    }

    /** Stops counting without ending the recording through the listener. */
    public void cancel() {
        mRunning = false;
        removeCallbacks(mTick);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float stroke = Math.max(4, getWidth() / 20f);
        mPaint.setStrokeWidth(stroke);
        float radius = Math.min(getWidth(), getHeight()) / 2f - stroke;
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        mPaint.setColor(Color.LTGRAY);
        canvas.drawCircle(cx, cy, radius, mPaint);
        mOval.set(cx - radius, cy - radius, cx + radius, cy + radius);
        mPaint.setColor(0xFF18B4ED);
        canvas.drawArc(mOval, -90, 360f * mProgress / mMax, false, mPaint);
    }
}
