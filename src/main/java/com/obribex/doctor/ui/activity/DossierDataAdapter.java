/*
 * RecyclerView adapter for DossierModle rows that also serves as the list helper's IDataAdapter.
 * notifyDataChanged clears the rows on a refresh and appends on a load-more, then redraws. After a
 * refresh it also scrolls back to the top. onBindViewHolder parses each row's createTime as a long
 * and formats it with DateUtil.getTime2, clearing the time text on any problem. It also makes the
 * row's content area open InquiryDetailNewActivity for that row's inquiryStreamFormId.
 */
package com.obribex.doctor.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obribex.commons.common.adapter.RecyclerArrayAdapter;
import com.obribex.commons.util.DateUtil;
import com.obribex.commons.util.DisplayUtil;
import com.obribex.commons.widget.zxshizhefei.mvc.IDataAdapter;
import com.obribex.doctor.R;
import com.obribex.doctor.ui.adapter.ArrangeJobAddExpendaAdapter;
import com.obribex.doctor.ui.entity.DossierModle;

import java.util.ArrayList;
import java.util.HashMap;

public class DossierDataAdapter extends RecyclerArrayAdapter<DossierModle, DossierDataAdapter.ViewHolder> implements IDataAdapter<ArrayList<DossierModle>> {
    /**
     * Rows shown by this adapter. getItemCount, getData and isEmpty all read this list.
     */
    private ArrayList<DossierModle> mDatas = new ArrayList<>();
    private LayoutInflater mInflater;
    Context context;
    ArrangeJobAddExpendaAdapter adapter;
    String[] months;
    String[] dayofweek;
    RecyclerView recyclerView;
    /**
     * Integer map that resetDayMarked clears and seeds with the pair 0 to 0.
     */
    private HashMap<Integer, Integer> map;
    /**
     * Keeps the RecyclerView so notifyDataChanged can scroll it back to the top after a refresh.
     */
    public DossierDataAdapter(Context context, RecyclerView recyclerView) {
        this.context = context;
        mInflater = LayoutInflater.from(context);
        months = context.getResources().getStringArray(R.array.month);
        dayofweek = context.getResources().getStringArray(R.array.dayofweek);
        map = new HashMap<>();
        this.recyclerView = recyclerView;
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_dossier_rf, parent, false);
        return new ViewHolder(view);

    }

    public void resetDayMarked() {
        map.clear();
        map.put(0, 0);

    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        final  DossierModle modle = mDatas.get(position);

        // When createTime is empty, tv_time is cleared during this bind.
        if(!TextUtils.isEmpty(modle.getCreateTime())){
            try{
                // Long.valueOf throws NumberFormatException on non-numeric text. For example "abc"
                // lands in the catch below and clears the time.
                Long createTime = Long.valueOf(modle.getCreateTime());
                if(createTime!=null) {
                    String formattedTime = DateUtil.getTime2(createTime);
                    if(!TextUtils.isEmpty(formattedTime)) {
                        holder.tv_time.setText(formattedTime);
                    }else {
                        // A blank formatted string also clears the field, rather than leaving the
                        // old text.
                        holder.tv_time.setText("");
                    }
                }
            }catch (Exception e){
                e.printStackTrace();
                holder.tv_time.setText("");
            }
        }else {
            // Every path sets tv_time, so a recycled holder never keeps the previous row's time.
            holder.tv_time.setText("");
        }
        // Set on every bind so the listener captures this position's model. The detail screen gets
        // isfinish true and the row's inquiryStreamFormId as sessionId.
        holder.layout_contentbt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, InquiryDetailNewActivity.class);
                Bundle bundle = new Bundle();
                bundle.putBoolean("isfinish", true);
                bundle.putString("sessionId",modle.getInquiryStreamFormId());
                intent.putExtras(bundle);
                context.startActivity(intent);
            }
        });

    }





    /**
     * Sets only the bottom margin of layout_content, converted from dp to pixels with
     * DisplayUtil.dip2px. For example, index 10 gives a bottom margin of dip2px(10) pixels.
     */
    private void chageMargin(ViewHolder holder, int index) {
        RecyclerView.LayoutParams param = (RecyclerView.LayoutParams) holder.layout_content.getLayoutParams();
        param.setMargins(0, 0, 0, DisplayUtil.dip2px(index));
        holder.layout_content.setLayoutParams(param);
    }

    /**
     * Holder for a header row with a single title TextView.
     */
    public static class HeaderViewHolder extends RecyclerView.ViewHolder {
        TextView txtTitle;

        public HeaderViewHolder(View itemView) {
            super(itemView);
            txtTitle = (TextView) itemView.findViewById(R.id.txtTitle);
        }
    }

    /**
     * Caches the row's views, looked up once per inflated item_dossier_rf layout.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        private RelativeLayout layout_content;
        private RelativeLayout layout_contentbt;
        private View top_line;
        public TextView img_icon;
        public TextView tv_time;
        private View bottom_line;
        private TextView tv_content;
        public ViewHolder(View itemView) {
            super(itemView);
            layout_content = (RelativeLayout) itemView.findViewById(R.id.layout_content);
            layout_contentbt = (RelativeLayout) itemView.findViewById(R.id.layout_contentbt);
            top_line = itemView.findViewById(R.id.top_line);
            img_icon = (TextView) itemView.findViewById(R.id.img_icon);
            tv_time =  (TextView) itemView.findViewById(R.id.tv_time);
            bottom_line = itemView.findViewById(R.id.bottom_line);
            tv_content = (TextView)itemView.findViewById(R.id.tv_content);
        }
    }

    @Override
    public void notifyDataChanged(ArrayList<DossierModle> datas, boolean isRefresh) {
        // On a refresh the old rows are dropped first, so the new page replaces them. On a
        // load-more the new page is appended.
        if (isRefresh) {
            mDatas.clear();
        }
        this.mDatas.addAll(datas);
        notifyDataSetChanged();
        if (isRefresh) {
            // After a refresh the list jumps to position 0 so the first row of the new data is in
            // view.
            recyclerView.scrollToPosition(0);
        }
    }

    @Override
    public ArrayList<DossierModle> getData() {
        // Returns the live backing list itself, so changes made by a caller show up in the
        // adapter.
        return mDatas;
    }

    @Override
    public boolean isEmpty() {
        return mDatas.isEmpty();
    }

}
