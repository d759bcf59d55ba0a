/*
 * Shows clinic records in a RecyclerView with paged loading. Data arrives through
 * notifyDataChanged, which either replaces the list on refresh or appends a page. onBindViewHolder
 * turns each record into a time, a platform-dependent description and a coloured status. Clicking
 * a row passes the record stored as the row's tag to the listener.
 */
package com.obribex.commons.common;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.obribex.commons.R;
import com.obribex.commons.entity.response.ClinicRecordBean;
import com.obribex.commons.litener.OnItemClickListener;
import com.obribex.commons.util.DateUtil;
import com.obribex.commons.widget.adapter.RecyclerArrayAdapter;
import com.obribex.commons.widget.zxshizhefei.mvc.IDataAdapter;

import java.util.ArrayList;

public class ClinicRVAdapter extends RecyclerArrayAdapter<ClinicRecordBean, RVViewHolder> implements IDataAdapter<ArrayList<ClinicRecordBean>> {
    /**
     * The only data source for count, binding and getData; it is cleared and filled in place,
     * never reassigned.
     */
    private ArrayList<ClinicRecordBean> mFollowupBeans;
    private LayoutInflater mInflater;
    /**
     * Held only to scroll back to the top after a refresh.
     */
    private RecyclerView mRecyclerView;
    // 0: doctor platform, 1: user platform
    private int mPlatform = Constants.DOCTOR_PLATFORM;
    /**
     * Read at click time, so a listener set after binding still receives clicks.
     */
    OnItemClickListener<Object> mOnItemClickListener;

    public ClinicRVAdapter(Context context, RecyclerView recyclerView) {
        mFollowupBeans = new ArrayList<>();
        mInflater = LayoutInflater.from(context);
        mRecyclerView = recyclerView;
    }

    public void setOnItemClickListener(OnItemClickListener<Object> listener) {
        mOnItemClickListener = listener;
    }

    /**
     * On MASS_PLATFORM the doctor's name is shown, and on DOCTOR_PLATFORM the user's name. A null
     * name becomes an empty string, and any other platform value gives an empty text.
     */
    public String getContent(ClinicRecordBean clinicRecordBean){
        if (mPlatform == Constants.MASS_PLATFORM) {
            return "我向"+ (clinicRecordBean.doctorName==null? "" : clinicRecordBean.doctorName) + "医生发起的义诊";
        } else if (mPlatform == Constants.DOCTOR_PLATFORM) {
            return (clinicRecordBean.userName==null? "" : clinicRecordBean.userName) + "用户的义诊";
        }
        return "";
    }

    @Override
    public void onBindViewHolder(RVViewHolder holder, int position) {
        ClinicRecordBean clinicRecordBean = getClinicRecordBean(position);
        if(clinicRecordBean != null) {
            holder.setTextViewText(R.id.tv_time, DateUtil.trans(clinicRecordBean.date));
            holder.setTextViewText(R.id.tv_content, getContent(clinicRecordBean));
            // status is unboxed here, so each record must carry a non-null status.
            holder.setTextViewText(R.id.status_tv, clinicRecordBean.queryStatus(clinicRecordBean.status.intValue()),
                    clinicRecordBean.queryTextColor(clinicRecordBean.status.intValue()));
            // The record travels as the view tag, which the click handler hands to the listener.
            holder.getItemView().setTag(clinicRecordBean);
            holder.getItemView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mOnItemClickListener != null)
                        mOnItemClickListener.onItemClick(view, view.getTag());
                }
            });
        }
    }

    private ClinicRecordBean getClinicRecordBean(int position) {
        if (mFollowupBeans != null && position >= 0 && position < mFollowupBeans.size())
            return mFollowupBeans.get(position);
        return null;
    }

    @Override
    public RVViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_dossier_rf, parent, false);
        return new RVViewHolder(view);
    }

    @Override
    public void notifyDataChanged(ArrayList<ClinicRecordBean> data, boolean isRefresh) {
        // Refresh clears before adding, while a page load appends; data must not be null, since
        // addAll rejects null.
        if (isRefresh)
            mFollowupBeans.clear();
        mFollowupBeans.addAll(data);
        notifyDataSetChanged();
        if (isRefresh)
            mRecyclerView.scrollToPosition(0);
    }

    @Override
    public ArrayList<ClinicRecordBean> getData() {
        // The live list is returned, so changes made through it skip notifyDataSetChanged.
        return mFollowupBeans;
    }

    @Override
    public int getItemCount() {
        return mFollowupBeans.size();
    }

    @Override
    public boolean isEmpty() {
        return mFollowupBeans.isEmpty();
    }

    public void setPlatform(int platform) {
        // Values other than the two platform constants are ignored, keeping the previous choice.
        if (platform == Constants.DOCTOR_PLATFORM || platform == Constants.MASS_PLATFORM)
            mPlatform = platform;
    }

}
