/*
 * Replacement for FlycoBanner's com.flyco.banner.widget.Banner.base.BaseBanner (FlycoBanner is not
 * served by any registry): a ViewPager over the source list, whose pages the subclass makes, with
 * an optional title bar and indicator the subclass fills, and an optional automatic turn to the
 * next page every few seconds.
 */
package com.flyco.banner.widget.Banner.base;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("unchecked")
public abstract class BaseBanner<E, T extends BaseBanner<E, T>> extends RelativeLayout {

    private static final long AUTO_SCROLL_DELAY_MS = 5000;

    protected Context context;
    protected List<E> list = new ArrayList<E>();

    private final ViewPager viewPager;
    private final LinearLayout bottomBar;
    private final TextView titleView;
    private ViewPager.OnPageChangeListener onPageChangeListener;
    private boolean autoScrollEnable = true;
    private boolean scrolling;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable autoScroll = new Runnable() {
        @Override
        public void run() {
            if (scrolling && autoScrollEnable && list.size() > 1) {
                viewPager.setCurrentItem((viewPager.getCurrentItem() + 1) % list.size(), true);
                handler.postDelayed(this, AUTO_SCROLL_DELAY_MS);
            }
        }
    };

    public BaseBanner(Context context) {
        this(context, null, 0);
    }

    public BaseBanner(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Attributes reach only RelativeLayout here and no banner attributes are read from XML, so the
     * bar look and the five-second turn are fixed, unlike FlycoBanner, which takes such settings
     * from its own XML attributes.
     */
    public BaseBanner(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        viewPager = new ViewPager(context);
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        bottomBar = new LinearLayout(context);
        bottomBar.setOrientation(LinearLayout.HORIZONTAL);
        LayoutParams barParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        barParams.addRule(ALIGN_PARENT_BOTTOM);
        addView(bottomBar, barParams);
        titleView = new TextView(context);
        titleView.setTextColor(Color.WHITE);
        titleView.setSingleLine();
        bottomBar.addView(titleView, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                if (onPageChangeListener != null) {
                    onPageChangeListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
                }
            }

            @Override
            public void onPageSelected(int position) {
                onTitleSlect(titleView, position);
                setCurrentIndicator(position);
                if (onPageChangeListener != null) {
                    onPageChangeListener.onPageSelected(position);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                if (onPageChangeListener != null) {
                    onPageChangeListener.onPageScrollStateChanged(state);
                }
            }
        });
    }

    /** The view of the page at position. */
    public abstract View onCreateItemView(int position);

    /** Fills the title bar for the page at position. */
    public abstract void onTitleSlect(TextView tv, int position);

    /** The indicator view shown at the right of the title bar, or null for none. */
    public abstract View onCreateIndicator();

    /** Marks position in the indicator. */
    public abstract void setCurrentIndicator(int position);

    public T setSource(List<E> list) {
        this.list = list == null ? new ArrayList<E>() : list;
        return (T) this;
    }

    public T setAutoScrollEnable(boolean autoScrollEnable) {
        this.autoScrollEnable = autoScrollEnable;
        handler.removeCallbacks(autoScroll);
        if (autoScrollEnable && scrolling) {
            handler.postDelayed(autoScroll, AUTO_SCROLL_DELAY_MS);
        }
        return (T) this;
    }

    public ViewPager getViewPager() {
        return viewPager;
    }

    /** The listener that hears the pager's page changes (null for none). */
    public void addOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        onPageChangeListener = listener;
    }

    /** Shows the source list from its first page and starts turning the pages. */
    public void startScroll() {
        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return list.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                View view = onCreateItemView(position);
                container.addView(view);
                return view;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        View indicator = onCreateIndicator();
        if (bottomBar.getChildCount() > 1) {
            bottomBar.removeViewAt(1);
        }
        if (indicator != null) {
            bottomBar.addView(indicator);
        }
        if (!list.isEmpty()) {
            onTitleSlect(titleView, 0);
            setCurrentIndicator(0);
        }
        scrolling = true;
        setAutoScrollEnable(autoScrollEnable);
    }

    /** Stops turning the pages. */
    public void pauseScroll() {
        scrolling = false;
        handler.removeCallbacks(autoScroll);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        handler.removeCallbacks(autoScroll);
    }
}
