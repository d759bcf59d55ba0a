/*
 * Adapter for a RecyclerView list of OfflineBean rows, each showing a formatted date, a caption
 * and a coloured status. notifyDataChanged either replaces or appends to the backing list and
 * redraws, and onBindViewHolder reads that list by position. Each item view carries its bean as a
 * tag, so the click handler can hand the bean to the listener. setPlatform chooses whose name the
 * caption shows, and rows already bound keep their old caption until they are bound again.
 */
package com.obribex.commons.common;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.obribex.commons.R;
import com.obribex.commons.entity.response.OfflineBean;
import com.obribex.commons.litener.OnItemClickListener;
import com.obribex.commons.util.DateUtil;
import com.obribex.commons.widget.adapter.RecyclerArrayAdapter;
import com.obribex.commons.widget.zxshizhefei.mvc.IDataAdapter;

import java.util.ArrayList;

public class OfflineRVAdapter extends RecyclerArrayAdapter<OfflineBean, RVViewHolder> implements IDataAdapter<ArrayList<OfflineBean>> {

    private ArrayList<OfflineBean> mOfflineBeans = new ArrayList<>();

    private LayoutInflater mInflater;

    private RecyclerView mRecyclerView;
    /**
     * Starts as the doctor platform; setPlatform only ever replaces it with the doctor or the mass
     * value.
     */
    private int mPlatform = Constants.DOCTOR_PLATFORM;
    OnItemClickListener<Object> mOnItemClickListener;

    public OfflineRVAdapter(Context context, RecyclerView recyclerView) {
        mInflater = LayoutInflater.from(context);
        this.mRecyclerView = recyclerView;
    }

    public void setOnItemClickListener(OnItemClickListener<Object> onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }


    /**
     * On the doctor platform the caption names the bean's userName, and on the mass platform its
     * doctorName. A null name becomes an empty string so no literal "null" appears, and a null
     * bean yields an empty caption.
     */
    public String getContent(OfflineBean offlineBean) {
        if (offlineBean != null) {
            if (mPlatform == Constants.DOCTOR_PLATFORM) {
                String userName = offlineBean.userName == null ? "" : offlineBean.userName;
                return userName + "用户的线下会诊";
            } else if (mPlatform == Constants.MASS_PLATFORM) {
                String doctorName = offlineBean.doctorName == null ? "" : offlineBean.doctorName;
                return "我向" + doctorName + "医生发起的线下会诊";
            }
        }
        return "";
    }

    @Override
    public void onBindViewHolder(RVViewHolder holder, int position) {
        // An out-of-range position gives null, and the row is then left as it was.
        OfflineBean bean = getOfflineBean(position);
        if (bean != null) {
            holder.setTextViewText(R.id.tv_time, DateUtil.trans(bean.getDate()));
            holder.setTextViewText(R.id.tv_content, getContent(bean));
            holder.setTextViewText(R.id.status_tv, bean.queryStatus(bean.status), bean.queryTextColor(bean.status));
            // Tagging the item view lets the click handler pass the bound bean without capturing
            // it.
            holder.getItemView().setTag(bean);
            holder.getItemView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.onItemClick(v, v.getTag());
                    }
                }
            });
        }
    }

    @Override
    public RVViewHolder onCreateViewHolder(ViewGroup viewGroup, int type) {
        View view = mInflater.inflate(R.layout.item_dossier_rf, viewGroup, false);
        return new RVViewHolder(view);
    }

    private OfflineBean getOfflineBean(int pos) {
        return mOfflineBeans == null || (pos < 0 || pos >= mOfflineBeans.size()) ? null : mOfflineBeans.get(pos);
    }

    @Override
    public void notifyDataChanged(ArrayList<OfflineBean> data, boolean isRefresh) {
        // Refresh replaces the list; otherwise the new page is appended after the existing rows.
        // data must not be null, since ArrayList.addAll throws on null.
        if (isRefresh) {
            mOfflineBeans.clear();
        }
        mOfflineBeans.addAll(data);
        notifyDataSetChanged();
        if (isRefresh) {
            // After a refresh the list jumps back to the first row, so the user sees the new data
            // from the top.
            mRecyclerView.scrollToPosition(0);
        }
    }

    @Override
    public ArrayList<OfflineBean> getData() {
        return mOfflineBeans;
    }

    @Override
    public int getItemCount() {
        return mOfflineBeans.size();
    }

    @Override
    public boolean isEmpty() {
        return mOfflineBeans.isEmpty();
    }

    public void setPlatform(int platform) {
        if (platform == Constants.DOCTOR_PLATFORM || platform == Constants.MASS_PLATFORM) {
            mPlatform = platform;
        }
    }
}
