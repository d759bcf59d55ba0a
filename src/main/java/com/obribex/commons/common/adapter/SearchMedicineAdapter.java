/*
 * Shows medicine entries that match a typed query in a list. The Filter from getFilter does the
 * matching on each filter pass. performFiltering compares the uppercased query with each entry's
 * spelling, acronyms and name and builds a new list. publishResults puts that list in
 * mResultMedicineBaseInfo, reports its size to the SearchFinish listener and refreshes the list.
 * getCount, getItem and getView read only that result list, so no rows appear until a filter has
 * run. When shouldShowEmpty is set and nothing matches, one reused placeholder carrying the query
 * is returned and drawn as a no-result row. A tap on any row passes its bean to RingBus under a
 * fixed key.
 */
package com.obribex.commons.common.adapter;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.TextView;

import com.oblaria.ring.RingBus;
import com.obribex.commons.R;
import com.obribex.commons.entity.MedicineCategoryBean;
import com.obribex.commons.imagepipeline.ImagePipelineConfigFactory;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class SearchMedicineAdapter extends BaseAdapter implements View.OnClickListener, Filterable {


    /**
     * The listener is called from publishResults with the result count, before the new result list
     * is stored.
     */
    public void setSearchFinish(SearchFinish searchFinish) {
        mSearchFinish = searchFinish;
    }

    public interface SearchFinish {
        void finish(int resultCount);
    }

    private Context mContext;
    private List<MedicineCategoryBean> mAllMedicineBaseInfo;
    private List<MedicineCategoryBean> mResultMedicineBaseInfo;
    private LayoutInflater mInflater;
    private SearchFinish mSearchFinish;
    /**
     * When true, entries with the same medicineNo are all kept, and a search with no match yields
     * a placeholder row.
     */
    private boolean mShouldShowEmpty;
    /**
     * The placeholder bean is created on the first empty search and reused afterwards. Only its
     * medicineName changes with each query.
     */
    private MedicineCategoryBean mMedicineCategoryBean;

    /**
     * Results start empty, so the list shows nothing until a filter runs. The given list is stored
     * by reference.
     */
    public SearchMedicineAdapter(Context context, List<MedicineCategoryBean> allMedicineBaseInfo, boolean shouldShowEmpty) {
        mContext = context;
        mShouldShowEmpty = shouldShowEmpty;
        mInflater = LayoutInflater.from(mContext);
        mAllMedicineBaseInfo = allMedicineBaseInfo;
        mResultMedicineBaseInfo = new ArrayList<MedicineCategoryBean>();
    }

    /**
     * Only the source changes. The current results stay until the next filter pass.
     */
    public void setData(List<MedicineCategoryBean> allMedicineBaseInfo) {
        mAllMedicineBaseInfo = allMedicineBaseInfo;
    }

    @Override
    public int getCount() {
        // Counts the filtered results, not the full source list.
        return mResultMedicineBaseInfo.size();
    }

    @Override
    public MedicineCategoryBean getItem(int position) {
        return mResultMedicineBaseInfo.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Positions are used as ids, so an id refers to different beans after each filter run.
        return position;

    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        MedicineCategoryBean item = getItem(position);
        if (item != null) {
            if (convertView == null) {
                convertView = mInflater.inflate(R.layout.item_association_medicine_layout, null);
            }
            View groupTitle = convertView.findViewById(R.id.group_title);
            // The group title is always hidden in this adapter.
            groupTitle.setVisibility(View.GONE);
            TextView medicineNameTv = (TextView) convertView.findViewById(R.id.medicine_name_tv);
            TextView medicineDetailTv = (TextView) convertView.findViewById(R.id.medicine_detail_tv);
            ImageView medicationIconIv = (ImageView) convertView.findViewById(R.id.medication_icon_iv);
            // A null name or detail leaves whatever text the recycled view already had.
            if (item.medicineName != null) {
                medicineNameTv.setText(item.medicineName);
            }
            if (item.medicineNameContent != null) {
                medicineDetailTv.setText(item.medicineNameContent);
            }
            // The placeholder is only ever produced as the sole entry, so it sits at position 0.
            // Its name holds the query, which is formatted into the empty-result string and parsed
            // as HTML.
            if(item.isEmpty && position == 0){
                medicineDetailTv.setVisibility(View.GONE);
                medicineNameTv.setText(Html.fromHtml(String.format(Locale.getDefault(), mContext.getResources().getString(R.string.str_search_empty), item.medicineName)));
                medicationIconIv.setImageResource(R.drawable.search_no_result_icon);
            }else {
                // Visibility must be reset here because a recycled view may have last shown the
                // placeholder.
                medicineDetailTv.setVisibility(View.VISIBLE);
                ImagePipelineConfigFactory.disPlay(medicationIconIv, item.medicineUrl);
            }
            // The inner medicine_rl view and the whole row both carry the bean as tag and send
            // clicks to onClick.
            View medicationView = convertView.findViewById(R.id.medicine_rl);
            medicationView.setTag(item);
            medicationView.setOnClickListener(this);
        }
        convertView.setTag(item);
        convertView.setOnClickListener(this);
        return convertView;
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {
                if(mSearchFinish != null){
                    mSearchFinish.finish(results.count);
                }
                mResultMedicineBaseInfo = (List<MedicineCategoryBean>) results.values;
                // A count of zero invalidates the data set. Any other count triggers a normal
                // change notification.
                if (results.count > 0) {
                    notifyDataSetChanged();
                } else {
                    notifyDataSetInvalidated();
                }
            }

            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                // The query is uppercased, so "asp" becomes "ASP". Spelling and acronyms are
                // uppercased before comparing, but medicineName is compared as stored.
                String filterString = constraint.toString().toUpperCase();
                FilterResults results = new FilterResults();
                ArrayList<MedicineCategoryBean> filterList = new ArrayList<MedicineCategoryBean>();
                if (mAllMedicineBaseInfo != null && mAllMedicineBaseInfo.size() != 0) {
                    boolean isExsits;
                    for (MedicineCategoryBean medicineCategoryBean : mAllMedicineBaseInfo) {
                        if (medicineCategoryBean.spelling.toUpperCase().contains(filterString) || medicineCategoryBean.acronyms.toUpperCase().contains(filterString) || medicineCategoryBean.medicineName.contains(filterString)) {
                            isExsits = false;
                            // skip duplicates by medicine number unless the empty placeholder mode is on
                            if(!mShouldShowEmpty) {
                                // A linear scan over the matches collected so far. The first entry
                                // with a given medicineNo is kept.
                                for (MedicineCategoryBean categoryBean : filterList) {
                                    if (categoryBean.medicineNo.equals(medicineCategoryBean.medicineNo)) {
                                        isExsits = true;
                                        break;
                                    }
                                }
                            }
                            if (!isExsits) {
                                filterList.add(medicineCategoryBean);
                            }
                        }
                    }
                }
                // Only reached when no entry matched the query.
                if(filterList.isEmpty() && mShouldShowEmpty){
                    if(mMedicineCategoryBean == null) {
                        mMedicineCategoryBean = new MedicineCategoryBean();
                        mMedicineCategoryBean.isEmpty = true;
                    }
                    // The placeholder stores the uppercased query, which getView then shows in the
                    // empty message.
                    mMedicineCategoryBean.medicineName = filterString;
                    filterList.add(mMedicineCategoryBean);
                }
                results.values = filterList;
                results.count = filterList.size();
                return results;
            }
        };
    }


    @Override
    public void onClick(View v) {
        // The tag is the bean set in getView. Views without a tag are ignored.
        Object tag = v.getTag();
        if (tag != null) {
            RingBus.registerFilter("SELECT_MEDICINE_ASSOCIATION_RING_KEY", tag);
        }
    }
}
