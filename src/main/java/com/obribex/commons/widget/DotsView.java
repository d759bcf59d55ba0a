/*
 * A page-indicator row that draws mDotsCount white dots spaced evenly across the width, with the
 * selected index drawn larger and fully opaque. The count and selection come from XML attributes
 * or from the setters. updateDot changes the selection and redraws, while the plain setters do not
 * trigger a redraw.
 */
package com.obribex.commons.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import com.obribex.commons.R;

public class DotsView extends View {

    /**
     * One paint and rect are shared by all draws, so onDraw allocates nothing.
     */
    Paint paint = new Paint();
    Rect r = new Rect();

    int mDotsCount;
    int mSelectDot;


    public int getmDotsCount() {
        return mDotsCount;
    }

    public void setmDotsCount(int mDotsCount) {
        this.mDotsCount = mDotsCount;
    }

    public int getmSelectDot() {
        return mSelectDot;
    }

    public void setmSelectDot(int mSelectDot) {
        this.mSelectDot = mSelectDot;
    }

    public DotsView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public DotsView(Context context) {
        super(context);
    }

    /**
     * Only this constructor reads attributes; the other two leave the count at 0, so nothing is
     * drawn until setmDotsCount is called.
     */
    public DotsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.DotsView);
        if (ta != null) {
            mDotsCount = ta.getInt(R.styleable.DotsView_mDotsCount, 0);
            mSelectDot = ta.getInteger(R.styleable.DotsView_mSelectDot, 0);
            ta.recycle();
        }



    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        paint.setStyle(Paint.Style.FILL);
        int w = this.getWidth();
        int h = this.getHeight();

        // Splits the width into count+1 gaps. Example: width 500 with 4 dots gives 100, so centres
        // fall at 100, 200, 300 and 400. A count of 0 gives the whole width and draws nothing.
        int each = w / (mDotsCount + 1);
        int cx = 0;

        for(int x=0; x<mDotsCount; x++)
        {
            cx += each;
            // The selected dot has radius h/3 and the others h/4 at alpha 90. Example: height 30
            // gives radii 10 and 7. A selection outside 0..count-1 leaves every dot dim.
            if(x == mSelectDot)
            {
                paint.setColor(Color.argb(255, 255, 255, 255));
                canvas.drawCircle(cx, h/2, h/3, paint);
            }
            else
            {
                paint.setColor(Color.argb(90, 255, 255, 255));
                canvas.drawCircle(cx, h/2, h/4, paint);
            }
        }

    }

    //this will "redraw" the dots
    public void updateDot(int selected_dot)
    {
        // setmSelectDot does not redraw, so this method is the one that refreshes the view.
        setmSelectDot(selected_dot);
        invalidate();
    }
}
