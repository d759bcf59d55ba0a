/*
 * Shows the plus-slot schedule as RecyclerView rows under sticky date headers. getHeaderId returns
 * each model's day of year to group rows by date, and header titles are built from the month and
 * weekday string arrays loaded in the constructor. Each row shows the slot time, the number of
 * issued tickets and the purchase count. A checkbox toggles an expandable section holding a nested
 * ArrangeJobAddExpendaAdapter of buyers. The edit button places the row's model in
 * DataCenterManager's temp map and starts ArrangeJobPlusEditActivity for a result from the hosting
 * ArrangeJobPlusActivity.
 */
package com.obribex.doctor.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.obribex.commons.common.adapter.RecyclerArrayAdapter;
import com.obribex.commons.manager.FullyLinearLayoutManager;
import com.obribex.commons.widget.ExpandableLayoutItem;
import com.obribex.commons.widget.swiperefershview.StickyRecyclerHeadersAdapter;
import com.obribex.doctor.R;
import com.obribex.doctor.ui.activity.ArrangeJobPlusActivity;
import com.obribex.doctor.ui.activity.ArrangeJobPlusEditActivity;
import com.obribex.doctor.ui.entity.ArrangeJobPlusModle;
import com.obribex.doctor.ui.manager.DataCenterManager;

import java.util.List;

public class ArrangeJobPlusAdapter extends RecyclerArrayAdapter<ArrangeJobPlusModle,ArrangeJobPlusAdapter.ViewHolder>
        implements StickyRecyclerHeadersAdapter<ArrangeJobPlusAdapter.HeaderViewHolder> {
    Context context;

    List<ArrangeJobPlusModle> mDatas;
    private LayoutInflater mInflater;

    /**
     * Loaded once from resources; months is indexed by getMonth directly, and dayofweek by
     * getDayofweek minus one.
     */
    String months[];
    String dayofweek[];

    ArrangeJobAddExpendaAdapter adapter;

    public ArrangeJobPlusAdapter(Context context,List<ArrangeJobPlusModle> mDatas) {
        this.context=context;
        mInflater=LayoutInflater.from(context);
        this.mDatas=mDatas;
        months=context.getResources().getStringArray(R.array.month);
        dayofweek=context.getResources().getStringArray(R.array.dayofweek);

    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    @Override
    public HeaderViewHolder getView(ViewGroup parent, int position) {
        return null;
    }

    @Override
    public ArrangeJobPlusModle getItem(int position) {
        return mDatas.get(position);
    }

    @Override
    public ArrangeJobPlusAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = mInflater.inflate(R.layout.item_arrangejobplus, parent, false);
        ViewHolder myViewHolder = new ViewHolder(itemView);
        return myViewHolder;
    }

    @Override
    public void onBindViewHolder(final ArrangeJobPlusAdapter.ViewHolder holder, final int position) {
        final ArrangeJobPlusModle modle=mDatas.get(position);
        if(modle.isAM()){
            holder.date.setText("上午");
            holder.time.setText("8:00-12:00");
        }else{
            holder.date.setText("下午");
            holder.time.setText("14:00-17:00");
        }
        // A new nested adapter is built on each bind; getOrderSummaryInfos must return a non-null
        // list, since that adapter calls size on it.
        holder.recyclerView.setAdapter(new ArrangeJobAddExpendaAdapter(context,modle.getOrderSummaryInfos()));
        // Unchecking a checked box fires the holder's listener, which toggles the section. The
        // isOpened check below then closes the section if that toggle left it open, so the row
        // always starts collapsed whatever state the recycled holder was in.
        holder.checkBox.setChecked(false);
        if (holder.expandableLayout != null && holder.expandableLayout.isOpened()) {
            holder.expandableLayout.hide();
        }


        holder.count.setText("您发出 "+modle.getNum()+" 张加号券");

        // Example: 0 buyers shows the no-buyers text, while 3 gives "3人已购买".
        int purchasedQuantity=modle.getPurchasedQuantity();
        if(purchasedQuantity==0){
            holder.checkBox.setText("无人购买");
        }else{
            holder.checkBox.setText(purchasedQuantity+"人已购买");
        }

        holder.edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The click acts only when the context is an ArrangeJobPlusActivity, since
                // startActivityForResult is called on it with request code 0; from any other
                // context the click does nothing. The model travels under the key
                // "ArrangeJobPlusModle" in the shared temp map rather than in the Intent.
                if(context instanceof ArrangeJobPlusActivity){
                    Intent intent=new Intent(context, ArrangeJobPlusEditActivity.class);
                    DataCenterManager.getInstance().getTempHashMap().put("ArrangeJobPlusModle",mDatas.get(position));
                    ((ArrangeJobPlusActivity)context).startActivityForResult(intent,0);
                }
            }
        });
    }

    @Override
    public HeaderViewHolder onCreateHeaderViewHolder(ViewGroup parent, long headerId) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.header_recommend, parent, false);
        return new HeaderViewHolder(view);

    }

    @Override
    public void onBindHeaderViewHolder(HeaderViewHolder viewholder, int position) {
        final ArrangeJobPlusModle modle=mDatas.get(position);
        int day=modle.getDayofmonth();
        // Days under 10 get a leading zero. Example: month 4, day 7, weekday 2 gives months[4] +
        // "07日", then two spaces and dayofweek[1].
        String title=months[modle.getMonth()]+(day<10?("0"+day):day)+"日";
        title+="  "+dayofweek[modle.getDayofweek()-1];
        viewholder.txtTitle.setText(title);
    }

    @Override
    public long getHeaderId(int position) {
        // Rows whose models share a day of year get the same id and so fall under one header.
        return mDatas.get(position).getDayofyear();
    }


    public static  class HeaderViewHolder extends RecyclerView.ViewHolder {
        TextView txtTitle;

        public HeaderViewHolder(View itemView) {
            super(itemView);
            txtTitle = (TextView) itemView.findViewById(R.id.txtTitle);
        }
    }

    public static   class ViewHolder extends RecyclerView.ViewHolder {
        public TextView date;
        public TextView time;
        public TextView count;
        public Button edit;

        public ExpandableLayoutItem expandableLayout;
        public RecyclerView recyclerView;
        CheckBox checkBox;


        public ViewHolder(View convertView) {
            super(convertView);
            date = (TextView) convertView.findViewById(R.id.date);
            time = (TextView) convertView.findViewById(R.id.time);
            count = (TextView) convertView.findViewById(R.id.count);
            edit=(Button)convertView.findViewById(R.id.edit);

            expandableLayout = (ExpandableLayoutItem) convertView.findViewById(R.id.row);

            checkBox = (CheckBox) convertView.findViewById(R.id.check_header);

            // The listener ignores isChecked and simply flips the section, so box and section stay
            // in step only while every change passes through here; onBindViewHolder relies on this
            // when it resets the row.
            checkBox.setOnCheckedChangeListener(new CheckBox.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (expandableLayout != null) {

                        if (expandableLayout.isOpened()) {
                            expandableLayout.hide();
                        } else {
                            expandableLayout.show();
                        }
                    }
                }
            });

            recyclerView = (RecyclerView) convertView.findViewById(R.id.id_recyclerview_inquiry);

            // The layout manager is set once per holder, while the nested adapter is replaced on
            // every bind.
            recyclerView.setLayoutManager(new FullyLinearLayoutManager(convertView.getContext()));// 布局
        }
    }
}
