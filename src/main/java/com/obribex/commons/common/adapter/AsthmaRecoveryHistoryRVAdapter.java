/*
 * Shows recovery-plan records in a RecyclerView and lets a paging source append or replace them
 * through IDataAdapter. The records live in a list owned by this adapter: notifyDataChanged fills
 * it, while getItemCount and onBindViewHolder read it. Each row's click hands its bound record to
 * the registered listener. A platform setting, the doctor side by default, picks the wording that
 * getContent builds.
 */
package com.obribex.commons.common.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.obribex.commons.R;
import com.obribex.commons.common.Constants;
import com.obribex.commons.entity.response.RecoveryRecordBean;
import com.obribex.commons.listener.OnItemClickListener;
import com.obribex.commons.util.DateUtil;
import com.obribex.commons.widget.zxshizhefei.mvc.IDataAdapter;

import java.util.ArrayList;

public class AsthmaRecoveryHistoryRVAdapter extends RecyclerArrayAdapter<RecoveryRecordBean, RVViewHolder> implements IDataAdapter<ArrayList<RecoveryRecordBean>> {

    private LayoutInflater mInflater;

    private ArrayList<RecoveryRecordBean> mFollowupBeans = new ArrayList<>();

    private OnItemClickListener<RecoveryRecordBean> mOnItemClickListener;

    private int mPlatform = Constants.DOCTOR_PLATFORM;//0-医生端 1-患者端

    private RecyclerView mRecyclerView;

    public AsthmaRecoveryHistoryRVAdapter(Context context, RecyclerView recyclerView) {
        mInflater = LayoutInflater.from(context);
        mRecyclerView = recyclerView;
    }

    public void setOnItemClickListener(OnItemClickListener<RecoveryRecordBean> onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    /**
     * On the mass platform a null doctorName leaves only the name blank inside the sentence. On
     * the doctor platform a null userName makes the whole result empty. Any other platform yields
     * an empty string.
     */
    public String getContent(RecoveryRecordBean data) {
        if (mPlatform == Constants.MASS_PLATFORM) {
            return "我向" + (data.doctorName == null ? "" : data.doctorName) + "医生订制的康复管理计划";
        } else if (mPlatform == Constants.DOCTOR_PLATFORM) {
            return data.userName == null ? "" : data.userName + "订制的康复管理计划";
        } else {
            return "";
        }
    }

    @Override
    public void onBindViewHolder(RVViewHolder holder, int position) {
        // Positions outside the list give null, and the holder then keeps whatever it showed
        // before.
        RecoveryRecordBean clinicRecordBean = getClinicRecordBean(position);
        if (clinicRecordBean != null) {
            // The time line is the start and end dates, each formatted by DateUtil, joined with a
            // hyphen.
            holder.setTextViewText(R.id.tv_time, String.format("%s-%s", DateUtil.transToM3D3Format(clinicRecordBean.startDate), DateUtil.transToM3D3Format(clinicRecordBean.endDate)));
            holder.setTextViewText(R.id.doctor_name_tv, clinicRecordBean.doctorName);
            holder.displayImageViewAvatar(R.id.doctor_header_iv, clinicRecordBean.doctorHeadUrl, context);
            holder.setTextViewText(R.id.tv_detail, clinicRecordBean.recoveryPlanName);
            // The status label and its colour are both derived by the record from the same status
            // value.
            holder.setTextViewText(R.id.status_tv, clinicRecordBean.queryStatus(clinicRecordBean.status), clinicRecordBean.queryTextColor(clinicRecordBean.status));
            // The record is stored on the row view so that a click reads the record bound at click
            // time, not one captured when the listener was made, which matters once rows are
            // recycled.
            holder.getItemView().setTag(clinicRecordBean);
            holder.getItemView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.onItemClick(view, (RecoveryRecordBean) view.getTag());
                    }
                }
            });
        }
    }

    private RecoveryRecordBean getClinicRecordBean(int position) {
        if (mFollowupBeans != null && position >= 0 && position < mFollowupBeans.size()) {
            return mFollowupBeans.get(position);
        }
        return null;
    }

    @Override
    public RVViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = mInflater.inflate(R.layout.item_asthma_recovery_layout, viewGroup, false);
        return new RVViewHolder(view);
    }

    @Override
    public void notifyDataChanged(ArrayList<RecoveryRecordBean> followupBeans, boolean isReload) {
        if (isReload) {
            mFollowupBeans.clear();
        }
        mFollowupBeans.addAll(followupBeans);
        notifyDataSetChanged();
        if (isReload) {
            mRecyclerView.scrollToPosition(0);
        }

    }

    @Override
    public ArrayList<RecoveryRecordBean> getData() {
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

    /**
     * Values other than the doctor and mass constants are ignored, so the current platform stays.
     */
    public void setPlatform(int platform) {
        if (platform == Constants.DOCTOR_PLATFORM || platform == Constants.MASS_PLATFORM) {//0-医生端 1-患者端
            mPlatform = platform;
        }
    }
}
