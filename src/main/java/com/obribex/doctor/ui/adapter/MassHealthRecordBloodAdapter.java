/*
 * Binds a timeline of timed health records to a RecyclerView, where the int scence given at
 * construction picks one item layout and one set of shown fields for the whole list: blood
 * pressure, heart rate or breath values with warning states, a diet, sleep or sport line with a
 * remark, or a medicine entry with picture, dosage and date range. onBindViewHolder draws each row
 * as a point on a time line. It shows a date title where a new day starts, and where the next row
 * falls on another day it hides the connecting line and adds a gap. Date-title marks live in the
 * shared map, which resetDayMarked seeds and onBindViewHolder extends as rows bind. A sticky
 * header shows the year, which doubles as the header id.
 */
package com.obribex.doctor.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obribex.commons.common.adapter.RecyclerArrayAdapter;
import com.obribex.commons.imagepipeline.ImagePipelineConfigFactory;
import com.obribex.commons.util.DateUtil;
import com.obribex.commons.util.DisplayUtil;
import com.obribex.commons.widget.swiperefershview.StickyRecyclerHeadersAdapter;
import com.obribex.doctor.R;
import com.obribex.doctor.ui.component.MassHealthRecordBloodLayout;
import com.obribex.doctor.ui.entity.MassHealthRecordTimerModle;

import java.util.HashMap;
import java.util.List;

public class MassHealthRecordBloodAdapter  extends RecyclerArrayAdapter<MassHealthRecordTimerModle, MassHealthRecordBloodAdapter.BaseViewHolder>
                                           implements StickyRecyclerHeadersAdapter<MassHealthRecordBloodAdapter.HeaderViewHolder> {
    private LayoutInflater mInflater;
      List<MassHealthRecordTimerModle> mDatas ;
    /**
     * Fixed at construction; every row uses the layout and fields chosen from it, since
     * onCreateViewHolder never looks at viewType.
     */
    private int scence;
    Context context;
    ArrangeJobAddExpendaAdapter adapter;
    String months[];
    String dayofweek[];
    /**
     * Keys are positions that must show a date title; only the presence of a key is checked, the
     * stored value is never read.
     */
    private HashMap<Integer,Integer> map;
    /**
     * Keeps the caller's list itself rather than a copy, so later changes to that list show up in
     * getItemCount and binding.
     */
    public MassHealthRecordBloodAdapter(Context context, List<MassHealthRecordTimerModle> datas, int scence) {
        this.context=context;
        mInflater = LayoutInflater.from(context);
        this.mDatas = datas;
        months=context.getResources().getStringArray(R.array.month);
        dayofweek=context.getResources().getStringArray(R.array.dayofweek);
        this.scence=scence;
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
    public MassHealthRecordTimerModle getItem(int position) {
        return mDatas.get(position);
    }

    /**
     * Picks the holder class from scence alone: 8 to 10 get the blood layout, 11 to 13 the health
     * layout, 14 the medicine layout, and any other value falls back to the blood layout.
     */
    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        BaseViewHolder holder = null;
        if (scence == 8||scence == 9||scence ==10) {
            View view = mInflater.inflate(R.layout.item_masshealthrecordblood, parent, false);
            holder = new BloodViewHolder(view);

            // Breath and heart rate show a single value, so the low box is removed and the high
            // box gets 20dp side margins; the cast requires highlayout's parent to be a
            // LinearLayout.
            if(scence == 9||scence ==10){
                ((BloodViewHolder)holder).lowlayout.setVisibility(View.GONE);
                LinearLayout.LayoutParams layoutParams= (LinearLayout.LayoutParams) ((BloodViewHolder)holder).highlayout.getLayoutParams();
                layoutParams.setMargins(DisplayUtil.dip2px(20),0,DisplayUtil.dip2px(20),0);
                ((BloodViewHolder)holder).highlayout.setLayoutParams(layoutParams);
            }
        }else if(scence == 11||scence ==12||scence ==13){
            View view = mInflater.inflate(R.layout.item_masshealthrecordhealth, parent, false);
            holder = new HealthViewHolder(view);
        }else if(scence ==14){
            View view = mInflater.inflate(R.layout.item_masshealthrecordmedicine, parent, false);
            holder = new MedicineViewHolder(view);
        }else{
            View view = mInflater.inflate(R.layout.item_masshealthrecordblood, parent, false);
            holder = new BloodViewHolder(view);
        }
        return holder;
    }

    /**
     * Clears every mark and marks position 0 again; startsNewDay also treats position 0 as a new
     * day, so the first row always gets a date title.
     */
    public void resetDayMarked(){
        map.clear();
        map.put(0,0);
    }
    @Override
    public void onBindViewHolder(final BaseViewHolder holder, int position) {
        final MassHealthRecordTimerModle modle = mDatas.get(position);
        holder.tv_time.setText(DateUtil.famatHour(modle.getHour()) + ":" + DateUtil.famatHour(modle.getMinite()));
        int count=mDatas.size();
        // Marks for position p+1 are added while row p binds. A row also shows its title when it
        // starts a new day compared with the row before it, whatever order rows are bound in.
        if (map.get(position)!=null || startsNewDay(position)) {
            // INVISIBLE rather than GONE keeps the line's space, so titled and untitled rows keep
            // the same layout.
            holder.top_line.setVisibility(View.INVISIBLE);
            // Because + runs left to right, the month plus one is added as an int before joining,
            // so a stored month of 2 and day 5 show 3月5日.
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
            if(mDatas.get(position+1).getMonth()== modle.getMonth() && mDatas.get(position+1).getYear()== modle.getYear()){
                holder.bottom_line.setVisibility(View.VISIBLE);
                chageMargin(holder,0);
            }else{
                holder.bottom_line.setVisibility(View.GONE);
                chageMargin(holder,20);
            }
            // The condition is true only when the next row has the same year, month and day. If
            // any differs, as with 3月5日 followed by 3月6日, the
            // next position is marked for a date title and this row gets a 20dp gap.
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
        // The holder class was fixed by scence in onCreateViewHolder, so only the branch matching
        // scence fills any fields here.
        if(holder instanceof BloodViewHolder){//血压 or 脉率 or 呼吸
            if (scence == 8) {
                // A diastolic value above 85 or a systolic value above 130 is flagged. For
                // example, 90 and 135 flags both boxes.
                int dp=modle.getDbp();
                ((BloodViewHolder) holder).lowlayout.setValueTxt("低压", dp + "", dp>85? MassHealthRecordBloodLayout.MassHealthRecordBloodLayoutEnum.BLOODLOWWAMN: MassHealthRecordBloodLayout.MassHealthRecordBloodLayoutEnum.NOMAL);
                int sp=modle.getSbp();
                ((BloodViewHolder) holder).highlayout.setValueTxt("高压", sp + "", sp>130?MassHealthRecordBloodLayout.MassHealthRecordBloodLayoutEnum.WAMN: MassHealthRecordBloodLayout.MassHealthRecordBloodLayoutEnum.NOMAL);
            }else if(scence == 9){
                // Heart rate below 60 or above 100 is flagged, so 59 and 101 warn while 60 and 100
                // stay normal; here the value comes first and the unit second, whereas scence 8
                // passes a label first and the value second.
                int heartRate=modle.getHeartRate();
                ((BloodViewHolder) holder).highlayout.setValueTxt(heartRate + "", "次/分钟", (heartRate<60||heartRate>100)? MassHealthRecordBloodLayout.MassHealthRecordBloodLayoutEnum.WAMN: MassHealthRecordBloodLayout.MassHealthRecordBloodLayoutEnum.NOMAL);
            }else if(scence == 10){
                // Values above 22 or below 18 are flagged. For
                // example, 23 and 17 are flagged and 18 to 22 stay normal.
                int breath=modle.getBreath();
                ((BloodViewHolder) holder).highlayout.setValueTxt(breath + "", "次/分钟", (breath>22)||(breath<18)? MassHealthRecordBloodLayout.MassHealthRecordBloodLayoutEnum.WAMN: MassHealthRecordBloodLayout.MassHealthRecordBloodLayoutEnum.NOMAL);
            }
        }else if(holder instanceof HealthViewHolder){//健康
            // Each of the three health scences puts its own label before the record's value, and
            // every one of them puts the record's remark in remart.
            if (scence == 11) {
                 ((HealthViewHolder)holder).title.setText("饮食状况 "+modle.getDiet());
                 ((HealthViewHolder)holder).remart.setText(modle.getRemark());
            }else if(scence == 12){
                 ((HealthViewHolder)holder).title.setText("睡眠状况 "+modle.getSleep());
                 ((HealthViewHolder)holder).remart.setText(modle.getRemark());
            }else if(scence ==13){
                 ((HealthViewHolder)holder).title.setText("运动状况 "+modle.getSport());
                 ((HealthViewHolder)holder).remart.setText(modle.getRemark());
            }
        }else if (holder instanceof MedicineViewHolder){//用药
            ((MedicineViewHolder)holder).title.setText(modle.getMedicineName());
            // Loads the medicine picture from its original address through the shared image
            // pipeline helper.
            ImagePipelineConfigFactory.disPlayAvatar(((MedicineViewHolder)holder).img_medtion,modle.getMedPicOriginalAddress());
            ((MedicineViewHolder)holder).medtioninfo.setText(modle.getFrequency()+"次/天 "+modle.getDose()+"片/次");
            // A range is shown when either end is non-null and non-empty; each '-' inside a date
            // becomes '.', and a null end is written as empty text, so a start with no end still
            // ends with the joining '-'. With no usable dates the text is cleared so a reused
            // holder does not keep an earlier row's range.
            if((modle.getMedStartTime()!=null&&!modle.getMedStartTime().equals(""))||(modle.getMedEndTime()!=null&&!modle.getMedEndTime().equals(""))){
                ((MedicineViewHolder)holder).medtiontime.setText((modle.getMedStartTime()==null?"":modle.getMedStartTime().replace("-","."))+"-"+(modle.getMedEndTime()==null?"":modle.getMedEndTime().replace("-",".")));
            }else{
                ((MedicineViewHolder)holder).medtiontime.setText("");
            }
        }
    }
    /**
     * Compares year, month and day with the row above; position 0 has no row above and counts as a
     * new day, and any other position must be below the list size.
     */
    private boolean startsNewDay(int position){
        if (position==0) return true;
        MassHealthRecordTimerModle prev=mDatas.get(position-1);
        MassHealthRecordTimerModle cur=mDatas.get(position);
        return prev.getYear()!=cur.getYear()||prev.getMonth()!=cur.getMonth()||prev.getDay()!=cur.getDay();
    }
    /**
     * Sets only the bottom margin, converting dp to pixels; the cast holds only when
     * layout_content's parent is the RecyclerView, which makes it the item's root view.
     */
    private void chageMargin(BaseViewHolder holder,int dip){
        //设置holder外边距
        RecyclerView.LayoutParams layoutParams= (RecyclerView.LayoutParams) holder.layout_content.getLayoutParams();
        layoutParams.setMargins(0, 0, 0, DisplayUtil.dip2px(dip));
        holder.layout_content.setLayoutParams(layoutParams);
    }
    /**
     * Holds the views that binding uses in every layout (content, time, date title and both
     * timeline lines), so each item layout needs those ids for onBindViewHolder to work with any
     * subclass.
     */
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
     * Has two value boxes: scence 8 fills both, while 9 and 10 fill only highlayout.
     */
    public static  class BloodViewHolder extends  BaseViewHolder  {

        private MassHealthRecordBloodLayout lowlayout;
        private MassHealthRecordBloodLayout highlayout;
        public BloodViewHolder(View itemView) {
            super(itemView);
            lowlayout=(MassHealthRecordBloodLayout)itemView.findViewById(R.id.lowlayout);
            highlayout=(MassHealthRecordBloodLayout)itemView.findViewById(R.id.highlayout);
        }
    }
    public static  class HealthViewHolder extends  BaseViewHolder  {
        private TextView title;
        private TextView remart;
        public HealthViewHolder(View itemView) {
            super(itemView);
            title=(TextView)itemView.findViewById(R.id.title);
            remart=(TextView)itemView.findViewById(R.id.remart);
        }
    }
    public static  class MedicineViewHolder extends  BaseViewHolder  {
        private TextView title;
        private ImageView img_medtion;
        TextView medtioninfo;
        TextView medtiontime;
        public MedicineViewHolder(View itemView) {
            super(itemView);
            title=(TextView)itemView.findViewById(R.id.title);
            img_medtion=(ImageView) itemView.findViewById(R.id.img_medtion);
            medtioninfo=(TextView) itemView.findViewById(R.id.medtioninfo);
            medtiontime=(TextView) itemView.findViewById(R.id.medtiontime);
        }
    }



    /**
     * Header text is the year of the row at position followed by 年.
     */
    @Override
    public void onBindHeaderViewHolder(HeaderViewHolder holder, int position) {
        final MassHealthRecordTimerModle modle = mDatas.get(position);
        holder.txtTitle.setText(modle.getYear()+"年");
    }

    @Override
    public long getHeaderId(int position) {

        return mDatas.get(position).getYear();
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
