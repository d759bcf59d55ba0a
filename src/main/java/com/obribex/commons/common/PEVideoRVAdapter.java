/*
 * Adapter for a RecyclerView of patient education videos, each row showing one image loaded from
 * the bean's mediaUrl. notifyDataChanged fills the backing list, replacing it on refresh or
 * appending otherwise, and then redraws. onBindViewHolder reads that list by position and tags the
 * item view with its bean, so a click passes the typed bean to the listener.
 */
package com.obribex.commons.common;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.obribex.commons.R;
import com.obribex.commons.entity.PatientEducationVideoBean;
import com.obribex.commons.litener.OnItemClickListener;
import com.obribex.commons.widget.adapter.RecyclerArrayAdapter;
import com.obribex.commons.widget.zxshizhefei.mvc.IDataAdapter;

import java.util.ArrayList;

public class PEVideoRVAdapter extends RecyclerArrayAdapter<PatientEducationVideoBean, RVViewHolder> implements IDataAdapter<ArrayList<PatientEducationVideoBean>> {

    private ArrayList<PatientEducationVideoBean> mPatientEducationVideoBeans = new ArrayList<>();

    private LayoutInflater mInflater;

    private RecyclerView mRecyclerView;

    OnItemClickListener<PatientEducationVideoBean> mOnItemClickListener;

    public PEVideoRVAdapter(Context context, RecyclerView recyclerView) {
        mInflater = LayoutInflater.from(context);
        this.mRecyclerView = recyclerView;
    }

    public void setOnItemClickListener(OnItemClickListener<PatientEducationVideoBean> onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    @Override
    public void onBindViewHolder(RVViewHolder holder, int position) {
        // Returns null for a position outside the list, in which case the row is not touched.
        PatientEducationVideoBean bean = checkObject(position);
        if (bean != null) {
            // The image is handed to RVViewHolder's shared image loader. context is not declared
            // in this class, so it comes from RecyclerArrayAdapter.
            holder.displayImageView(R.id.policy_bg_iv, bean.mediaUrl, context);
            holder.getItemView().setTag(bean);
            holder.getItemView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnItemClickListener != null) {
                        // The cast holds because the tag was set to a PatientEducationVideoBean
                        // just above.
                        mOnItemClickListener.onItemClick(v, (PatientEducationVideoBean) v.getTag());
                    }
                }
            });
        }
    }

    private PatientEducationVideoBean checkObject(int pos) {
        return mPatientEducationVideoBeans == null || (pos < 0 || pos >= mPatientEducationVideoBeans.size()) ? null : mPatientEducationVideoBeans.get(pos);
    }

    @Override
    public RVViewHolder onCreateViewHolder(ViewGroup viewGroup, int type) {
        View view = mInflater.inflate(R.layout.item_patient_video_layout, viewGroup, false);
        return new RVViewHolder(view);
    }

    @Override
    public void notifyDataChanged(ArrayList<PatientEducationVideoBean> data, boolean isRefresh) {
        // Refresh clears the existing items before adding; without it the new data is appended. A
        // null data list throws in addAll.
        if (isRefresh) {
            mPatientEducationVideoBeans.clear();
        }
        mPatientEducationVideoBeans.addAll(data);
        notifyDataSetChanged();
        if (isRefresh) {
            // Scrolling to the top only after a refresh keeps the scroll position stable when a
            // further page is appended.
            mRecyclerView.scrollToPosition(0);
        }
    }

    @Override
    public ArrayList<PatientEducationVideoBean> getData() {
        // Returns the live backing list, not a copy, so changes made to it show only after the
        // next notify call.
        return mPatientEducationVideoBeans;
    }

    @Override
    public int getItemCount() {
        return mPatientEducationVideoBeans.size();
    }

    @Override
    public boolean isEmpty() {
        return mPatientEducationVideoBeans.isEmpty();
    }
}
