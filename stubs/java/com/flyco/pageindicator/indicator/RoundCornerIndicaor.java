/*
 * Replacement for FlycoPageIndicator's com.flyco.pageindicator.indicator.RoundCornerIndicaor (sic;
 * the library is not served by any registry): a row of rounded dots, one per page, with the
 * ViewPager's current page marked.
 */
package com.flyco.pageindicator.indicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

public class RoundCornerIndicaor extends View {

    private static final int SELECT_COLOR = 0xFFFFFFFF;
    private static final int UNSELECT_COLOR = 0x88FFFFFF;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private final float dotSize;
    private final float gap;
    private int count;
    private int current;

    public RoundCornerIndicaor(Context context) {
        this(context, null);
    }

    /**
     * No styled attributes are read here, so the dots are always 6dp wide with 6dp gaps and fixed
     * colours, unlike the library's view, which takes its size, gap and colours from XML
     * attributes.
     */
    public RoundCornerIndicaor(Context context, AttributeSet attrs) {
        super(context, attrs);
        dotSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 6, getResources().getDisplayMetrics());
        gap = dotSize;
    }

    /** Follows vp, whose pages stand for realCount items (page n is item n % realCount). */
    public void setViewPager(ViewPager vp, int realCount) {
        count = Math.max(0, realCount);
        current = count == 0 ? 0 : vp.getCurrentItem() % count;
        vp.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                if (count > 0) {
                    current = position % count;
                    invalidate();
                }
            }
        });
        requestLayout();
        invalidate();
    }

    public int getCurrentItem() {
        return current;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = (int) (count * dotSize + Math.max(0, count - 1) * gap) + getPaddingLeft() + getPaddingRight();
        int height = (int) dotSize + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float total = count * dotSize + Math.max(0, count - 1) * gap;
        float left = (getWidth() - total) / 2f;
        float top = (getHeight() - dotSize) / 2f;
        for (int i = 0; i < count; i++) {
            paint.setColor(i == current ? SELECT_COLOR : UNSELECT_COLOR);
            rect.set(left, top, left + dotSize, top + dotSize);
            canvas.drawRoundRect(rect, dotSize / 2, dotSize / 2, paint);
            left += dotSize + gap;
        }
    }
}
