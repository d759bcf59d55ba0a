/*
 * Lists follow-up records in item_dossier_rf rows, worded according to the platform chosen with
 * setPlatform. Pages arrive through notifyDataChanged, which clears or extends a private
 * ArrayList; onBindViewHolder then writes the formatted date, a getContent sentence and a coloured
 * status into each row. The record is kept as the row's tag so a click hands it to the
 * OnItemClickListener, if one is set.
 */
package com.obribex.commons.common;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.obribex.commons.R;
import com.obribex.commons.entity.response.FollowupBean;
import com.obribex.commons.litener.OnItemClickListener;
import com.obribex.commons.util.DateUtil;
import com.obribex.commons.widget.adapter.RecyclerArrayAdapter;
import com.obribex.commons.widget.zxshizhefei.mvc.IDataAdapter;

import java.util.ArrayList;

public class FollowupRVAdapter extends RecyclerArrayAdapter<FollowupBean, RVViewHolder> implements IDataAdapter<ArrayList<FollowupBean>> {
    private LayoutInflater mInflater;

    private ArrayList<FollowupBean> mFollowupBeans = new ArrayList<>();
    OnItemClickListener<Object> mOnItemClickListener;
    private RecyclerView mRecyclerView;

    public FollowupRVAdapter(Context context, RecyclerView rv) {
        mInflater = LayoutInflater.from(context);
        mRecyclerView = rv;
    }

    public void setOnItemClickListener(OnItemClickListener<Object> onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    public String getContent(FollowupBean bean) {
        String content = "";
        if (bean == null)
            return content;
        if (mPlatform == Constants.DOCTOR_PLATFORM) {
            content = (bean.userName == null ? "" : bean.userName) + "用户的随访";
        } else if (mPlatform == Constants.MASS_PLATFORM) {
            content = "我向" + (bean.doctorName == null ? "" : bean.doctorName) + "医生发起的随访";
        }
        return content;
    }

    @Override
    public void onBindViewHolder(RVViewHolder holder, int position) {
        FollowupBean followupBean = getFollowupBean(position);
        // An out-of-range position gives null and the holder is left unchanged.
        if (followupBean != null) {
            holder.setTextViewText(R.id.tv_time, DateUtil.trans(followupBean.getDate()));
            holder.setTextViewText(R.id.tv_content, getContent(followupBean));
            holder.setTextViewText(R.id.status_tv, followupBean.queryStatus(followupBean.status), followupBean.queryTextColor(followupBean.status));
            // The tag is read when the click happens, so the listener gets the record most
            // recently bound to this reused view.
            holder.getItemView().setTag(followupBean);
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
    public RVViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_dossier_rf, parent, false);
        return new RVViewHolder(view);
    }

    private FollowupBean getFollowupBean(int position) {
        return mFollowupBeans != null && position >= 0 && position < mFollowupBeans.size() ? mFollowupBeans.get(position) : null;
    }

    @Override
    public void notifyDataChanged(ArrayList<FollowupBean> data, boolean isRefresh) {
        if (isRefresh) {
            // With isRefresh the old rows are dropped before adding, otherwise the page is
            // appended; data must be non-null since ArrayList.addAll throws on null.
            mFollowupBeans.clear();
        }
        mFollowupBeans.addAll(data);
        notifyDataSetChanged();
        if (isRefresh) {
            // Runs after notifyDataSetChanged so a refreshed list starts at row 0; needs the
            // non-null RecyclerView from the constructor.
            mRecyclerView.scrollToPosition(0);
        }
    }

    @Override
    public ArrayList<FollowupBean> getData() {
        // Hands out the live list; changes made through it need a notify call to show.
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
     * Read by getContent at bind time, so after setPlatform existing rows keep their old text
     * until rebound.
     */
    private int mPlatform = Constants.DOCTOR_PLATFORM;

    public void setPlatform(int platform) {
        // Any value but DOCTOR_PLATFORM or MASS_PLATFORM leaves the platform unchanged.
        if (platform == Constants.DOCTOR_PLATFORM || platform == Constants.MASS_PLATFORM)
            mPlatform = platform;
    }
}
