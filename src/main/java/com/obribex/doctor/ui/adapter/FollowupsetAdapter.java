/*
 * Shows a doctor's follow-up list and sends a tap on a row to the date-setting screen.
 * onCreateViewHolder inflates one row layout, and onBindViewHolder fills the avatar, name and two
 * status texts from the model at that position. The wording depends on the model's status: 1 shows
 * an in-progress label, while 2 shows the remaining count and compares the reminder date with
 * today. The click listener on each row reads the same status value that was captured during
 * binding. When status is not 1, the tapped model is handed over through DataCenterManager's temp
 * map before FollowupSetDateActivity starts for a result.
 */
package com.obribex.doctor.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.obribex.commons.common.adapter.RecyclerArrayAdapter;
import com.obribex.commons.imagepipeline.ImagePipelineConfigFactory;
import com.obribex.commons.util.DateUtil;
import com.obribex.commons.util.Utils;
import com.obribex.commons.widget.swiperefershview.StickyRecyclerHeadersAdapter;
import com.obribex.doctor.R;
import com.obribex.doctor.ui.activity.FollowupSetActivity;
import com.obribex.doctor.ui.activity.FollowupSetDateActivity;
import com.obribex.doctor.ui.entity.FollowUpSetModle;
import com.obribex.doctor.ui.manager.DataCenterManager;

import java.util.Calendar;
import java.util.List;

public class FollowupsetAdapter extends RecyclerArrayAdapter<FollowUpSetModle, FollowupsetAdapter.ViewHolder>
        implements StickyRecyclerHeadersAdapter<FollowupsetAdapter.HeaderViewHolder> {
    Context context;
    ArrangeJobAddExpendaAdapter adapter;
 List<FollowUpSetModle> mDatas;
    private LayoutInflater mInflater;

    /**
     * The list is stored as given and not copied, so changes the caller makes to it appear here
     * after a notify call. The context must be an Activity, because row clicks cast it to start an
     * activity for a result.
     */
    public FollowupsetAdapter(Context context, List<FollowUpSetModle> list) {
        this.context=context;
        this.mInflater = LayoutInflater.from(context);
        this.mDatas = list;
    }

    @Override
    public int getItemCount() {
        // The count and getItem both read mDatas directly, so this list is the only data source
        // the bindings use.
        return mDatas.size();
    }

    @Override
    public HeaderViewHolder getView(ViewGroup parent, int position) {
        return null;
    }

    @Override
    public FollowUpSetModle getItem(int position) {
        return mDatas.get(position);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = mInflater.inflate(R.layout.item_followupset,
                parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        // Rows are recycled, so each branch below resets every property it touches: text,
        // background, compound drawable and colour. A status other than 1 or 2 sets neither
        // surplusNum nor remindTime, so those views keep whatever an earlier binding left there.
        final FollowUpSetModle followUpSetModle = mDatas.get(position);
        String headUrl = followUpSetModle.getHeadUrl();
        if (!TextUtils.isEmpty(headUrl))
            ImagePipelineConfigFactory.disPlayAvatar(holder.img_commenter, headUrl);
        else ImagePipelineConfigFactory.disDefaultPlayAvatar(holder.img_commenter);

        holder.username.setText(followUpSetModle.getRealName());
        final String  remindTime = followUpSetModle.getRemindTime();
        //本次随访是否完成
        final int  status = followUpSetModle.getStatus();
        if (status==1){
            holder.surplusNum.setText("正在进行随访");
            holder.surplusNum.setBackgroundResource(R.drawable.bt_tv_orangerounder);
            holder.remindTime.setText("您" + (TextUtils.isEmpty(remindTime)?"":"在"+remindTime) + "设置了一次随访");
            // This clears any warning icon an overdue row may have set earlier on this recycled
            // holder.
            holder.remindTime.setCompoundDrawables(null,null,null,null);
            holder.remindTime.setTextColor(context.getResources().getColor(R.color.gray));
        }else if (status==2){
            holder.surplusNum.setText("剩余"+followUpSetModle.getSurplusNum() + "次");
            holder.surplusNum.setBackgroundResource(R.drawable.bg_tv_followupset);
            // For a non-empty reminder, the else branch builds a key as year * 1000 + day of year,
            // which works because the day of year never exceeds 366. For example, a reminder on
            // day 365 of the previous year gives a key of (Y-1)*1000+365, which is below today's
            // Y*1000+1, so it still counts as overdue.
            if (remindTime==null||remindTime.equals("")){
                holder.remindTime.setText("请设置专访日期");
                holder.remindTime.setCompoundDrawables(null,null,null,null);
                holder.remindTime.setTextColor(context.getResources().getColor(R.color.gray));
            }else {
                //日历类
                Calendar calendar = Calendar.getInstance();
                //今天日期
                int  day_of_year = calendar.get(Calendar.YEAR) * 1000 + calendar.get(Calendar.DAY_OF_YEAR);
                // Order matters here: today's day of year is read before setTime replaces the
                // calendar with the reminder date. The year and day of year are compared, e.g. today is
                // day 40 and the reminder is day 35 of the same year, so the row counts as overdue.
                calendar.setTime(DateUtil.getDate(remindTime));
                //随访日期
                int day_of_year1 = calendar.get(Calendar.YEAR) * 1000 + calendar.get(Calendar.DAY_OF_YEAR);
                //已过随访日期
                if (day_of_year>day_of_year1){
                    // This branch runs only when the reminder's day is strictly before today; a
                    // reminder dated today takes the grey branch below.
                    Drawable warn  =context.getResources().getDrawable(R.drawable.ic_warn);
                    // setCompoundDrawables draws using the drawable's bounds, so without these
                    // bounds the icon would have zero size and not show.
                    warn.setBounds(0,0,warn.getMinimumWidth(),warn.getMinimumHeight());
                    holder.remindTime.setCompoundDrawables(warn, null, null, null);
                    holder.remindTime.setTextColor(context.getResources().getColor(R.color.red));
                    holder.remindTime.setText("您" + (TextUtils.isEmpty(remindTime)?"":"在"+remindTime) + "设置了一次专访");
                }else {
                    holder.remindTime.setText("您" + (TextUtils.isEmpty(remindTime)?"":"在"+remindTime) + "设置了一次随访");
                    holder.remindTime.setCompoundDrawables(null,null,null,null);
                    holder.remindTime.setTextColor(context.getResources().getColor(R.color.gray));
                }
            }
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // status is the final value captured at bind time, so the row decides what to do
                // without reading the model again.
                if (status==1){
                    Utils.showToast(FollowupsetAdapter.this.context,"您好，对同一用户不能进行两次专访，请关闭未完成的专访再进行相关操作！");
                }else {
                    // The target activity is expected to read the model back from this shared map
                    // under the key "FollowUpSetModle", so that key string has to match on both
                    // sides.
                    DataCenterManager.getInstance().getTempHashMap().put("FollowUpSetModle",followUpSetModle);
                    Intent intent = new Intent(context, FollowupSetDateActivity.class);
                    ((Activity) context).startActivityForResult(intent, FollowupSetActivity.requestCode);
                }

            }
        });
    }






    /**
     * Looks up the four row views once when the row is inflated, so each rebind can skip
     * findViewById.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        public TextView username, surplusNum, remindTime;
        public ImageView img_commenter;

        public ViewHolder(View view) {
            super(view);
            username = (TextView) view.findViewById(R.id.username);
            surplusNum = (TextView) view.findViewById(R.id.surplusNum);
            remindTime = (TextView) view.findViewById(R.id.remindTime);
            img_commenter = (ImageView) view.findViewById(R.id.img_commenter);
        }
    }

    public static class HeaderViewHolder extends RecyclerView.ViewHolder {
        TextView txtTitle;
        public HeaderViewHolder(View view) {
            super(view);
            txtTitle= (TextView) view.findViewById(R.id.txtTitle);
        }

    }

    @Override
    public void onBindHeaderViewHolder(HeaderViewHolder holder, int position) {

    }

    @Override
    public long getHeaderId(int position) {

        return -1;
    }

    @Override
    public HeaderViewHolder onCreateHeaderViewHolder(ViewGroup parent, long headerId) {

        // Builds header views from the header_recommend layout and keeps txtTitle for binding.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.header_recommend, parent, false);
        return new HeaderViewHolder(view);
    }



}
