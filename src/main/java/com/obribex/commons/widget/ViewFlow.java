/*
 * Wraps a plain Adapter in a PagerAdapter so a ViewPager can page through its views. Each page is
 * tagged with its position; when a page is selected, the page listener finds that view by tag and
 * tells the switch listener and the flow indicator. onScrollChanged also forwards the scroll
 * offsets to the indicator, which is linked back to this view when set.
 */
package com.obribex.commons.widget;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;

/**
 * Pages sideways through the views of an Adapter. The switch listener and the flow indicator hear
 * which view is shown; the indicator also follows the scrolling.
 */
public class ViewFlow extends ViewPager {

    public interface ViewSwitchListener {
        void onSwitched(View view, int position);
    }

    private Adapter mAdapter;
    private ViewSwitchListener mViewSwitchListener;
    private FlowIndicator mIndicator;
    /**
     * The last horizontal offset this view saw, 0 before the first scroll.
     */
    private int mLastScrollX;

    public ViewFlow(Context context) {
        this(context, null);
    }

    public ViewFlow(Context context, AttributeSet attrs) {
        super(context, attrs);
        addOnPageChangeListener(new SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // The tag set in instantiateItem is a boxed position, and the lookup compares tags
                // with equals; the result is null if no page carries it.
                View view = findViewWithTag(position);
                if (mViewSwitchListener != null) {
                    mViewSwitchListener.onSwitched(view, position);
                }
                if (mIndicator != null) {
                    mIndicator.onSwitched(view, position);
                }
            }
        });
    }

    /**
     * Overloads the pager's own setAdapter; the inner call passes a PagerAdapter and goes to the
     * ViewPager method.
     */
    public void setAdapter(Adapter adapter) {
        mAdapter = adapter;
        setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                // Reads the wrapped adapter on each call, so an empty or null adapter gives no
                // pages.
                return mAdapter == null ? 0 : mAdapter.getCount();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // instantiateItem returns the page view itself as its key.
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                // No view is passed in to reuse, so each page the pager creates gets a fresh view.
                View view = mAdapter.getView(position, null, container);
                view.setTag(position);
                container.addView(view);
                return view;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
    }

    public Adapter getFlowAdapter() {
        return mAdapter;
    }

    public void setOnViewSwitchListener(ViewSwitchListener listener) {
        mViewSwitchListener = listener;
    }

    public void setFlowIndicator(FlowIndicator indicator) {
        mIndicator = indicator;
        if (indicator != null) {
            // Gives the indicator a link back to this view so it can query it.
            indicator.setViewFlow(this);
        }
    }

    public void setSelection(int position) {
        setCurrentItem(position, false);
    }

    public int getSelectedItemPosition() {
        return getCurrentItem();
    }

    @Override
    protected void onScrollChanged(int h, int v, int oldh, int oldv) {
        super.onScrollChanged(h, v, oldh, oldv);
        if (mIndicator != null) {
            // The old horizontal offset passed on is the one this view last saw, not oldh.
            mIndicator.onScrolled(h, v, mLastScrollX, oldv);
        }
        mLastScrollX = h;
    }
}
