/*
 * Backs an alphabetical city list with section headers. Rows are addressed by flat position.
 * mPositions holds the first position of each section in the same order as mSections, and mMap
 * gives the cities for each section title. getSectionForPosition and getPositionForSection convert
 * between the two, and every row lookup, inline header and pinned header goes through them.
 */
package com.obribex.commons.common;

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

/**
 * 城市选择下来列表
 */ 
public class CityAdapter extends BaseAdapter implements AbsListView.OnScrollListener, SectionIndexer, PinnedHeaderListView.PinnedHeaderAdapter{
	private LayoutInflater inflater;
	/**
	 * Only its size is used, as the row count, so it must hold as many items as all lists in mMap
	 * together.
	 */
	private List<CityBean> mCities;
	private Map<String, List<CityBean>> mMap;
	private List<String> mSections;
	/**
	 * Must be ascending, since getSectionForPosition binary-searches it.
	 */
	private List<Integer> mPositions;

	public CityAdapter(Context context, List<CityBean> cities, Map<String, List<CityBean>> map, List<String> sections, List<Integer> positions) {
        mMap = map;
		mCities = cities;
		mSections = sections;
		mPositions = positions;
		inflater = LayoutInflater.from(context);		
	}

	public int getCount() {
		return mCities.size();
	}

	public CityBean getItem(int position) {
		int section = getSectionForPosition(position);		
		// Offset within the section: with starts [0, 3, 7], position 5 is item 2 of section 1.
		return mMap.get(mSections.get(section)).get(position - getPositionForSection(section));
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View view, ViewGroup parent) {
		int section = getSectionForPosition(position);
		if (view == null) {
			view = inflater.inflate(R.layout.select_city_item, null);
		}
		TextView groupTitle = (TextView) view.findViewById(R.id.group_title);
		TextView columnTitle = (TextView) view.findViewById(R.id.column_title);
		// Only the first row of a section shows its title inline.
		if (getPositionForSection(section) == position) {
			groupTitle.setVisibility(View.VISIBLE);
			groupTitle.setText(mSections.get(section));
		} else {
			groupTitle.setVisibility(View.GONE);
		}
		columnTitle.setText(mMap.get(mSections.get(section)).get(position - getPositionForSection(section)).name);
		return view;
	}

	public void onScrollStateChanged(AbsListView view, int scrollState) {
	}

	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		if (view instanceof PinnedHeaderListView) {
			((PinnedHeaderListView) view).configureHeaderView(firstVisibleItem);
		}
	}

	// 0: header gone, 1: header visible, 2: header pushed up by the next section
	public int getPinnedHeaderState(int position) {
		if (position < 0 || position >= getCount()) {
			return 0;
		}
		// The row just before the next section's start returns 2. In the last section the next
		// start is -1, so its rows stay 1. With starts [0, 3, 7], position 6 gives 2.
		int nextSectionPos = getPositionForSection(getSectionForPosition(position) + 1);
		if (nextSectionPos != -1 && position == nextSectionPos - 1) {
			return 2;
		}
		return 1;
	}

	public void configurePinnedHeader(View header, int position, int alpha) {
		int section = getSectionForPosition(position);
		String title = (String) getSections()[section];
		((TextView) header.findViewById(R.id.group_title)).setText(title);
	}

	public Object[] getSections() {
		return mSections.toArray();
	}

	public int getPositionForSection(int section) {
		if (section < 0 || section >= mPositions.size()) {
			return -1;
		}
		return mPositions.get(section);
	}

	public int getSectionForPosition(int position) {
		if (position < 0 || position >= getCount()) {
			return -1;
		}
		int index = Arrays.binarySearch(mPositions.toArray(), position);
		// A miss returns -(insertion point)-1; subtracting one more gives the section before that
		// point. Position 5 in [0, 3, 7] gives -3, then 1.
		return index >= 0 ? index : -index - 2;
	}
}
