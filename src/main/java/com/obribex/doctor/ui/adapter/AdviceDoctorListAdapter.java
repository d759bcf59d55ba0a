/*
 * ListView adapter for doctor advice entries. Each row shows the doctor's name, avatar and
 * formatted message time, either the latest message or a fixed closing text, and an unread badge;
 * tapping a row opens DoctorAdviceDetailNewActivity. Data is set by reference or appended, and the
 * list starts out null and is created on first append. None of the data methods notify the list
 * view, so callers must call notifyDataSetChanged after changing data. The isReply flag is only
 * forwarded to the detail screen.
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

import com.obribex.commons.imagepipeline.ImagePipelineConfigFactory;
import com.obribex.commons.util.DateUtil;
import com.obribex.doctor.R;
import com.obribex.doctor.ui.activity.DoctorAdviceDetailNewActivity;
import com.obribex.doctor.ui.entity.EBDoctorAdvice;

import java.util.ArrayList;
import java.util.List;

public class AdviceDoctorListAdapter extends BaseAdapter {

    private LayoutInflater mInflater;
    private List<EBDoctorAdvice> advices;
    private Context context;
    /**
     * Defaults to false; setReply must be called before a row is tapped to affect the extras sent.
     */
    private boolean isReply=false;

    public AdviceDoctorListAdapter(Context context) {
        mInflater = LayoutInflater.from(context);
        this.context = context;
    }

    public void setReply(boolean reply) {
        isReply = reply;
    }

    public void setDatas(List<EBDoctorAdvice> resultList) {
        // Keeps the caller's list itself, so later changes made by the caller show up here, and a
        // null argument empties the adapter.
        advices = resultList;
    }

    public void addDatas(List<EBDoctorAdvice> resultList) {
        // Null or empty input is ignored; otherwise the backing list is created if needed and the
        // items are appended at the end.
        if (resultList == null || resultList.isEmpty()) {
            return;
        }
        if (advices == null) {
            advices = new ArrayList<>();
        }
        advices.addAll(resultList);
    }

    public void addData(EBDoctorAdvice advice) {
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
        // A null list counts as zero rows, so the ListView does not ask for an item while no data
        // is set.
        return advices == null ? 0 : advices.size();
    }

    @Override
    public EBDoctorAdvice getItem(int position) {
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
            // A new row is inflated only when none is recycled; the holder caches its child views
            // in the row's tag.
            convertView = mInflater.inflate(R.layout.item_advice_view, null);
            holder = new ViewHolder();
            holder.bindView(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Every field is overwritten on each bind, so a recycled row shows nothing left from its
        // previous item.
        holder.reset(position);
        return convertView;
    }

    /**
     * Passes the reply flag, avatar URL, doctor name and advice id as extras under fixed keys.
     */
    private void turnToDoctorAdviceDetailActivity(EBDoctorAdvice advice) {
        Intent intent = new Intent(context, DoctorAdviceDetailNewActivity.class);
        Bundle bundle = new Bundle();
        bundle.putBoolean("is_reply", isReply);
        bundle.putString("img_url", advice.getDoctorHeadUrl());
        bundle.putString("name", advice.getDoctorName());
        bundle.putString("sessionId", advice.getId());
        intent.putExtras(bundle);
        context.startActivity(intent);
    }


    class ViewHolder {
        private View convertView;
        private TextView topInfoTV;
        private TextView bottomInfoTV;
        private ImageView leftIV;
        private TextView tvTime;
        private ImageView badgerView;

        public void bindView(View convertView) {
            this.convertView = convertView;
            leftIV = (ImageView) convertView.findViewById(R.id.layout_mine_custom_image_left);
            badgerView = (ImageView) convertView.findViewById(R.id.layout_mine_badger);
            topInfoTV = (TextView) convertView.findViewById(R.id.custom_todolsit_top_info);
            bottomInfoTV = (TextView) convertView.findViewById(R.id.custom_todolsit_bottom_info);
            tvTime = (TextView) convertView.findViewById(R.id.tv_time);
        }

        /**
         * An empty or null name or time clears the text, and a missing avatar URL shows the
         * default avatar.
         */
        public void reset(int position) {
            final EBDoctorAdvice advice = getItem(position);
            String tittle = advice.getDoctorName();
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
            String url = advice.getDoctorHeadUrl();
            if (!TextUtils.isEmpty(url)) {
                ImagePipelineConfigFactory.disPlayAvatar(leftIV, url);
            } else {
                ImagePipelineConfigFactory.disDefaultPlayAvatar(leftIV);
            }
            // Status 2 replaces the last message with a fixed closing text.
            if (advice.getStatus() == 2) {
                bottomInfoTV.setText("本次咨询已完结");
            }else{
                String doctoradvice = advice.getMessageContent();
                bottomInfoTV.setText(doctoradvice);
            }

            // The badge shows only when the count is above zero, so 0 hides it and 3 shows it.
            badgerView.setVisibility(advice.getCount() > 0 ? View.VISIBLE : View.GONE);

            // The listener is replaced on every bind and captures this row's advice, so a recycled
            // view opens the item it now shows.
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    turnToDoctorAdviceDetailActivity(advice);
                }
            });
        }
    }
}
