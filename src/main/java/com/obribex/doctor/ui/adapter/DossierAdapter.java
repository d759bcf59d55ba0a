/*
 * Shows a timeline of finished consultations grouped under sticky month headers. Each row shows
 * its date and name, with connector lines drawn only between rows of the same month and year.
 * onBindViewHolder records in map each position that starts a new month, which later binds read,
 * and resetDayMarked clears those marks. getHeaderId gives one id per year and month so the
 * sticky-header decoration can group rows, and onBindHeaderViewHolder writes the title. Grouping
 * compares only neighbouring rows, so rows from one month need to sit next to each other.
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

public class DossierAdapter extends RecyclerArrayAdapter<DossierModle, DossierAdapter.ViewHolder> implements StickyRecyclerHeadersAdapter<DossierAdapter.HeaderViewHolder> {
    private LayoutInflater mInflater;
    Context context;
    List<DossierModle> mDatas;
    ArrangeJobAddExpendaAdapter adapter;
    String[] months;
    String[] dayofweek;
    /**
     * Positions known to start a new month. Only the presence of a key matters, and 0 is seeded
     * because the first row always starts a month.
     */
    private HashMap<Integer, Integer> map;

    public DossierAdapter(Context context, List<DossierModle> list) {
        this.context = context;
        mInflater = LayoutInflater.from(context);
        this.mDatas = list;
        months = context.getResources().getStringArray(R.array.month);
        dayofweek = context.getResources().getStringArray(R.array.dayofweek);
        map = new HashMap<>();
        map.put(0, 0);
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    @Override
    public DossierAdapter.HeaderViewHolder getView(ViewGroup parent, int position) {
        return null;
    }

    @Override
    public DossierModle getItem(int position) {
        return mDatas.get(position);
    }

    @Override
    public DossierAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int position) {
        View view = mInflater.inflate(R.layout.item_dossier, parent, false);
        ViewHolder holder = new ViewHolder(view);
        return holder;
    }

    /**
     * Call this when the data is replaced, so that marks from the old list do not hide lines in
     * the new one. Position 0 is seeded again.
     */
    public void resetDayMarked() {
        map.clear();
        map.put(0, 0);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        final DossierModle dossierModle = mDatas.get(position);
        // Addition runs before string concatenation, so month index 2 becomes 3 and shows as "3月",
        // followed by the day and "日".
        holder.tv_time.setText(dossierModle.getMonth() + 1 + "月" + dossierModle.getDay() + "日");

        holder.tv_content.setText(dossierModle.getName());

        int dataSize = mDatas.size();

        // A marked position, or a row whose month or year differs from the row above it, starts a
        // new month, so its line up to the previous row is hidden.
        if (map.get(position) != null || position == 0
                || mDatas.get(position - 1).getMonth() != dossierModle.getMonth()
                || mDatas.get(position - 1).getYear() != dossierModle.getYear()) {
            holder.top_line.setVisibility(View.INVISIBLE);
        } else {
            holder.top_line.setVisibility(View.VISIBLE);
        }

        // The last row overall, and the last row of each month, hide the bottom line and get a
        // 20dp bottom margin that separates groups. A row followed by one from the same month
        // keeps the line and has no margin.
        if (dataSize == position + 1) {
            holder.bottom_line.setVisibility(View.GONE);
            chageMargin(holder, 20);
        } else if (dataSize > position + 1) {
            if (mDatas.get(position + 1).getMonth() == dossierModle.getMonth() && mDatas.get(position + 1).getYear() == dossierModle.getYear()) {
                holder.bottom_line.setVisibility(View.VISIBLE);
                chageMargin(holder, 0);
            } else {
                holder.bottom_line.setVisibility(View.GONE);
                // Marks the next row as the start of a month so that its top line is hidden when
                // it binds.
                map.put(position + 1,  1);
                chageMargin(holder, 20);
            }
        } else {
            holder.bottom_line.setVisibility(View.VISIBLE);
            chageMargin(holder, 0);
        }


        // Tapping opens the finished consultation's detail, identified by its inquiry stream form
        // id.
        holder.layout_contentbt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, InquiryDetailNewActivity.class);
                Bundle bundle = new Bundle();
                bundle.putBoolean("isfinish", true);
                bundle.putString("sessionId",dossierModle.getInquiryStreamFormId());
                intent.putExtras(bundle);
                context.startActivity(intent);
            }
        });
    }

    /**
     * Converts the bottom margin from dp to pixels and writes it back through the layout params so
     * the row is laid out again.
     */
    private void chageMargin(DossierAdapter.ViewHolder holder, int bodttomdp) {
        RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) holder.layout_content.getLayoutParams();
        params.setMargins(0, 0, 0, dip2px(context, bodttomdp));
        holder.layout_content.setLayoutParams(params);
    }

    /**
     * Adds 0.5 before truncating to round to the nearest pixel. At density 2.625, 20dp gives 52.5
     * + 0.5 = 53 px; at density 2.0 it gives 40.5, truncated to 40.
     */
    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * The inverse of dip2px with the same rounding: 45 px at density 2.0 gives 22.5 + 0.5,
     * truncated to 23 dp.
     */
    public static int px2dip(Context context, float pxValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (pxValue / scale + 0.5f);
    }

    @Override
    public void onBindHeaderViewHolder(HeaderViewHolder holder, final int position) {
        final DossierModle dossierModle = mDatas.get(position);
        int month = dossierModle.getMonth() + 1;
        // The month is zero-padded to two digits, so index 8 shows as 09 and index 11 as 12.
        holder.txtTitle.setText(dossierModle.getYear() + "年" + (month < 10 ? ("0" + month) : month) + "月");
    }

    @Override
    public long getHeaderId(int position) {
        // one header per year and month (months are 0-11)
        int yearpart = mDatas.get(position).getYear() * 12;
        // Month 11 of year Y gives 12Y+11 and the following January gives 12Y+12, so ids never
        // collide and rise by one each month.
        return mDatas.get(position).getMonth() + yearpart;
    }

    @Override
    public HeaderViewHolder onCreateHeaderViewHolder(ViewGroup parent, long position) {
        // Inflated with attachToRoot false, because the sticky-header decoration positions the
        // header itself.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.header_dossier, parent, false);
        return new HeaderViewHolder(view);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        private LinearLayout layout_contentbt;
        private LinearLayout layout_content;
        public TextView img_icon;
        private View bottom_line;
        private View top_line;
        public TextView tv_time;
        private TextView tv_content;

        /**
         * Looks up every row view once when the holder is created, so each bind only updates them.
         */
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

    public static class HeaderViewHolder extends RecyclerView.ViewHolder {
        TextView txtTitle;

        public HeaderViewHolder(View view) {
            super(view);
            txtTitle = (TextView) view.findViewById(R.id.txtTitle);
        }
    }
}
