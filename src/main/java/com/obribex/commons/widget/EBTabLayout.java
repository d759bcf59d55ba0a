package com.obribex.commons.widget;

import android.content.Context;
import android.support.design.widget.TabLayout;
import android.util.AttributeSet;
import android.view.View;

import com.obribex.commons.util.DisplayUtil;

/**
 * A TabLayout that uses a 76dp height when its parent leaves the height open, and keeps exact
 * heights as given.
 */
public class EBTabLayout extends TabLayout {


    public EBTabLayout(Context context) {
        super(context);
    }

    public EBTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public EBTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        final int specMode = View.MeasureSpec.getMode(heightMeasureSpec);
        // EXACTLY specs fall through to default and are passed on unchanged.
        switch (specMode) {
            case View.MeasureSpec.AT_MOST:
                final int specSize = View.MeasureSpec.getSize(heightMeasureSpec);
                // Under AT_MOST the smaller of 76dp and the available size wins. Making the spec
                // EXACTLY fixes the layout at that height instead of wrapping its tabs.
                heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(Math.min(DisplayUtil.dip2px(76), specSize),
                        View.MeasureSpec.EXACTLY);
                break;
            case View.MeasureSpec.UNSPECIFIED:
                // UNSPECIFIED, as inside a scrolling parent, always gets exactly 76dp.
                heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(DisplayUtil.dip2px(76),
                        View.MeasureSpec.EXACTLY);
                break;
            default:
                break;
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
