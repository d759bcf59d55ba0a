/*
 * Binds a timeline of picture groups to a RecyclerView; each row is one list of pictures, and its
 * first picture supplies the row's date and time. Rows get date titles, connecting lines and gaps
 * from the shared position map, which resetDayMarked seeds and onBindViewHolder extends as rows
 * bind. Each row shows its pictures in a grid, and tapping one starts EBImgsViewActivity with all
 * of that row's picture addresses and the tapped index. A sticky header shows the year of each
 * row's first picture, which is also the header id.
 */
package com.obribex.doctor.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obribex.commons.common.adapter.RecyclerArrayAdapter;
import com.obribex.commons.util.DateUtil;
import com.obribex.commons.util.DisplayUtil;
import com.obribex.commons.widget.ScrollViewGridView;
import com.obribex.commons.widget.swiperefershview.StickyRecyclerHeadersAdapter;
import com.obribex.doctor.R;
import com.obribex.doctor.ui.activity.EBImgsViewActivity;
import com.obribex.doctor.ui.entity.MassHealthRecordPictureModle;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class MassHealthRecordPictureAdapter  extends RecyclerArrayAdapter<ArrayList<MassHealthRecordPictureModle>, MassHealthRecordPictureAdapter.BaseViewHolder>
        implements StickyRecyclerHeadersAdapter<MassHealthRecordPictureAdapter.HeaderViewHolder> {
    private LayoutInflater mInflater;

    /**
     * Each inner list is one row and must hold at least one picture, since the time, date title,
     * day comparison and header all read get(0).
     */
    List<ArrayList<MassHealthRecordPictureModle>> mDatas ;
    Context context;
    ArrangeJobAddExpendaAdapter adapter;
    private HashMap<Integer,Integer> map;//标注显示日期标题的位置
    String months[];
    String dayofweek[];
    /**
     * Keeps the caller's list itself rather than a copy, so later changes to it are seen by
     * getItemCount and binding.
     */
    public MassHealthRecordPictureAdapter(Context context, List<ArrayList<MassHealthRecordPictureModle>> datas, int scence) {
        this.context=context;
        mInflater = LayoutInflater.from(context);
        this.mDatas = datas;
        months=context.getResources().getStringArray(R.array.month);
        dayofweek=context.getResources().getStringArray(R.array.dayofweek);
        map=new HashMap<Integer, Integer>();
        resetDayMarked();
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
    public ArrayList<MassHealthRecordPictureModle> getItem(int position) {
        return mDatas.get(position);
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every row uses the same picture layout whatever viewType is, so every holder here is a
        // PictureViewHolder and the cast in onBindViewHolder holds.
        View view = mInflater.inflate(R.layout.item_masshealthrecordpicture, parent, false);
        return new PictureViewHolder(view);
    }
    /**
     * Clears every mark and marks position 0 again; together with startsNewDay this gives the
     * first row a date title.
     */
    public void resetDayMarked(){
        map.clear();
        map.put(0,0);
    }
    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        final ArrayList<MassHealthRecordPictureModle> models = mDatas.get(position);
        // The row's time and date come from its first picture only.
        final MassHealthRecordPictureModle modle =models.get(0);

        holder.tv_time.setText(DateUtil.famatHour(modle.getHour()) + ":" + DateUtil.famatHour(modle.getMinite()));
        int count=mDatas.size();
        // Row p+1 is marked while row p binds; a row is also checked against the row above it.
        if (map.get(position)!=null || startsNewDay(position)) {
            holder.top_line.setVisibility(View.INVISIBLE);
            // The int addition runs before the string join, so a stored month of 2 and day 5 show
            // 3月5日.
            holder.time_title.setText(modle.getMonth() + 1 + "月" + modle.getDay() + "日");

            holder.time_title.setVisibility(View.VISIBLE);

        } else {
            holder.top_line.setVisibility(View.VISIBLE);
            holder.time_title.setVisibility(View.INVISIBLE);
        }
        // The last row has nothing below it, so it loses the lower line and gets a 20dp bottom
        // margin.
        if (count==position+1){
            holder.bottom_line.setVisibility(View.GONE);
            chageMargin(holder,20);
        }else if (count>position+1){
            // The next row is compared through its first picture as well.
            MassHealthRecordPictureModle nextItem =mDatas.get(position+1).get(0);
            if(nextItem.getMonth()== modle.getMonth() && nextItem.getYear()== modle.getYear()){
                holder.bottom_line.setVisibility(View.VISIBLE);
                chageMargin(holder,0);
            }else{
                holder.bottom_line.setVisibility(View.GONE);
                chageMargin(holder,20);
            }
            // The condition is true only for the same year, the same month and the same day.
            // On a different day the next row is marked for a title and this row gets a
            // 20dp gap.
            if( !startsNewDay(position+1) ){
                holder.bottom_line.setVisibility(View.VISIBLE);
                chageMargin(holder,0);
            }else{
                map.put(position+1,1);
                holder.bottom_line.setVisibility(View.GONE);
                chageMargin(holder,20);
            }
        }else{
            holder.bottom_line.setVisibility(View.VISIBLE);
            chageMargin(holder,0);
        }
        ((PictureViewHolder) holder).gridview.setAdapter(new ImageGridAdapter(context,models));
        ((PictureViewHolder) holder).gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
                Intent intent =new Intent(context,EBImgsViewActivity.class);
                Bundle bundle=new Bundle();
                // The URL list is built at click time from this row's pictures in the same order
                // as the list handed to the grid adapter, so pos picks the same picture in the
                // viewer.
                ArrayList<String> imgUrlTmp=new ArrayList<String>();
                for (MassHealthRecordPictureModle mhrpm:models){
                    imgUrlTmp.add(mhrpm.getOriginalAddress());
                }
                bundle.putInt("cur_pos",pos);
                bundle.putStringArrayList("img_url",imgUrlTmp);
                intent.putExtras(bundle);
                context.startActivity(intent);
                // overridePendingTransition exists only on Activity, so the fade-in is applied
                // only when the context is one.
                if (context instanceof Activity) {
                    Activity activity = (Activity) context;
                    activity.overridePendingTransition(R.anim.view_alpha_in, 0);
                }
            }
        });
    }
    /**
     * Compares year, month and day of the first pictures of this row and the row above; position 0
     * counts as a new day.
     */
    private boolean startsNewDay(int position){
        if (position==0) return true;
        MassHealthRecordPictureModle prev=mDatas.get(position-1).get(0);
        MassHealthRecordPictureModle cur=mDatas.get(position).get(0);
        return prev.getYear()!=cur.getYear()||prev.getMonth()!=cur.getMonth()||prev.getDay()!=cur.getDay();
    }
    /**
     * Sets only the bottom margin in pixels from dp; the cast holds only when layout_content's
     * parent is the RecyclerView.
     */
    private void chageMargin(BaseViewHolder holder,int dip){
        //设置holder外边距
        RecyclerView.LayoutParams layoutParams= (RecyclerView.LayoutParams) holder.layout_content.getLayoutParams();
        layoutParams.setMargins(0, 0, 0, DisplayUtil.dip2px(dip));
        holder.layout_content.setLayoutParams(layoutParams);
    }
    public static  class BaseViewHolder extends RecyclerView.ViewHolder {
        RelativeLayout layout_content;
        LinearLayout layout_contentbt;
        View top_line;
        TextView img_icon;
        TextView tv_time;
        TextView time_title;
        View bottom_line;
        public BaseViewHolder(View itemView) {
            super(itemView);
            layout_content=(RelativeLayout)itemView.findViewById(R.id.layout_content);
            layout_contentbt=(LinearLayout)itemView.findViewById(R.id.layout_contentbt);
            top_line=itemView.findViewById(R.id.top_line);
            img_icon=(TextView)itemView.findViewById(R.id.img_icon);
            tv_time=(TextView)itemView.findViewById(R.id.tv_time);
            time_title=(TextView)itemView.findViewById(R.id.time_title);
            bottom_line=itemView.findViewById(R.id.bottom_line);
        }
    }
    /**
     * Adds the grid that shows the row's pictures to the shared timeline views.
     */
    public static  class PictureViewHolder extends  BaseViewHolder  {
        ScrollViewGridView gridview;
        public PictureViewHolder(View itemView) {
            super(itemView);
            gridview=(ScrollViewGridView)itemView.findViewById(R.id.gridview);
        }

    }


    /**
     * Header text is the year of the row's first picture followed by 年.
     */
    @Override
    public void onBindHeaderViewHolder(HeaderViewHolder holder, int position) {
        final MassHealthRecordPictureModle modle = mDatas.get(position).get(0);
        holder.txtTitle.setText(modle.getYear()+"年");
    }

    @Override
    public long getHeaderId(int position) {

        // Rows next to each other with the same year share one header, and a new header starts
        // where the year changes.
        return mDatas.get(position).get(0).getYear();
    }

    @Override
    public HeaderViewHolder onCreateHeaderViewHolder(ViewGroup parent, long headerId) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.header_dossier, parent, false);
        return new HeaderViewHolder(view);
    }
    /**
     * 标题栏的ViewHolder
     */
    public static class HeaderViewHolder extends RecyclerView.ViewHolder{
        TextView txtTitle;
        public HeaderViewHolder(View itemView) {
            super(itemView);
            txtTitle = (TextView) itemView.findViewById(R.id.txtTitle);
        }
    }


}
