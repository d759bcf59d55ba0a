/*
 * ListView adapter for user advice entries. Each row shows the user's name, avatar and formatted
 * message time, either the latest message or a fixed closing text, and an unread badge; tapping a
 * row opens InquiryDetailNewActivity. Data is set by reference or appended, and the list stays
 * null until set or first appended to. The data methods never notify the list view, so callers
 * must call notifyDataSetChanged after a change.
 */
package com.obribex.doctor.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.obribex.commons.entity.EBUserAdvice;
import com.obribex.commons.imagepipeline.ImagePipelineConfigFactory;
import com.obribex.commons.util.DateUtil;
import com.obribex.doctor.R;
import com.obribex.doctor.ui.activity.InquiryDetailNewActivity;

import java.util.ArrayList;
import java.util.List;

public class AdviceUserListAdapter extends BaseAdapter {

    private LayoutInflater mInflater;
    private List<EBUserAdvice> advices;
    private Context context;

    public AdviceUserListAdapter(Context context) {
        mInflater = LayoutInflater.from(context);
        this.context = context;
    }

    public void setDatas(List<EBUserAdvice> resultList) {
        // Stores the caller's list itself, not a copy; passing null empties the adapter.
        advices = resultList;
    }
    /**
     * Returns the live backing list, not a copy, and null before any data is set.
     */
    public List<EBUserAdvice> getDatas() {
       return advices;
    }
    public void addDatas(List<EBUserAdvice> resultList) {
        // Null or empty input is ignored; otherwise the list is created if needed and the items
        // are appended in order.
        if (resultList == null || resultList.isEmpty()) {
            return;
        }
        if (advices == null) {
            advices = new ArrayList<>();
        }
        advices.addAll(resultList);
    }

    public void addData(EBUserAdvice advice) {
        if (advice == null) {
            return;
        }
        if (advices == null) {
            advices = new ArrayList<>();
        }
        advices.add(advice);
    }

    @Override
    public int getCount() {
        // A null list reports zero rows, so getItem is not reached while no data is set.
        return advices == null ? 0 : advices.size();
    }

    @Override
    public EBUserAdvice getItem(int position) {
        // Throws for an out-of-range position or a null list.
        return advices.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            // Inflation happens only when there is no recycled row; the holder is stored in the
            // row's tag so later binds skip the view lookups.
            convertView = mInflater.inflate(R.layout.item_advice_view, null);
            holder = new ViewHolder();
            holder.bindView(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Every view is rewritten on each bind, so recycled rows carry nothing over from their
        // previous item.
        holder.reset(position);
        return convertView;
    }

    private void turnToInquiryDetailActivity(EBUserAdvice advice) {
        Intent intent = new Intent(context, InquiryDetailNewActivity.class);
        Bundle bundle = new Bundle();
        // isfinish is true exactly when status is 2, the same status that shows the closing text
        // in the row; status 1, for example, sends false.
        bundle.putBoolean("isfinish", (advice.getStatus() == 2 ? true : false));
        bundle.putString("sessionId", advice.getId());
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    class ViewHolder {
        private View convertView;
        private TextView topInfoTV;
        private ImageView leftIV;
        private TextView tvTime;
        private ImageView badgerView;
        private TextView bottomInfoTV;

        public void bindView(View convertView) {
            this.convertView = convertView;
            leftIV = (ImageView) convertView.findViewById(R.id.layout_mine_custom_image_left);
            topInfoTV = (TextView) convertView.findViewById(R.id.custom_todolsit_top_info);
            badgerView = (ImageView) convertView.findViewById(R.id.layout_mine_badger);
            bottomInfoTV = (TextView) convertView.findViewById(R.id.custom_todolsit_bottom_info);
            tvTime = (TextView) convertView.findViewById(R.id.tv_time);
        }

        /**
         * An empty name or time clears the text, and an empty avatar URL falls back to the default
         * avatar.
         */
        public void reset(int position) {
            final EBUserAdvice advice = getItem(position);
            String tittle = advice.getUserName();
            if (!TextUtils.isEmpty(tittle)) {
                topInfoTV.setText(tittle);
            } else {
                topInfoTV.setText("");
            }

            String time = advice.getMessageTime();
            if (!TextUtils.isEmpty(time)) {
                tvTime.setText(DateUtil.dealMessageCenterDate(time, context));
            } else {
                tvTime.setText("");
            }

            String url = advice.getUserHeadUrl();
            if (!TextUtils.isEmpty(url)) {
                ImagePipelineConfigFactory.disPlayAvatar(leftIV, url);
            } else {
                ImagePipelineConfigFactory.disDefaultPlayAvatar(leftIV);
            }
            // Status 2 shows a fixed closing text instead of the latest message.
            if (advice.getStatus()==2) {
                bottomInfoTV.setText("本次咨询已结束");
            }else{
                String doctoradvice = advice.getMessageContent();
                bottomInfoTV.setText(doctoradvice);
            }
            // The badge is visible only for a count above zero: 0 hides it, and 5 shows it.
            badgerView.setVisibility(advice.getCount() > 0 ? View.VISIBLE : View.GONE);
            // The listener is reset on each bind and captures this row's advice, so a recycled
            // view opens the entry it currently shows.
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    turnToInquiryDetailActivity(advice);
                }
            });

        }

    }
}
