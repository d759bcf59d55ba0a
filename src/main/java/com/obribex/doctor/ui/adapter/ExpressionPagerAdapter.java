/*
 * Serves prebuilt page views from a fixed list, attaching each one while the pager needs it.
 */
package com.obribex.doctor.ui.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * Pages of the emoji panel, one grid view each.
 */
public class ExpressionPagerAdapter extends PagerAdapter {

    private List<View> views;

    public ExpressionPagerAdapter(List<View> views) {
        this.views = views;
    }

    @Override
    public int getCount() {
        return views.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Identity check works because instantiateItem returns the view itself as the page key.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        container.addView(views.get(position));
        return views.get(position);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Detaches the view but keeps it in the list for reuse when the page returns; a view can
        // have only one parent.
        container.removeView(views.get(position));
    }
}
