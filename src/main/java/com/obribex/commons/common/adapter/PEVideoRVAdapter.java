/*
 * Shows patient-education videos in a RecyclerView and reports row taps to a listener. Each row is
 * an image loaded from the item's media URL, with an optional title. Items live in the adapter's
 * own list, which a paging loader fills through notifyDataChanged. getItemCount, isEmpty and
 * onBindViewHolder all read that list. A refresh empties the list first and scrolls the bound
 * RecyclerView back to the top, while any other load appends.
 */
package com.obribex.commons.common.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.obribex.commons.R;
import com.obribex.commons.entity.PatientEducationVideoBean;
import com.obribex.commons.listener.OnItemClickListener;
import com.obribex.commons.widget.zxshizhefei.mvc.IDataAdapter;

import java.util.ArrayList;

public class PEVideoRVAdapter extends RecyclerArrayAdapter<PatientEducationVideoBean, RVViewHolder> implements IDataAdapter<ArrayList<PatientEducationVideoBean>> {

    private LayoutInflater mInflater;
    /**
     * Created here and never reassigned, so getData hands out this same live list; a caller that
     * changes it changes what the adapter shows.
     */
    private ArrayList<PatientEducationVideoBean> mPatientEducationVideoBeans=new ArrayList<>();
    private OnItemClickListener<PatientEducationVideoBean> mOnItemClickListener;
    private RecyclerView mRecyclerView;

    public PEVideoRVAdapter(Context context,RecyclerView recyclerView) {
        super();
        mInflater = LayoutInflater.from(context);
        this.mRecyclerView=recyclerView;
    }

    public void setOnItemClickListener(OnItemClickListener<PatientEducationVideoBean> onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    @Override
    public void onBindViewHolder(RVViewHolder holder, int position) {
        // A position outside the list yields null, and the row is then left exactly as its holder
        // was before.
        PatientEducationVideoBean patientEducationVideoBean=checkObject(position);
        if (patientEducationVideoBean != null) {
            holder.displayImageView(R.id.policy_bg_iv,patientEducationVideoBean.mediaUrl,context);
            // An empty or null title hides the caption with GONE, so the row takes no space for it
            // instead of showing a blank line.
            if(!TextUtils.isEmpty(patientEducationVideoBean.title)){
                holder.setViewVisible(R.id.desc_tv,View.VISIBLE);
                holder.setTextViewText(R.id.desc_tv,patientEducationVideoBean.title);
            }else{
                holder.setViewVisible(R.id.desc_tv,View.GONE);
            }

            // The item travels on the view's tag, so the click handler reads the item bound at
            // click time rather than capturing this position.
            holder.getItemView().setTag(patientEducationVideoBean);
            holder.getItemView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.onItemClick(v, (PatientEducationVideoBean) v.getTag());
                    }
                }
            });
        }
    }

    private PatientEducationVideoBean checkObject(int position) {
        // With three items, positions 0 to 2 return an item, while -1 or 3 return null.
        return mPatientEducationVideoBeans != null && position >= 0 && position < mPatientEducationVideoBeans.size() ? mPatientEducationVideoBeans.get(position) : null;
    }

    @Override
    public RVViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_patient_video_layout, parent, false);
        return new RVViewHolder(view);
    }

    @Override
    public void notifyDataChanged(ArrayList<PatientEducationVideoBean> data, boolean isRefresh) {
        // data must not be null, because addAll throws on null; a refresh replaces the old items,
        // any other call appends after them.
        if (isRefresh)
            mPatientEducationVideoBeans.clear();
        mPatientEducationVideoBeans.addAll(data);
        notifyDataSetChanged();
        // Scrolling after notifyDataSetChanged puts the freshly loaded first page at the top.
        if (isRefresh)
            mRecyclerView.scrollToPosition(0);
    }

    @Override
    public ArrayList<PatientEducationVideoBean> getData() {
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
