/*
 * Binds service packages (EBServiceDetail) to RecyclerView rows that show the name, validity
 * period, description and discounted price. The adapter keeps its own list reference and answers
 * getItemCount and getItem from it. onCreateViewHolder inflates item_doctorpackage rows, and
 * onBindViewHolder fills the four TextViews that ViewHolder looks up once per row.
 */
package com.obribex.doctor.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.obribex.commons.common.adapter.RecyclerArrayAdapter;
import com.obribex.doctor.R;
import com.obribex.doctor.ui.entity.EBServiceDetail;

import java.util.List;

public class DoctorPackageListAdapter extends RecyclerArrayAdapter<EBServiceDetail, DoctorPackageListAdapter.ViewHolder> {
    Context context;
    LayoutInflater mInflater;
    List<EBServiceDetail> list;

    public DoctorPackageListAdapter(Context context, List<EBServiceDetail> list) {
        this.context = context;
        this.list = list;
        mInflater = LayoutInflater.from(context);
    }

    @Override
    public int getItemCount() {
        // The list must not be null, because its size is read directly.
        return list.size();
    }

    @Override
    public EBServiceDetail getItem(int position) {
        return list.get(position);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        EBServiceDetail serviceDetail = list.get(position);
        holder.tv_title.setText(serviceDetail.getServiceName());
        String unit = serviceDetail.getServicePeriodUnit();
        // The unit must be non-null. "F" selects days and any other value selects months, so a
        // period of 3 with unit "F" shows 有效期：3个天, while unit "M" shows 有效期：3个月.
        holder.tv_validtime.setText(String.format("有效期：%d个%s", serviceDetail.getServicePeriod(), unit.equals("F") ? "天" : "月"));
        String desc = serviceDetail.getServiceDescription();
        if (!TextUtils.isEmpty(desc)) {
            // Descriptions contain the two characters backslash and n where a line break belongs.
            // Replacing them turns "a\\nb" into two lines.
            holder.tv_content.setText(desc.replace("\\n", "\n"));
        } else {
            holder.tv_content.setText("");
        }
        // The discounted price is shown with the yuan suffix.
        holder.tv_money.setText(serviceDetail.getDiscountPrice() + "元");
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_doctorpackage, parent, false);
        return new ViewHolder(view);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {


        public TextView tv_title;

        public TextView tv_validtime;

        public TextView tv_content;

        public TextView tv_money;

        /**
         * Runs once per created row, so binding only sets text on views that are already found.
         */
        public ViewHolder(View holder) {
            super(holder);
            tv_title = (TextView) holder.findViewById(R.id.tv_title);
            tv_validtime = (TextView) holder.findViewById(R.id.tv_validtime);
            tv_content = (TextView) holder.findViewById(R.id.tv_content);
            tv_money = (TextView) holder.findViewById(R.id.tv_money);
        }
    }
}
