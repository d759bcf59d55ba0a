/*
 * Backs an alphabetically sectioned medicine list shown in a PinnedHeaderListView. mFirstChars
 * holds one key per section, mFirstCharIndexList the starting flat position of each section, and
 * mFirstCharMedicineCacheMap the beans for each key. getItem resolves a flat position to a
 * section, then to an offset inside that section's list. getView shows the section title on each
 * section's first row, and the pinned-header callbacks reuse the same section lookups. Tapping a
 * row sends its bean to RingBus.
 */
package com.obribex.commons.common.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.oblaria.ring.RingBus;
import com.obribex.commons.R;
import com.obribex.commons.entity.MedicineCategoryBean;
import com.obribex.commons.imagepipeline.ImagePipelineConfigFactory;
import com.obribex.commons.widget.PinnedHeaderListView;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

public class MedicineAssociationAdapter extends BaseAdapter implements View.OnClickListener, AbsListView.OnScrollListener, SectionIndexer,PinnedHeaderListView.PinnedHeaderAdapter {
    private Map<String, List<MedicineCategoryBean>> mFirstCharMedicineCacheMap;
    private List<MedicineCategoryBean> mMedicineBaseInfoList;
    private LayoutInflater mLayoutInflater;
    private List<String> mFirstChars;
    /**
     * Must be ascending and parallel to mFirstChars, since getSectionForPosition binary-searches
     * it and getPositionForSection indexes it.
     */
    private List<Integer> mFirstCharIndexList;
    /**
     * The flat list only sets the row count. Row content comes from the map, so the map's lists
     * together must hold that many rows.
     */
    public MedicineAssociationAdapter(Context context, List<MedicineCategoryBean> medicineList,
                                      Map<String, List<MedicineCategoryBean>> cacheMap,
                                      List<String> firstChars,List<Integer> indexList) {
        mFirstChars = firstChars;
        mFirstCharIndexList = indexList;
        mFirstCharMedicineCacheMap = cacheMap;
        mMedicineBaseInfoList = medicineList;
        mLayoutInflater = LayoutInflater.from(context);
    }

    /**
     * Replaces all four references together, then refreshes. They must stay consistent with one
     * another, as in the constructor.
     */
    public void resetData(List<MedicineCategoryBean> medicineList,
                          Map<String, List<MedicineCategoryBean>> firstCharMedicineCacheMap,
                          List<String> firstChars,List<Integer> indexList) {
        mFirstChars = firstChars;
        mFirstCharIndexList = indexList;
        mMedicineBaseInfoList = medicineList;
        mFirstCharMedicineCacheMap = firstCharMedicineCacheMap;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mMedicineBaseInfoList != null ? mMedicineBaseInfoList.size() : 0;
    }

    @Override
    public MedicineCategoryBean getItem(int position) {
        int section = getSectionForPosition(position);
        String sectionChar = mFirstChars.get(section);
        List<MedicineCategoryBean> childList = mFirstCharMedicineCacheMap.get(sectionChar);
        // With section starts [0, 3, 7], position 5 is in section 1, which starts at 3, so it
        // reads index 2 of that key's list. A missing or too-short list gives null.
        int listPosition = position - getPositionForSection(section);
        return childList != null && childList.size() > listPosition ? childList.get(listPosition) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        int section = getSectionForPosition(position);
        if (convertView == null) {
            convertView = mLayoutInflater.inflate(R.layout.item_association_medicine_layout, null);
        }
        TextView groupTitle = (TextView) convertView.findViewById(R.id.group_title);
        TextView nameTV = (TextView) convertView.findViewById(R.id.medicine_name_tv);
        TextView detailTV = (TextView) convertView.findViewById(R.id.medicine_detail_tv);
        ImageView imageView = (ImageView) convertView.findViewById(R.id.medication_icon_iv);
        // Only the row where a section starts shows its key as a group title.
        if (getPositionForSection(section) == position) {
            groupTitle.setVisibility(View.VISIBLE);
            groupTitle.setText(mFirstChars.get(section));
        } else {
            groupTitle.setVisibility(View.GONE);
        }
        MedicineCategoryBean baseInfo = getItem(position);
        if (baseInfo != null) {
            setTextViewText(nameTV, baseInfo.medicineName);
            setTextViewText(detailTV, baseInfo.medicineNameContent);
            // 设置药品图片
            ImagePipelineConfigFactory.disPlay(imageView, baseInfo.medicineUrl);
            View medicineRL = convertView.findViewById(R.id.medicine_rl);
            medicineRL.setTag(baseInfo);
            medicineRL.setOnClickListener(this);
        }
        return convertView;
    }

    /**
     * Null becomes "", and the text is trimmed before display.
     */
    private void setTextViewText(TextView textView, String value) {
        if (textView != null) {
            value = value == null ? "" : value;
            textView.setText(value.trim());
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {

    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Forwards the first visible position so the pinned header can follow scrolling.
        if(view instanceof PinnedHeaderListView)
            ((PinnedHeaderListView) view).configureHeaderView(firstVisibleItem);
    }

    @Override
    public int getPinnedHeaderState(int position) {
        // With section starts [0, 3, 7], position 2 is the last row before section 1 and returns
        // 2. Positions in the final section return 1, because getPositionForSection gives -1 past
        // the end. Position 0 and out-of-range positions return 0.
        if (position < 1 || position >= getCount()) {
            return 0;
        }
        int section = getSectionForPosition(position);
        int nextSectionPosition = getPositionForSection(section + 1);
        if (nextSectionPosition != -1 && position == nextSectionPosition - 1) {
            return 2;
        }
        return 1;
    }

    @Override
    public void configurePinnedHeader(View header, int position, int alpha) {
        int section;
        section = getSectionForPosition(position);

        String title = (String) getSections()[section];
        ((TextView) header.findViewById(R.id.group_title)).setText(title);
    }

    @Override
    public Object[] getSections() {
        return mFirstChars.toArray();
    }

    @Override
    public int getPositionForSection(int sectionIndex) {
        return sectionIndex >= 0 && sectionIndex < mFirstCharIndexList.size() ? mFirstCharIndexList.get(sectionIndex) : -1;
    }

    @Override
    public int getSectionForPosition(int position) {
        int section;
        if (position < 0 || position >= getCount()) {
            section = -1;
        } else {
            // An exact hit is a section start, e.g. position 3 in [0, 3, 7] gives 1. A miss
            // returns minus the insertion point minus one, so -section-2 is the section before it:
            // position 5 returns -3, which becomes 1.
            section = Arrays.binarySearch(mFirstCharIndexList.toArray(), position);
            if (section < 0) {
                section = -section - 2;
            }
        }
        return section;
    }

    @Override
    public void onClick(View v) {
        // Only rows bound with a non-null bean carry a tag and this listener. The bean is passed
        // to RingBus.registerFilter under a fixed key.
        if (v.getId() == R.id.medicine_rl) {
            Object tag = v.getTag();
            if (tag != null) {
                RingBus.registerFilter("SELECT_MEDICINE_ASSOCIATION_RING_KEY", tag);
            }
        }
    }
}
