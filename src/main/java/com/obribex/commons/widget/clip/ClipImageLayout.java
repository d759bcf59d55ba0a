/*
 * Crops a square out of a picture that can be panned and zoomed. The layout stacks a full-size
 * ImageView, driven by a zoom attacher, under a BorderView that shades everything outside a square
 * frame. frame() works out the frame from the layout's current size and is shared by both the
 * drawing and clip(), so the shaded square and the cut-out match. clip() renders the image view as
 * it is shown now and cuts the frame area out of that render.
 */
package com.obribex.commons.widget.clip;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import uk.co.senab.photoview.PhotoViewAttacher;

/**
 * Crops a head photo: the picture can be moved and zoomed under a square frame, and clip() returns
 * the part of the picture inside the frame.
 */
public class ClipImageLayout extends RelativeLayout {

    /** Space in dp between the frame and the left and right edges. */
    private static final int HORIZONTAL_PADDING_DP = 20;

    private final ImageView mZoomImageView;
    private final PhotoViewAttacher mAttacher;
    /**
     * The frame's side margin in pixels; at density 3, 20 dp gives 60 px.
     */
    private final int mHorizontalPadding;

    public ClipImageLayout(Context context) {
        this(context, null);
    }

    public ClipImageLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mHorizontalPadding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, HORIZONTAL_PADDING_DP,
                getResources().getDisplayMetrics());
        mZoomImageView = new ImageView(context);
        addView(mZoomImageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // Added after the image so the frame is drawn over it; the border view is not clickable,
        // so touches go on to the image view.
        addView(new BorderView(context), new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mAttacher = new PhotoViewAttacher(mZoomImageView);
        mAttacher.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
    }

    public void setBitmap(Bitmap bitmap) {
        mZoomImageView.setImageBitmap(bitmap);
        // Makes the attacher re-fit the new bitmap.
        mAttacher.update();
    }

    /** The square under the frame, as shown now. */
    private int[] frame() {
        // Returns {left, top, size}; with a 1080 x 1920 layout and a 60 px margin, size = 960 and
        // top = (1920 - 960) / 2 = 480.
        int size = Math.max(1, getWidth() - 2 * mHorizontalPadding);
        int top = Math.max(0, (getHeight() - size) / 2);
        return new int[]{mHorizontalPadding, top, size};
    }

    /** The part of the picture inside the frame. */
    public Bitmap clip() {
        int width = Math.max(1, mZoomImageView.getWidth());
        int height = Math.max(1, mZoomImageView.getHeight());
        Bitmap whole = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        // Draws the view with its current zoom and pan, so the crop is what the user sees.
        mZoomImageView.draw(new Canvas(whole));
        int[] f = frame();
        // Limits the square to the rendered bitmap; for 1080 x 1920 with frame {60, 480, 960},
        // size = min(960, 1020, 1440) = 960.
        int size = Math.min(f[2], Math.min(width - f[0], height - f[1]));
        return Bitmap.createBitmap(whole, Math.min(f[0], width - 1), Math.min(f[1], height - 1),
                Math.max(1, size), Math.max(1, size));
    }

    /** Shades everything outside the square frame and draws the frame. */
    private class BorderView extends View {
        /**
         * Switched between fill and stroke in each onDraw.
         */
        private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

        BorderView(Context context) {
            super(context);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            // An inner class, so it can use the layout's frame(); it fills the layout, so its own
            // width and height match.
            int[] f = frame();
            int left = f[0];
            int top = f[1];
            int size = f[2];
            mPaint.setStyle(Paint.Style.FILL);
            mPaint.setColor(0xAA000000);
            // Four shaded bands: above, below, left and right of the square.
            canvas.drawRect(0, 0, getWidth(), top, mPaint);
            canvas.drawRect(0, top + size, getWidth(), getHeight(), mPaint);
            canvas.drawRect(0, top, left, top + size, mPaint);
            canvas.drawRect(left + size, top, getWidth(), top + size, mPaint);
            mPaint.setStyle(Paint.Style.STROKE);
            mPaint.setColor(Color.WHITE);
            mPaint.setStrokeWidth(2);
            // The white outline of the frame itself.
            canvas.drawRect(left, top, left + size, top + size, mPaint);
        }
    }
}
