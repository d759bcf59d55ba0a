/*
 * Feeds follow-up conversations to a ListView. Each row shows the user's name and avatar, a
 * formatted time, a status line and an unread badge, and tapping a row opens the follow-up chat.
 * setDatas replaces the list, and addDatas and addData append to it, creating it when it is
 * absent. getView reuses recycled rows through a holder in the row's tag. reset rewrites every
 * view and rebinds the row's click listener to the current item.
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
import com.obribex.doctor.ui.activity.ChatForFollowupActivity;

import java.util.ArrayList;
import java.util.List;

public class FollowupUserListAdapter extends BaseAdapter {

    private LayoutInflater mInflater;
    private List<EBUserAdvice> advices;
    private Context context;

    public FollowupUserListAdapter(Context c) {
        super();
        mInflater = LayoutInflater.from(c);
        this.context = c;
    }

    /**
     * Keeps the caller's list itself. A null list makes getCount return 0.
     */
    public void setDatas(List<EBUserAdvice> eFbUserAdvice) {
        this.advices = eFbUserAdvice;
    }

    public void addDatas(List<EBUserAdvice> advices){
        if(advices == null || advices.isEmpty()) return;
        if(this.advices == null){
            this.advices = new ArrayList<EBUserAdvice>();
        }
        this.advices.addAll(advices);
    }

    public void addData(EBUserAdvice advice) {
        if (advice == null) return;
        if (this.advices == null) {
            this.advices = new ArrayList<EBUserAdvice>();
        }
        this.advices.add(advice);
    }

    @Override
    public int getCount() {
        return (advices == null) ? 0 : advices.size();
    }

    @Override
    public EBUserAdvice getItem(int position) {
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
            convertView = mInflater.inflate(R.layout.item_advice_view, null);
            holder = new ViewHolder();
            holder.bindView(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.reset(position);
        return convertView;
    }

    class ViewHolder {

        private ImageView leftIV;
        private ImageView badgerView;
        private TextView topInfoTV;
        private TextView bottomInfoTV;
        private TextView tvTime;
        /**
         * The row root is kept so the click listener covers the whole row.
         */
        private View convertView;

        public void bindView(View view) {
            this.convertView = view;
            leftIV = (ImageView)view.findViewById(R.id.layout_mine_custom_image_left);
            badgerView = (ImageView) view.findViewById(R.id.layout_mine_badger);
            topInfoTV = (TextView) view.findViewById(R.id.custom_todolsit_top_info);
            bottomInfoTV = (TextView) view.findViewById(R.id.custom_todolsit_bottom_info);
            tvTime = (TextView) view.findViewById(R.id.tv_time);
        }

        public void reset(int position) {
            final EBUserAdvice advice = getItem(position);
            String name = advice.getUserName();
            if(!TextUtils.isEmpty(name)) {
                topInfoTV.setText(name);
            } else {
                topInfoTV.setText("");
            }

            String time = advice.getMessageTime();
            if(!TextUtils.isEmpty(time)) {
                // DateUtil converts the raw time string before display.
                tvTime.setText(DateUtil.dealMessageCenterDate(time, context));
            } else {
                tvTime.setText("");
            }

            String leftUrl = advice.getUserHeadUrl();
            // A row without an avatar URL gets the default avatar, so a recycled row never shows
            // the previous user's picture.
            if (!TextUtils.isEmpty(leftUrl)) {
                ImagePipelineConfigFactory.disPlay(leftIV, leftUrl);
            } else {
                ImagePipelineConfigFactory.disDefaultPlayAvatar(leftIV);
            }

            // Status 2 shows a fixed finished text. The same test sets isfinish when the chat
            // opens.
            if (advice.getStatus() == 2) {
                bottomInfoTV.setText("本次随访已完结");
            } else {
                String content = advice.getMessageContent();
                // Without message content, the line falls back to a prompt that contains the
                // user's name.
                bottomInfoTV.setText(TextUtils.isEmpty(content) ? String.format("您该对%s进行随访了", name) : content);
            }
            //是否需要提示
            long count = advice.getCount();
            // The badge is shown only for a count above 0 and is set to GONE otherwise, so
            // recycled rows never carry a stale badge.
            badgerView.setVisibility((count > 0) ? View.VISIBLE : View.GONE);
            // A new listener is set on every bind and captures this row's advice. A recycled row
            // therefore opens the chat for the item it currently shows.
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    turnToChatForFollowupActivity(advice);
                }
            });
        }
    }

    /**
     * Passes the avatar URL, the name, the advice id under "doctorid", the finished flag and
     * chatType 3 to ChatForFollowupActivity.
     */
    private void turnToChatForFollowupActivity(EBUserAdvice advice){
        Intent intent = new Intent(context, ChatForFollowupActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("img_url", advice.getUserHeadUrl());
        bundle.putString("name", advice.getUserName());
        bundle.putString("doctorid", advice.getId());
        bundle.putBoolean("isfinish",advice.getStatus()==2);
        bundle.putInt("chatType", 3);

        intent.putExtras(bundle);
        context.startActivity(intent);
    }
}
