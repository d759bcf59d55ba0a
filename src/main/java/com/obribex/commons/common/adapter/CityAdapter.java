/*
 * Backs a city list grouped into sections, with a header that stays pinned while scrolling. The
 * flat city list only sets the row count. Rows are read from the per-section lists in the map: a
 * row position is turned into a section index and an offset from that section's start. mPositions
 * must hold each section's first row in ascending order, parallel to mSections, and the section
 * lists must add up to the flat list's size.
 */
package com.obribex.commons.common.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.obribex.commons.R;
import com.obribex.commons.entity.response.CityBean;
import com.obribex.commons.widget.PinnedHeaderListView;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

public class CityAdapter extends BaseAdapter implements
        AbsListView.OnScrollListener, SectionIndexer, PinnedHeaderListView.PinnedHeaderAdapter {

    private List<CityBean> mCities;

    private LayoutInflater inflater;

    private Map<String, List<CityBean>> mMap;

    private List<String> mSections;

    private List<Integer> mPositions;

    public CityAdapter(Context context, List<CityBean> cities, Map<String, List<CityBean>> map, List<String> sections,
                       List<Integer> positions) {
        mMap = map;
        mCities = cities;
        mSections = sections;
        mPositions = positions;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return mCities.size();
    }

    /**
     * With section starts 0, 3, 5, position 4 falls in section 1 at offset 4 - 3 = 1, so the
     * second city of that section is returned.
     */
    @Override
    public CityBean getItem(int position) {
        int section = getSectionForPosition(position);
        return mMap.get(mSections.get(section)).get(position - getPositionForSection(section));
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        int section = getSectionForPosition(position);
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.select_city_item, null);
        }
        TextView categoryTextView = (TextView) convertView.findViewById(R.id.group_title);
        TextView cityTextView = (TextView) convertView.findViewById(R.id.column_title);
        int sectionPosition = getPositionForSection(section);
        // The category title shows only on a section's first row, so each title appears once in
        // the scrolling list.
        if (sectionPosition == position) {
            categoryTextView.setVisibility(View.VISIBLE);
            categoryTextView.setText(mSections.get(section));
        } else {
            categoryTextView.setVisibility(View.GONE);
        }
        cityTextView.setText(mMap.get(mSections.get(section)).get(position - getPositionForSection(section)).name);
        return convertView;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    /**
     * Every scroll hands the first visible row to the pinned list so it can configure its header
     * for that row.
     */
    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if (view instanceof PinnedHeaderListView) {
            ((PinnedHeaderListView) view).configureHeaderView(firstVisibleItem);
        }
    }

    /**
     * Returns 0 to hide the header, 1 to show it and 2 to push it up. With section starts 0, 3, 5,
     * position 2 is in section 0 and the next section starts at 3, so 2 == 3 - 1 gives 2, while
     * position 1 gives 1. Position 0 and positions past the end give 0. For the last section the
     * next start is -1, so the push-up case never applies.
     */
    @Override
    public int getPinnedHeaderState(int position) {
        int realPosition = position;
        if (realPosition < 1 || position >= getCount()) {
            return 0; // header gone
        }

        // 当指定位置的next一个是section的position 并且该指定位置是该section的最后一个position的时候
        // 我们需要PUSH_UP当前position的头部
        int section = getSectionForPosition(position);
        int nextSectionPosition = getPositionForSection(section + 1);

        if (nextSectionPosition != -1 && realPosition == nextSectionPosition - 1) {

            return 2; // header pushed up
        }

        return 1; // header visible

    }

    /**
     * Only the position is used and the alpha argument is ignored. The header shows the title of
     * the section that position falls in.
     */
    @Override
    public void configurePinnedHeader(View header, int position, int alpha) {
        int realPosition = position;
        int section = getSectionForPosition(realPosition);
        String title = (String) getSections()[section];
        ((TextView) header.findViewById(R.id.group_title)).setText(title);
    }

    @Override
    public Object[] getSections() {
        return mSections.toArray();
    }

    @Override
    public int getPositionForSection(int section) {
        return section >= 0 && section < mPositions.size() ? mPositions.get(section) : -1;
    }

    /**
     * The Integer array is searched by natural ordering, so it must be sorted ascending. A
     * position before the first section start gives -index - 2 = -1, which is why the first entry
     * is expected to be 0.
     */
    @Override
    public int getSectionForPosition(int position) {
        if (position < 0 || position >= getCount()) {
            return -1;
        }
        int index = Arrays.binarySearch(mPositions.toArray(), position);

        /* 
         * Consider this example: section positions are 0, 3, 5; the supplied
         * position is 4. The section corresponding to position 4 starts at
         * position 3, so the expected return value is 1.  Binary search will not
         * find 4 in the input positions array, but it returns -(insertion point)-1,
         * which in this case is -3.  Converting this to 1 then gives us the
         * expected section number.
         */
        return index >= 0 ? index : -index - 2;
    }

}
