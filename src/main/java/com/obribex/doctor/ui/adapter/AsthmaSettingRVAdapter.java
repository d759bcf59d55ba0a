/*
 * Lists a doctor's asthma service packages under a single header row. getItemCount adds one to the
 * list size for the header, getItemViewType marks position 0 as the header type and later
 * positions as service rows, and inflaterResource chooses the layout by that type. Service rows
 * read the entry at position minus one and show its name plus a status text coloured by status.
 * Row clicks pass through the base class onClick and are then forwarded to the listener set with
 * setOnClickListener; the row's InfoBean is handed to holder.setTag for that row view.
 */
package com.obribex.doctor.ui.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import com.obribex.commons.common.adapter.CommonRecyclerViewAdapter;
import com.obribex.commons.common.adapter.RVViewHolder;
import com.obribex.commons.entity.response.DoctorAsthmaServiceInfo;
import com.obribex.doctor.R;

import java.util.List;

public class AsthmaSettingRVAdapter extends CommonRecyclerViewAdapter<List<DoctorAsthmaServiceInfo.InfoBean>> {
    private View.OnClickListener mOnClickListener;
    /**
     * Colours are resolved once in the constructor, so status lookups during binding do not go
     * back to Resources.
     */
    private final int CLOSE_COLOR;
    private final int OPEN_COLOR;
    private final int REVIEW_COLOR;
    @Override
    public void setOnClickListener(View.OnClickListener onClickListener) {
        mOnClickListener = onClickListener;
    }

    public AsthmaSettingRVAdapter(Context context) {
        super(context);
        Resources res = mContext.getResources();
        CLOSE_COLOR = res.getColor(R.color.normal_color);
        OPEN_COLOR = res.getColor(R.color.app_main_color);
        REVIEW_COLOR = res.getColor(R.color.subsidiary_color_0);
    }

    @Override
    protected int inflaterResource(int viewType) {
        return (viewType == 0x0010) ? R.layout.item_asthma_setting_header : R.layout.item_asthma_setting_normal;
    }

    @Override
    public int getItemViewType(int position) {
        // Returns -1 when there is no data, a case in which getItemCount is zero. Example: 3
        // services give a count of 4, with position 0 as the header and positions 1 to 3 reading
        // list indices 0 to 2.
        int count = getItemCount();
        if(mObject == null || count == 0){
            return -1;
        }
        // first row is the header, the rest are service rows
        if(position == 0 && count > 0){
            return 0x0010;
        }
        return 0x0001;
    }

    @Override
    protected void bindViewHolderToView(RVViewHolder holder, int position) {
        if(getItemViewType(position) == 0x0001){
            // Subtracts one to skip the header; if checkObject returns null the row is left
            // unbound.
            DoctorAsthmaServiceInfo.InfoBean info = checkObject(mObject, position - 1);
            if(info != null){
                int status = info.provideServiceStatus;
                holder.setTextViewText(R.id.asthma_setting_title_tv, info.asthmaServiceName);
                holder.setTextViewText(R.id.asthma_setting_status_tv,getAsthmaPackageStatus(status) , getAsthmaPackageStatusColor(status));
                holder.setTag(R.id.doctor_asthma_setting_rl, info);
                holder.setOnClickListener(R.id.doctor_asthma_setting_rl, this);
            }
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // Only clicks on the row container are forwarded, and only after the base class has
        // handled the click.
        if(v.getId() == R.id.doctor_asthma_setting_rl && mOnClickListener != null){
            mOnClickListener.onClick(v);
        }
    }

    @Override
    public int getItemCount() {
        // An empty list yields zero rather than a lone header, so the header appears only when
        // there is at least one service.
        return mObject == null ? 0 : mObject.size() > 0 ? mObject.size() + 1 : 0;
    }

    /**
     * Status 0 and any unknown value give the closed text; getAsthmaPackageStatusColor follows the
     * same cases, with 1 mapped to the review colour and 2 to the open colour.
     */
    public String getAsthmaPackageStatus(int status) {
        String ret;
        switch (status) {
            case 0:
                ret = "未开通";
                break;
            case 1:
                ret = "审核中";
                break;
            case 2:
                ret = "已开通";
                break;
            default:
                ret = "未开通";
                break;
        }
        return ret;
    }

    public int getAsthmaPackageStatusColor(int status) {
        int ret;
        switch (status) {
            case 0:
                ret = CLOSE_COLOR;
                break;
            case 1:
                ret = REVIEW_COLOR;
                break;
            case 2:
                ret = OPEN_COLOR;
                break;
            default:
                ret = CLOSE_COLOR;
                break;
        }
        return ret;
    }
}
