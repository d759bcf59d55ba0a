/*
 * Shows dossier entries as a timeline grouped under sticky year-and-month headers. Each row shows
 * a month/day label and a name, and tapping it opens the inquiry detail screen. onBindViewHolder
 * compares each row's month and year with its neighbours to hide the connecting lines and widen
 * the bottom margin where a group ends. getHeaderId gives every row of one month the same id, so
 * the sticky-header adapter draws one header per month. The position map is shared across binds
 * and records rows that begin a new group, until resetDayMarked clears it.
 */
package com.obribex.doctor.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obribex.commons.common.adapter.RecyclerArrayAdapter;
import com.obribex.commons.widget.swiperefershview.StickyRecyclerHeadersAdapter;
import com.obribex.doctor.R;
import com.obribex.doctor.ui.activity.InquiryDetailNewActivity;
import com.obribex.doctor.ui.entity.DossierModle;

import java.util.HashMap;
import java.util.List;

public class DossierAdapter2 extends RecyclerArrayAdapter<DossierModle, DossierAdapter2.ViewHolder> implements StickyRecyclerHeadersAdapter<DossierAdapter2.HeaderViewHolder> {
    private LayoutInflater mInflater;
    List<DossierModle> mDatas;
    ArrangeJobAddExpendaAdapter adapter;
    String[] months;
    String[] dayofweek;
    Context context;
    /**
     * Keys are positions marked as group starts; only a key's presence is tested. A mark is
     * written while the row above is bound, so marks depend on bind order.
     */
    private HashMap<Integer, Integer> map;

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    public HeaderViewHolder getView(ViewGroup parent, int position) {
        return null;
    }

    public DossierModle getItem(int position) {
        return mDatas.get(position);
    }

    public DossierAdapter2(Context context, List<DossierModle> mDatas) {
        this.context = context;
        mInflater = LayoutInflater.from(context);
        this.mDatas = mDatas;
        months = context.getResources().getStringArray(R.array.month);
        dayofweek = context.getResources().getStringArray(R.array.dayofweek);
        map = new HashMap<Integer, Integer>();
    }


    @Override
    public DossierAdapter2.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(
                R.layout.item_dossier, parent, false);
        DossierAdapter2.ViewHolder viewHolder = new DossierAdapter2.ViewHolder(view);
        return viewHolder;
    }

    /**
     * Clears the marks left by earlier binds and marks position 0 again. Without this, marks from
     * an older list keep hiding top lines at positions that are no longer group starts.
     */
    public void resetDayMarked() {
        map.clear();
        map.put(0, 0);
    }

    @Override
    public void onBindViewHolder(DossierAdapter2.ViewHolder holder, final int position) {
        final DossierModle modle = mDatas.get(position);
        // The month is stored zero-based, so month 2 and day 5 display as "3月5日".
        holder.tv_time.setText((modle.getMonth() + 1) + "月" + modle.getDay() + "日");
        holder.tv_content.setText(modle.getName());
        int size = mDatas.size();

        // A row hides its top line if it is marked, is the first row, or the row above it has a
        // different month or year.
        if (map.get(position) != null || position == 0
                || mDatas.get(position - 1).getMonth() != modle.getMonth()
                || mDatas.get(position - 1).getYear() != modle.getYear()) {
            // INVISIBLE keeps the line's space in the layout, so first rows stay the same height
            // as the others.
            holder.top_line.setVisibility(View.INVISIBLE);
        } else {
            holder.top_line.setVisibility(View.VISIBLE);
        }
        // This is the last row, so it has no line below it and gets a 20dp gap under it.
        if (size == position + 1) {
            holder.bottom_line.setVisibility(View.GONE);
            chageMargin(holder, 20);
        } else if (size > position + 1) {
            // The next row is in the same month and year, so the line continues down with no gap.
            if (mDatas.get(position + 1).getMonth() == modle.getMonth() && mDatas.get(position + 1).getYear() == modle.getYear()) {
                holder.bottom_line.setVisibility(View.VISIBLE);
                chageMargin(holder, 0);
            } else {
                holder.bottom_line.setVisibility(View.GONE);
                // Marks the next position as a group start. The mark stays until resetDayMarked
                // runs, so it keeps hiding that row's top line even after the data shifts.
                map.put(position + 1, 1);
                chageMargin(holder, 20);
            }
        } else {
            holder.bottom_line.setVisibility(View.VISIBLE);
            chageMargin(holder, 0);
        }
        // The listener captures this row's model, so a recycled holder always opens the entry it
        // currently shows. isfinish is always true here.
        holder.layout_contentbt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, InquiryDetailNewActivity.class);
                Bundle bundle = new Bundle();
                bundle.putBoolean("isfinish", true);
                bundle.putString("sessionId", modle.getInquiryStreamFormId());
                intent.putExtras(bundle);
                context.startActivity(intent);
            }
        });
    }

    /**
     * Sets only the bottom margin, converted from dp to px, and resets the other margins to 0. The
     * cast needs layout_content to carry RecyclerView.LayoutParams, which only the item's root
     * view has.
     */
    private void chageMargin(DossierAdapter2.ViewHolder holder, int margin) {
        RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) holder.layout_content.getLayoutParams();
        params.setMargins(0, 0, 0, dip2px(context, margin));
        holder.layout_content.setLayoutParams(params);
    }

    /**
     * Rounds to the nearest pixel. For example, 20dp at density 2.75 gives 55.0 + 0.5 = 55.5,
     * which truncates to 55.
     */
    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * Performs the inverse conversion with the same rounding. For example, 55px at density 2.75
     * gives 20.0 + 0.5, which truncates to 20.
     */
    public static int px2dip(Context context, float pxValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (pxValue / scale + 0.5f);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        private LinearLayout layout_content;
        private LinearLayout layout_contentbt;
        private View top_line;
        public TextView img_icon;
        public TextView tv_time;
        private View bottom_line;
        private TextView tv_content;

        public ViewHolder(View view) {
            super(view);
            layout_content = (LinearLayout) view.findViewById(R.id.layout_content);
            layout_contentbt = (LinearLayout) view.findViewById(R.id.layout_contentbt);
            top_line = view.findViewById(R.id.top_line);
            img_icon = (TextView) view.findViewById(R.id.img_icon);
            tv_time = (TextView) view.findViewById(R.id.tv_time);
            bottom_line = view.findViewById(R.id.bottom_line);
            tv_content = (TextView) view.findViewById(R.id.tv_content);
        }
    }

    @Override
    public void onBindHeaderViewHolder(HeaderViewHolder holder, int position) {
        DossierModle modle = mDatas.get(position);
        int mon = modle.getMonth()+1;
        // Pads the one-based month to two digits, so month 0 shows as "01月" after the year.
        holder.txtTitle.setText(modle.getYear()+"年"+(mon<10?"0"+mon:mon)+"月");
    }

    /**
     * year*12+month gives a distinct id to each month of each year. For example, year 5 month 11
     * gives 71 and year 6 month 0 gives 72, so headers change exactly at month boundaries.
     */
    @Override
    public long getHeaderId(int position) {
        // one header per year and month
        return  (mDatas.get(position).getYear()*12)+(mDatas.get(position).getMonth());
    }

    @Override
    public DossierAdapter2.HeaderViewHolder onCreateHeaderViewHolder(ViewGroup parent, long headerId) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.header_dossier, parent, false);
        return new DossierAdapter2.HeaderViewHolder(view);
    }

    public static class HeaderViewHolder extends RecyclerView.ViewHolder {
        TextView txtTitle;

        public HeaderViewHolder(View itemView) {
            super(itemView);
            txtTitle = (TextView) itemView.findViewById(R.id.txtTitle);
        }
    }

}
