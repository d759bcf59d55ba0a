/*
 * Binds a chat conversation's list of MsgInfo records to ListView rows, choosing a row layout and
 * view type from each message's type and its direction (received or sent). getView inflates or
 * recycles a row and caches its child views in a ViewHolder tag. It then sets the avatar and the
 * avatar click, passes the row to a per-type handle method that fills content and wires clicks,
 * and finally sets the send-status indicators and the timestamp. The message list is shared
 * mutable state: addDatas prepends older pages, addData appends, and the copy/delete popup removes
 * rows from it. TaskManager gets the session id at construction and on setToId, and its send
 * callback triggers a refresh.
 */
package com.obribex.doctor.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.Html;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.StrikethroughSpan;
import android.text.style.URLSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.obribex.video.ThumbnailCache;
import com.obribex.activities.VideoPlayActivity;
import com.obribex.commons.database.MsgInfo;
import com.obribex.commons.database.MsgInfoFactory;
import com.obribex.commons.datacache.CacheFileUtils;
import com.obribex.commons.datacache.SettingUtil;
import com.obribex.commons.entity.ActivityMsgBody;
import com.obribex.commons.entity.CardMsgBody;
import com.obribex.commons.entity.ImageMsgBody;
import com.obribex.commons.entity.MsgBodyExt;
import com.obribex.commons.entity.PromotionDoctorMsgBody;
import com.obribex.commons.entity.PromotionDoctorServiceMsgBody;
import com.obribex.commons.entity.PromotionServiceMsgBody;
import com.obribex.commons.entity.ShareMsgBody;
import com.obribex.commons.entity.TextMsgBody;
import com.obribex.commons.entity.VideoMsgBody;
import com.obribex.commons.entity.VoiceMsgBody;
import com.obribex.commons.imagepipeline.ImagePipelineConfigFactory;
import com.obribex.commons.listener.MediaPlayNotify;
import com.obribex.commons.manager.LoginManager;
import com.obribex.commons.module.video.activity.LessonVideoActivity;
import com.obribex.commons.task.TaskManager;
import com.obribex.commons.ui.BaseScaleElementAnimaActivity;
import com.obribex.commons.util.DateUtil;
import com.obribex.commons.util.DisplayUtil;
import com.obribex.commons.util.SmileUtils;
import com.obribex.commons.util.TextClipUtil;
import com.obribex.commons.util.Utils;
import com.obribex.commons.util.VoicePlayerUtil;
import com.obribex.doctor.R;
import com.obribex.doctor.ui.activity.ContactVipUserActivity;
import com.obribex.doctor.ui.activity.CourseH5Activity;
import com.obribex.doctor.ui.activity.DoctorNewDetailsActivity;
import com.obribex.doctor.ui.activity.EBImgViewActivity;
import com.obribex.doctor.ui.activity.HTML5WebViewVideoActivity;
import com.obribex.doctor.ui.listener.VoicePlayClickListener;
import com.obribex.doctor.ui.widget.URLSpanner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;

import net.tsz.afinal.bitmap.core.BitmapDisplayConfig;

/**
 * 聊天记录适配器
 */
public class ChatMessageAdapter extends BaseAdapter
{
    /**
     * Log tag string; nothing in this class reads it.
     */
    private static final String TAG = "ChatMessageAdapter";

    /**
     * Row view types returned by getItemViewType, one per message type and direction. They run
     * from 0 to 17 so they stay below MESSAGE_TYPE_COUNT, as ListView requires for recycling.
     */
    private static final int MESSAGE_TYPE_RECV_TXT = 0;
    private static final int MESSAGE_TYPE_SENT_TXT = 1;
    private static final int MESSAGE_TYPE_SENT_IMAGE = 2;
    private static final int MESSAGE_TYPE_RECV_IMAGE = 3;
    private static final int MESSAGE_TYPE_SENT_VOICE = 4;
    private static final int MESSAGE_TYPE_RECV_VOICE = 5;
    private static final int MESSAGE_TYPE_SENT_MOVE = 6;
    private static final int MESSAGE_TYPE_RECV_MOVE = 7;
    private static final int MESSAGE_TYPE_RECV_CARD = 8;
    private static final int MESSAGE_TYPE_SEND_CARD = 9;
    private static final int MESSAGE_TYPE_REC_DOCTOR = 10;
    private static final int MESSAGE_TYPE_SEND_DOCTOR = 11;
    private static final int MESSAGE_TYPE_SEND_SERVICE = 12;
    private static final int MESSAGE_TYPE_REC_SERVICE = 13;
    private static final int MESSAGE_TYPE_SEND_DOCTOR_SERVICE = 14;
    private static final int MESSAGE_TYPE_REC_DOCTOR_SERVICE = 15;
    private static final int MESSAGE_TYPE_SEND_D_SOUND = 16;
    private static final int MESSAGE_TYPE_REC_D_SOUND = 17;
    /**
     * Must equal the number of distinct row types above (0..17); getViewTypeCount returns it, and
     * ListView sizes its recycle pools from it.
     */
    private static final int MESSAGE_TYPE_COUNT = 18;

    /**
     * Backing list in display order, oldest first. It stays null until setDatas, addDatas or
     * addData supplies or creates it, and getCount treats null as empty.
     */
    private List<MsgInfo> msgInfos;
    /**
     * Square edge in pixels for image thumbnails: a quarter of the screen width, computed once
     * when the adapter is created. For example, a 1080 px wide screen gives 270.
     */
    int width = DisplayUtil.getScreenWidth() / 4;
    private Context context;
    private LayoutInflater inflater;
    private BitmapDisplayConfig displayConfig;
    /**
     * Optional callback for long presses on an avatar; it is attached only while binding text
     * rows.
     */
    private AvatarLongClickListener mAvatarLongClickListener;
    /**
     * One popup shared by every row for the copy and delete actions. Its two text views are
     * re-armed on each long press, so they always act on the most recently pressed row.
     */
    private PopupWindow popupWindow;
    private TextView copyTv, deleteTv;

    /**
     * Fallback avatar for received messages that carry no sender photo and are not friend records.
     */
    private String avatarImagePath;
    /**
     * Send callback passed to TaskManager when a failed message is resent; on completion it
     * redraws the list so the new status shows.
     */
    public TaskManager.SendMsgListener listen;
    /**
     * Current conversation or session id; passed to TaskManager and put in the extras when a
     * sender's profile is opened.
     */
    private String toId;
    /**
     * The list this adapter feeds. It must be set through setListView before a D_SOUND clip
     * finishes, because auto-advance asks it for positions and child views.
     */
    private ListView mListView;
    /**
     * Colour for links in text messages, read once from resources so binding does not look it up
     * on each row.
     */
    private int mLinkColor;

    /**
     * Builds the inflater and the shared popup first, because the popup's text views are needed by
     * any later long press. It then registers the session with TaskManager and creates the video
     * thumbnail cache.
     */
    public ChatMessageAdapter(Context context, String toId)
    {
        this.context = context;
        inflater = LayoutInflater.from(context);
        initPopupWindow(inflater);
        this.toId = toId;
        mLinkColor = context.getResources().getColor(R.color.chat_link_color);
        // The callback ignores its arguments and just refreshes, so any completed send redraws
        // every visible row.
        listen = new TaskManager.SendMsgListener() {
            @Override
            public void onSendMsgCallback(MsgInfo msgInfo, String sessionId) {
                refresh();
            }
        };
        TaskManager.getInstance(context).setSessionId(toId);
        mVideoThumbLoader = new ThumbnailCache();
    }
    /**
     * Switches the adapter to another session. TaskManager is told first and the rows are then
     * redrawn; the message list is left as it is, so callers replace it separately when needed.
     */
    public void setToId(String sessionId)
    {
        toId = sessionId;
        TaskManager.getInstance(context).setSessionId(toId);
        notifyDataSetChanged();
    }
    public void setAvatarImagePath(String avatarImagePath)
    {
        this.avatarImagePath = avatarImagePath;
    }


    /**
     * Required before sound-message playback can chain to the next clip; see handleSoundMessage.
     */
    public void setListView(ListView listView)
    {
        this.mListView = listView;
    }

    /**
     * Returning false makes every row non-selectable as a list item, so taps reach only the child
     * views that carry their own listeners.
     */
    public boolean isEnabled(int i)
    {
        return false;
    }

    /**
     * Returns the live list, not a copy; changes made through it show after the next
     * notifyDataSetChanged.
     */
    public List<MsgInfo> getDatas()
    {
        return msgInfos;
    }

    /**
     * Keeps the caller's list by reference and does not notify; the caller must call refresh or
     * notifyDataSetChanged afterwards.
     */
    public void setDatas(List<MsgInfo> datas)
    {
        this.msgInfos = datas;
    }



    /**
     * Inserts an older page before the current messages, keeping the page's own order. Null or
     * empty input returns at once and does not create the list. No notify is sent.
     */
    public void addDatas(List<MsgInfo> datas)
    {
        if (datas == null || datas.isEmpty())
        {
            return;
        }
        if (msgInfos == null)
        {
            msgInfos = new ArrayList<MsgInfo>();
        }
        // For example, current [C, D] plus page [A, B] becomes [A, B, C, D].
        msgInfos.addAll(0, datas);
    }

    /**
     * Appends one message to the end of the list. Text messages whose text is empty or only
     * whitespace are dropped. No notify is sent.
     */
    public void addData(MsgInfo data)
    {
        // Only TEXT messages are checked, and the body is cast to TextMsgBody without an
        // instanceof test, so a TEXT message must carry a TextMsgBody.
        if(data.getType()==MsgInfoFactory.Type.TEXT)
        {
            TextMsgBody textMsgBody =(TextMsgBody) data.getBaseMsg();
            String text = textMsgBody.getText();
            if(TextUtils.isEmpty(text)||text.trim().isEmpty())
            {
                return;//处理空消息
            }
        }
        if (msgInfos == null)
        {
            msgInfos = new ArrayList<MsgInfo>();
        }
        int size = msgInfos.size();
        // Both branches insert at the end: an empty list gives index 0, which equals its size, and
        // any other size gives index size.
        msgInfos.add(size - 1 < 0 ? 0 : size, data);
    }

    @Override
    public int getCount()
    {
        // A null list counts as zero rows, so the ListView shows nothing until data arrives.
        return (msgInfos != null ? msgInfos.size() : 0);
    }

    /**
     * Thin wrapper over notifyDataSetChanged, used by the send callback.
     */
    public void refresh()
    {
        notifyDataSetChanged();
    }

    @Override
    public MsgInfo getItem(int i)
    {
        // Returns null only when the list is null or empty; any other index goes straight to
        // List.get, so an out-of-range index throws.
        return msgInfos == null || msgInfos.isEmpty() ? null : msgInfos.get(i);
    }

    @Override
    public long getItemId(int i)
    {
        return i;
    }

    /**
     * Maps the message's type and direction to a row type. Any direction other than RECEIVE counts
     * as sent. For example, a received IMAGE gives 3 and a sent IMAGE gives 2. ListView recycles a
     * view only into a row of the same type, which keeps each ViewHolder matched to its layout.
     */
    public int getItemViewType(int position)
    {
        int type = MESSAGE_TYPE_RECV_TXT;
        MsgInfo info = getItem(position);
        Integer infoType = info.getType();
        Integer direct = info.getDirect();
        if (infoType == MsgInfoFactory.Type.TEXT)
        {
            if(direct ==MsgInfoFactory.Direct.RECEIVE)
            {
                type = MESSAGE_TYPE_RECV_TXT; // 接收消息
            }
            else{
                type =MESSAGE_TYPE_SENT_TXT;//发送消息
            }

        }
        else if (infoType == MsgInfoFactory.Type.IMAGE)
        {
            if(direct ==MsgInfoFactory.Direct.RECEIVE)
            {
                type = MESSAGE_TYPE_RECV_IMAGE;//接
            }
            else{
                type =MESSAGE_TYPE_SENT_IMAGE;//发
            }
        }

        else if (infoType == MsgInfoFactory.Type.VOICE)
        {
            if(direct ==MsgInfoFactory.Direct.RECEIVE)
            {
                type = MESSAGE_TYPE_RECV_VOICE;//接
            }
            else{
                type =MESSAGE_TYPE_SENT_VOICE;//发
            }
        }

        else if (infoType == MsgInfoFactory.Type.MOVIE)
        {
            if(direct ==MsgInfoFactory.Direct.RECEIVE)
            {
                type = MESSAGE_TYPE_RECV_MOVE;//接
            }
            else{
                type =MESSAGE_TYPE_SENT_MOVE;//发
            }
        }

        else if (infoType == MsgInfoFactory.Type.CARD)
        {
            if(direct ==MsgInfoFactory.Direct.RECEIVE)
            {
                type = MESSAGE_TYPE_RECV_CARD;//接
            }
            else{
                type =MESSAGE_TYPE_SEND_CARD;//发
            }
        }
        else if (infoType == MsgInfoFactory.Type.DOCTOR)
        {
            if(direct ==MsgInfoFactory.Direct.RECEIVE)
            {
                type = MESSAGE_TYPE_REC_DOCTOR;//接
            }
            else{
                type =MESSAGE_TYPE_SEND_DOCTOR;//发
            }
        }
        else if (infoType == MsgInfoFactory.Type.SERVICE)
        {
            if(direct ==MsgInfoFactory.Direct.RECEIVE)
            {
                type = MESSAGE_TYPE_REC_SERVICE;//接
            }
            else{
                type =MESSAGE_TYPE_SEND_SERVICE;//发
            }
        }
        else if (infoType == MsgInfoFactory.Type.DOCTOR_SERVICE)
        {
            if(direct ==MsgInfoFactory.Direct.RECEIVE)
            {
                type = MESSAGE_TYPE_REC_DOCTOR_SERVICE;//接
            }
            else{
                type =MESSAGE_TYPE_SEND_DOCTOR_SERVICE;//发
            }
        }
        else if (info.getType() == MsgInfoFactory.Type.D_SOUND)
        {
            if(direct ==MsgInfoFactory.Direct.RECEIVE)
            {
                type = MESSAGE_TYPE_REC_D_SOUND;//接
            }
            else{
                type =MESSAGE_TYPE_SEND_D_SOUND;//发
            }
        }
        else{
            // Every type not listed above, including the share and activity types, ends here with
            // -1.
            type = -1;
        }
        return type;
    }

    @Override
    public int getViewTypeCount()
    {
        // Fixed at 18, matching the constants 0..17.
        return MESSAGE_TYPE_COUNT;
    }
    /**
     * Inflates the layout for a new row without a parent, so the root's layout params are not
     * applied here. Sent TEXT and VOICE rows use the imecan variants when SettingUtil reports user
     * type 1. Each case must stay consistent with the view lookups in getView, which search by id
     * inside this layout.
     */
    private View createViewByMessage(MsgInfo message)
    {
        View view=null;
        Integer direct = message.getDirect();
        switch (message.getType())
        {
            case MsgInfoFactory.Type.TEXT:
                view = direct ==MsgInfoFactory.Direct.RECEIVE?inflater.inflate(R.layout.item_received_message,null):(SettingUtil.getUserType() == 1) ? inflater.inflate(R.layout.item_sent_message_imecan,null):inflater.inflate(R.layout.item_sent_message,null);
                break;
            case MsgInfoFactory.Type.IMAGE:
                view = direct ==MsgInfoFactory.Direct.RECEIVE?inflater.inflate(R.layout.item_received_picture,null):inflater.inflate(R.layout.item_sent_picture,null);
                break;
            case MsgInfoFactory.Type.VOICE:
                view = direct ==MsgInfoFactory.Direct.RECEIVE?inflater.inflate(R.layout.item_received_voice,null):(SettingUtil.getUserType() == 1) ? inflater.inflate(R.layout.item_sent_voice_imecan,null):inflater.inflate(R.layout.item_sent_voice,null);
                break;
            case MsgInfoFactory.Type.MOVIE:
                view = direct ==MsgInfoFactory.Direct.RECEIVE?inflater.inflate(R.layout.item_received_video,null):inflater.inflate(R.layout.item_sent_video,null);
                break;
            case MsgInfoFactory.Type.CARD:
                view = direct ==MsgInfoFactory.Direct.RECEIVE?inflater.inflate(R.layout.item_received_card,null):inflater.inflate(R.layout.item_send_card,null);
                break;
            case MsgInfoFactory.Type.D_SOUND:
                // D_SOUND uses the same layout in both directions.
                view = inflater.inflate(R.layout.item_sent_sound,null);
                break;
            case MsgInfoFactory.Type.NEWS_SHARE_TYPE:
                view = inflater.inflate(R.layout.item_received_share_message, null);
                break;
            case MsgInfoFactory.Type.DOCTOR:
                view = direct ==MsgInfoFactory.Direct.RECEIVE?inflater.inflate(R.layout.item_received_promotion_doctor, null):inflater.inflate(R.layout.item_send_promotion_doctor,null);
                break;
            case MsgInfoFactory.Type.SERVICE:
                view = direct ==MsgInfoFactory.Direct.RECEIVE?inflater.inflate(R.layout.item_received_promotion_service, null):inflater.inflate(R.layout.item_send_promotion_service,null);
                break;
            case MsgInfoFactory.Type.DOCTOR_SERVICE:
                view = inflater.inflate(R.layout.item_received_promotion_doctor_with_service_layout, null);
                break;
            case MsgInfoFactory.Type.MICRO_VIDEO_SHARE_TYPE:
                view = inflater.inflate(R.layout.item_received_share_message, null);
                break;
            case MsgInfoFactory.Type.MICRO_LESSON_SHARE_TYPE:
                view = inflater.inflate(R.layout.item_received_share_message, null);
                break;
            case MsgInfoFactory.Type.SHARE_ACTIVITY:
                view = inflater.inflate(R.layout.item_received_share_message, null);
                break;
            default:
                // Unknown types fall back to the text layouts, so the else branch in getView finds
                // the text view ids there.
                view = direct ==MsgInfoFactory.Direct.RECEIVE?inflater.inflate(R.layout.item_received_message,null):(SettingUtil.getUserType() ==1) ? inflater.inflate(R.layout.item_sent_message_imecan,null):inflater.inflate(R.layout.item_sent_message,null);

                break;
        }
        return view;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent)
    {
        // Any exception during binding is caught and printed, and the method then returns null
        // instead of a row.
        try {
            final MsgInfo message = getItem(position);
            ViewHolder holder;
            Integer infoType =message.getType();
            // A new row is built only when ListView has no recycled view. Each type looks up its
            // own ids, because one ViewHolder field means different things per layout: tv is the
            // chat text for TEXT, the percentage for IMAGE and MOVIE, the duration for voice rows
            // and the level for DOCTOR.
            if (convertView == null)
            {
                holder = new ViewHolder();
                convertView = createViewByMessage(message);
                // The three share types skip this branch and use the share-card ids in the final
                // else.
                if(infoType!=MsgInfoFactory.Type.NEWS_SHARE_TYPE&&infoType!=MsgInfoFactory.Type.MICRO_LESSON_SHARE_TYPE&&infoType!=MsgInfoFactory.Type.MICRO_VIDEO_SHARE_TYPE)
                {
                    if(infoType==MsgInfoFactory.Type.MOVIE)
                    {
                        holder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
                        holder.timestamp = (TextView) convertView.findViewById(R.id.timestamp);
                        holder.statusView = convertView.findViewById(R.id.msg_status);
                        holder.iv = ((ImageView) convertView.findViewById(R.id.iv_sendPicture));
                        holder.head_iv = (ImageView) convertView.findViewById(R.id.iv_userhead);
                        holder.tv = (TextView) convertView.findViewById(R.id.percentage);
                        holder.pb = (ProgressBar) convertView.findViewById(R.id.progressBar);
                        holder.staus_iv = (ImageView) convertView.findViewById(R.id.msg_status);
                        holder.msgType = (TextView)convertView.findViewById(R.id.msg_type);
                        holder.playBtn =convertView.findViewById(R.id.play_btn);
                    }
                    else if(infoType ==MsgInfoFactory.Type.DOCTOR)
                    {
                        holder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
                        holder.skill_tv = (TextView) convertView.findViewById(R.id.skill_tv);
                        holder.pb = (ProgressBar) convertView.findViewById(R.id.progressBar);
                        holder.staus_iv = (ImageView) convertView.findViewById(R.id.msg_status);
                        holder.timestamp = (TextView) convertView.findViewById(R.id.timestamp);
                        holder.head_iv = (ImageView)convertView.findViewById(R.id.iv_userhead);
                        holder.iv = (ImageView)convertView.findViewById(R.id.doctor_iv);
                        holder.cardTv =(TextView)convertView.findViewById(R.id.doctor_name_tv);
                        holder.tv = (TextView)convertView.findViewById(R.id.doctor_level_tv);
                        holder.cardDescTv = (TextView)convertView.findViewById(R.id.doctor_hospital_tv);
                        holder.msgType = (TextView)convertView.findViewById(R.id.msg_type);
                        holder.mContainerView = convertView.findViewById(R.id.message_rl);
                    }
                    else if(infoType ==MsgInfoFactory.Type.SERVICE)
                    {
                        holder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
                        holder.pb = (ProgressBar) convertView.findViewById(R.id.progressBar);
                        holder.staus_iv = (ImageView) convertView.findViewById(R.id.msg_status);
                        holder.timestamp = (TextView) convertView.findViewById(R.id.timestamp);
                        holder.head_iv = (ImageView)convertView.findViewById(R.id.iv_userhead);
                        holder.iv = (ImageView)convertView.findViewById(R.id.service_iv);
                        holder.cardTv =(TextView)convertView.findViewById(R.id.service_name_tv);
                        holder.tv = (TextView)convertView.findViewById(R.id.doctor_hospital_tv);
                        holder.msgType = (TextView)convertView.findViewById(R.id.msg_type);
                        holder.mContainerView = convertView.findViewById(R.id.message_rl);
                        holder.mOriginPrice = (TextView) convertView.findViewById(R.id.origin_price);
                        holder.discount_desc = (TextView) convertView.findViewById(R.id.discount_desc);
                    }
                    else if(infoType ==MsgInfoFactory.Type.TEXT)//文本
                    {
                        holder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
                        holder.timestamp = (TextView) convertView.findViewById(R.id.timestamp);
                        holder.statusView = convertView.findViewById(R.id.msg_status);
                        holder.pb = (ProgressBar) convertView.findViewById(R.id.pb_sending);//发送转态
                        holder.staus_iv = (ImageView) convertView.findViewById(R.id.msg_status);//发送失败
                        holder.head_iv = (ImageView) convertView.findViewById(R.id.iv_userhead);
                        holder.tv = (TextView) convertView.findViewById(R.id.tv_chatcontent);
                    }
                    else if(infoType ==MsgInfoFactory.Type.IMAGE)//图片
                    {
                        holder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
                        holder.timestamp = (TextView) convertView.findViewById(R.id.timestamp);
                        holder.statusView = convertView.findViewById(R.id.msg_status);
                        holder.iv = (ImageView) convertView.findViewById(R.id.iv_sendPicture);
                        holder.head_iv = (ImageView) convertView.findViewById(R.id.iv_userhead);
                        holder.tv = (TextView) convertView.findViewById(R.id.percentage);
                        holder.pb = (ProgressBar) convertView.findViewById(R.id.progressBar);
                        holder.staus_iv = (ImageView) convertView.findViewById(R.id.msg_status);
                    }
                    else if(infoType ==MsgInfoFactory.Type.VOICE)
                    {
                        holder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
                        holder.layout_voice = (RelativeLayout) convertView.findViewById(R.id.layout_voice);
                        holder.timestamp = (TextView) convertView.findViewById(R.id.timestamp);
                        holder.statusView = convertView.findViewById(R.id.msg_status);
                        holder.iv = ((ImageView) convertView.findViewById(R.id.iv_voice));
                        holder.head_iv = (ImageView) convertView.findViewById(R.id.iv_userhead);
                        holder.tv = (TextView) convertView.findViewById(R.id.tv_length);
                        holder.pb = (ProgressBar) convertView.findViewById(R.id.pb_sending);
                        holder.staus_iv = (ImageView) convertView.findViewById(R.id.msg_status);
                        holder.iv_read_status = (ImageView) convertView.findViewById(R.id.iv_unread_voice);
                    }
                    else if(infoType ==MsgInfoFactory.Type.CARD)//推广
                    {
                        holder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
                        holder.tv = (TextView) convertView.findViewById(R.id.card_tv);
                        // In card rows cardTv and tv point to the same view, so code written for
                        // either field updates the voucher text.
                        holder.cardTv=holder.tv;
                        holder.timestamp = (TextView) convertView.findViewById(R.id.timestamp);
                        holder.head_iv = (ImageView) convertView.findViewById(R.id.iv_userhead);
                        holder.cardDescTv = (TextView) convertView.findViewById(R.id.card_desc_tv);
                    }
                    else if(infoType ==MsgInfoFactory.Type.DOCTOR_SERVICE)
                    {
                        holder.timestamp = (TextView) convertView.findViewById(R.id.timestamp);
                        holder.head_iv = (ImageView) convertView.findViewById(R.id.iv_userhead);
                        holder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
                        holder.iv = (ImageView)convertView.findViewById(R.id.doctor_iv);
                        holder.tv = (TextView)convertView.findViewById(R.id.doctor_name_tv);
                        holder.cardDescTv = (TextView)convertView.findViewById(R.id.service_name_tv);
                        holder.mContainerView = convertView.findViewById(R.id.message_rl);
                    }
                    else if (infoType ==MsgInfoFactory.Type.D_SOUND)
                    {
                        holder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
                        holder.layout_voice1 = (LinearLayout) convertView.findViewById(R.id.layout_voice);
                        holder.timestamp = (TextView) convertView.findViewById(R.id.timestamp);
                        holder.statusView = convertView.findViewById(R.id.msg_status);
                        holder.iv = ((ImageView) convertView.findViewById(R.id.iv_voice));
                        holder.head_iv = (ImageView) convertView.findViewById(R.id.iv_userhead);
                        holder.tv = (TextView) convertView.findViewById(R.id.tv_length);
                        holder.pb = (ProgressBar) convertView.findViewById(R.id.pb_sending);
                        holder.staus_iv = (ImageView) convertView.findViewById(R.id.msg_status);
                        holder.iv_read_status = (ImageView) convertView.findViewById(R.id.iv_unread_voice);
                    }
                    else if (infoType ==MsgInfoFactory.Type.SHARE_ACTIVITY)
                    {
                        holder.timestamp = (TextView) convertView.findViewById(R.id.timestamp);
                        holder.head_iv = (ImageView) convertView.findViewById(R.id.iv_userhead);
                        holder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
                        holder.mContainerView = convertView.findViewById(R.id.content_rl);
                        holder.iv_pic = (ImageView) convertView.findViewById(R.id.icon_iv);
                        holder.tv = (TextView) convertView.findViewById(R.id.title_tv);
                        holder.cardDescTv = (TextView) convertView.findViewById(R.id.desc_tv);
                        holder.skill_tv = (TextView) convertView.findViewById(R.id.category_tv);
                        holder.msgType = (TextView)convertView.findViewById(R.id.msg_type);
                    }
                    else
                    {
                        holder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
                        holder.timestamp = (TextView) convertView.findViewById(R.id.timestamp);
                        holder.statusView = convertView.findViewById(R.id.msg_status);
                        holder.pb = (ProgressBar) convertView.findViewById(R.id.pb_sending);//发送转态
                        holder.staus_iv = (ImageView) convertView.findViewById(R.id.msg_status);//发送失败
                        holder.head_iv = (ImageView) convertView.findViewById(R.id.iv_userhead);
                        holder.tv = (TextView) convertView.findViewById(R.id.tv_chatcontent);
                    }
                }
                else
                {
                    holder.timestamp = (TextView) convertView.findViewById(R.id.timestamp);
                    holder.head_iv = (ImageView) convertView.findViewById(R.id.iv_userhead);
                    holder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
                    holder.mContainerView = convertView.findViewById(R.id.content_rl);
                    holder.iv_pic = (ImageView) convertView.findViewById(R.id.icon_iv);
                    holder.tv = (TextView) convertView.findViewById(R.id.title_tv);
                    holder.cardDescTv = (TextView) convertView.findViewById(R.id.desc_tv);
                    holder.skill_tv = (TextView) convertView.findViewById(R.id.category_tv);
                    holder.msgType = (TextView)convertView.findViewById(R.id.msg_type);
                }

                // Kept so handlers can hide or show the whole row; see handleTextMessage.
                holder.convertView = convertView;
                convertView.setTag(holder);
            }
            else
            {
                // A recycled view already carries the holder built for the same view type, so no
                // lookups are repeated.
                holder = (ViewHolder) convertView.getTag();
            }

            // Tapping the status icon resends this message to the current session; listen redraws
            // the list when the send callback fires. The listener is replaced on every bind, so it
            // always points to the message now shown.
            if (null != holder.statusView) {
                holder.statusView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        TaskManager.getInstance(context).sendMsg(listen, message, toId);
                    }
                });
            }
            // A tap on the avatar opens a contact page only for senders whose client key is "p"
            // and who are not the logged-in user. Rows without that key, or the user's own
            // messages, do nothing.
            if(null != holder.head_iv)
            {
                holder.head_iv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if(!TextUtils.isEmpty(message.senderClientKey))
                        {
                            if("p".equals(message.senderClientKey))
                            {
                                // senderId is dereferenced directly, so a "p" sender needs a
                                // non-null id.
                                if(!message.senderId.equals(LoginManager.getInstance().getUserId()))
                                {
                                    Intent intent = new Intent(context, ContactVipUserActivity.class);
                                    Bundle bundle = new Bundle();
                                    bundle.putBoolean("data", true);
                                    bundle.putString("doctorid",message.senderId);
                                    bundle.putString("STRING",toId);
                                    intent.putExtras(bundle);
                                    // User type 1 adds an extra flag so the opened page can tell
                                    // which variant launched it.
                                    if (SettingUtil.getUserType() == 1) {
                                        intent.putExtra("imecan", true);
                                    }
                                    context.startActivity(intent);
                                }
                            }
                        }
                    }
                });
            }

//显示头像
            if (message.getDirect() == MsgInfoFactory.Direct.RECEIVE)
            {

                // Received rows choose the avatar in this order: the sender's photo URL, then the
                // adapter's avatarImagePath unless it is a friend record, then a default image.
                // NICK records get a different default drawable.
                String senderPhotoUrl = message.getSenderPhotoUrl();
                if(!TextUtils.isEmpty(senderPhotoUrl))
                {
                    ImagePipelineConfigFactory.disPlayAvatar(holder.head_iv,senderPhotoUrl);
                }
                else if(!TextUtils.isEmpty(avatarImagePath)&&message.getRecordType()!= MsgInfoFactory.RecordType.FRIENDRECORDTYPE)
                {
                    ImagePipelineConfigFactory.disPlayAvatar(holder.head_iv,avatarImagePath);
                }
                else if(message.getRecordType()!= MsgInfoFactory.RecordType.NICK)
                {
                    ImagePipelineConfigFactory.disDefaultPlayAvatar(holder.head_iv);
                }
                else
                {
                    ImagePipelineConfigFactory.disDefaultPlayAvatar(holder.head_iv,R.drawable.secdefautlog);
                }
            }
            else
            {
                // Sent rows use the message's own photo, then the logged-in user's head URL, then
                // a placeholder drawable.
                String myHeadUrl =message.getSenderPhotoUrl();
                if(TextUtils.isEmpty(myHeadUrl)){
                    myHeadUrl =LoginManager.getInstance().getHeadUrl();
                }
                if(!TextUtils.isEmpty(myHeadUrl))
                {
                    ImagePipelineConfigFactory.disPlayAvatar(holder.head_iv,myHeadUrl);
                }
                else
                {
                    ImagePipelineConfigFactory.disDefaultPlayAvatar(holder.head_iv, R.drawable.userhead_none);
                }
            }
            // Passes the row to the handler for its message type. Types with no case, such as
            // unknown types that fell back to the text layout, get no content binding.
            switch ((infoType)) {
                case MsgInfoFactory.Type.TEXT:
                    handleTextMessage(message, holder, position);
                    break;
                case MsgInfoFactory.Type.IMAGE:
                    handleImageMessage(message, holder, position);
                    break;
                case MsgInfoFactory.Type.VOICE:
                    handleVoiceMessage(message, holder, position);
                    break;
                case MsgInfoFactory.Type.MOVIE:
                    handleVideoMessage(message, holder, position);
                    break;
                case MsgInfoFactory.Type.CARD:
                    handleCardMessage(message, holder, position);
                    break;
                case MsgInfoFactory.Type.D_SOUND:
                    handleSoundMessage(message, holder, position,convertView);
                    break;
                case MsgInfoFactory.Type.NEWS_SHARE_TYPE:
                    handleShareMessage(message, holder, position);
                    break;
                case MsgInfoFactory.Type.DOCTOR:
                    handlePromotionDoctorMessage(message, holder, position);
                    break;
                case MsgInfoFactory.Type.SERVICE:
                    handlePromotionServiceMessage(message, holder, position);
                    break;
                case MsgInfoFactory.Type.DOCTOR_SERVICE:
                    handlePromotionDoctorServiceMessage(message, holder, position);
                    break;
                case MsgInfoFactory.Type.MICRO_VIDEO_SHARE_TYPE:
                case MsgInfoFactory.Type.MICRO_LESSON_SHARE_TYPE:
                    handleShareMessage(message, holder, position);
                    break;
                case MsgInfoFactory.Type.SHARE_ACTIVITY:
                    handleActivityMessage(message, holder, position);
                    break;

            }
            // Send-status indicators apply only to sent rows whose layout has both a progress bar
            // and a status icon, so card and share rows are skipped.
            if (message.getDirect() == MsgInfoFactory.Direct.SEND && holder.pb != null && holder.staus_iv != null) {
                switch (message.getStatus()) {
                    case MsgInfoFactory.Status.SENDED:
                    case MsgInfoFactory.Status.READ:
                        holder.pb.setVisibility(View.GONE);
                        // In image and video rows tv is the upload percentage, so it is hidden
                        // once a message is sent or has failed, and shown only while SENDING.
                        if ((infoType == MsgInfoFactory.Type.MOVIE)||(infoType==MsgInfoFactory.Type.IMAGE)) {
                            holder.tv.setVisibility(View.GONE);
                        }
                        holder.staus_iv.setVisibility(View.GONE);
                        break;
                    case MsgInfoFactory.Status.UNSEND:
                        holder.pb.setVisibility(View.GONE);
                        if ((infoType == MsgInfoFactory.Type.MOVIE)||(infoType==MsgInfoFactory.Type.IMAGE)) {
                            holder.tv.setVisibility(View.GONE);
                        }
                        holder.staus_iv.setVisibility(View.VISIBLE);
                        break;
                    case MsgInfoFactory.Status.SENDING:
                        holder.staus_iv.setVisibility(View.GONE);
                        holder.pb.setVisibility(View.VISIBLE);
                        if ((infoType == MsgInfoFactory.Type.MOVIE)||(infoType==MsgInfoFactory.Type.IMAGE)) {
                            holder.tv.setVisibility(View.VISIBLE);
                        }
                        break;
                }
            }
//      处理时间
            if (position == 0) {
                // The first row always shows its time. Later rows show it only when isCloseEnough
                // reports a large gap since the previous message.
                holder.timestamp.setText(DateUtil.getTime2(message.getTime()));
                holder.timestamp.setVisibility(View.VISIBLE);
            } else {
                // getItem(position - 1) is safe here because position is at least 1.
                MsgInfo prevMessage = getItem(position - 1);
                // For example, with times in seconds, a gap of 57600 gives 16 hours, so the stamp
                // shows; a gap of 3600 gives 1 hour, so it is hidden.
                if (!isCloseEnough(message.getTime(), prevMessage.getTime())) {
                    holder.timestamp.setVisibility(View.GONE);
                } else {
                    holder.timestamp.setText(DateUtil.getTime2(message.getTime()));
                    holder.timestamp.setVisibility(View.VISIBLE);
                }
            }
            return convertView;
        } catch (Exception e)
        {
            e.printStackTrace();
        }
        // Reached only after an exception has been caught and printed.
        return null;
    }
    /**
     * Fills an activity share card: icon, course name, a time-range line and a fixed category
     * label. A tap opens the course page. Null input or a body of another class leaves the row's
     * views as they were.
     */
    private void handleActivityMessage(final MsgInfo msgInfo,ViewHolder holder, final int position){
        if(msgInfo !=null)
        {
            if (msgInfo.getRecordType() == MsgInfoFactory.RecordType.FRIENDRECORDTYPE) {
                holder.tv_name.setText(msgInfo.senderName);
                holder.tv_name.setVisibility(View.VISIBLE);
            } else {
                holder.tv_name.setVisibility(View.GONE);
            }
            MsgBodyExt msgBodyExt = msgInfo.getBaseMsg();
            if(msgBodyExt!=null&&msgBodyExt instanceof ActivityMsgBody)
            {
                ActivityMsgBody activityMsgBody = (ActivityMsgBody)msgBodyExt;
                if(!TextUtils.isEmpty(activityMsgBody.courseIconUrl)) {
                    ImagePipelineConfigFactory.disPlay(holder.iv_pic,activityMsgBody.courseIconUrl);
                }
                if(!TextUtils.isEmpty(activityMsgBody.courseName)) {
                    holder.tv.setText(activityMsgBody.courseName);
                }
                // Builds the time-range line; for example, from "9:00" and to "11:00" gives
                // "活动时间：9:00 - 11:00". A missing start drops the separator, and a missing end
                // leaves a trailing " - ".
                StringBuilder sb = new StringBuilder("活动时间：");
                if(!TextUtils.isEmpty(activityMsgBody.courseTimeFrom)) {
                    sb.append(activityMsgBody.courseTimeFrom +" - " );
                }
                if(!TextUtils.isEmpty(activityMsgBody.courseTimeTo)) {
                    sb.append(activityMsgBody.courseTimeTo);
                }
                holder.cardDescTv.setText(sb.toString());
                holder.skill_tv.setText("青禾活动");
                // The message is stored on the container, and the click handler reads it back from
                // the view, so a recycled row opens the message it now shows.
                holder.mContainerView.setTag(msgInfo);
                holder.msgType.setVisibility(View.GONE);
                // A tap passes the course introduction URL and the body's id to CourseH5Activity,
                // with 0 as the last argument.
                holder.mContainerView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Object tag = view.getTag();
                        if (tag == null || !(tag instanceof MsgInfo))
                            return;
                        MsgInfo msg = (MsgInfo) tag;
                        ActivityMsgBody shareMsgBody = (ActivityMsgBody)msg.getBaseMsg();
                        CourseH5Activity.startActivity(context, shareMsgBody.courseIntroductionUrl,shareMsgBody.id,0);
                    }
                });
            }
        }
    }
    /**
     * Fills a voucher card: the amount line and the number still claimable. Both click listeners
     * are set with empty bodies.
     */
    private void handleCardMessage(final MsgInfo msgInfo,ViewHolder holder, final int position)
    {
        if (msgInfo.getRecordType() == MsgInfoFactory.RecordType.FRIENDRECORDTYPE) {
            holder.tv_name.setText(msgInfo.senderName);
            holder.tv_name.setVisibility(View.VISIBLE);
        } else {
            holder.tv_name.setVisibility(View.GONE);
        }
        MsgBodyExt msgBodyExt = msgInfo.getBaseMsg();
        if(msgBodyExt!=null&&msgBodyExt instanceof CardMsgBody)
        {
            CardMsgBody card = (CardMsgBody) msgBodyExt;
            holder.cardTv.setText(String.format(Locale.getDefault(), "￥%s 代金券", card.deductionAmount));
            // Remaining count is the per-person limit minus the number already claimed; for
            // example, 3 - 1 = 2 shows "可领取2张".
            int canGet =card.eachPersonLimited-card.eachPersonHasGet;
            // Only exactly zero shows the "已领完" text; any other value, negative ones included, is
            // printed as a count.
            if(canGet==0)
            {
                holder.cardDescTv.setText("已领完");
            }
            else
            {
                holder.cardDescTv.setText("可领取"+canGet+"张");
            }
            holder.cardTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });
            holder.cardDescTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });
        }
    }
    /**
     * Fills a doctor-with-service card. Each field is set only when non-null, so a null field in a
     * recycled row keeps the previous message's value.
     */
    private void handlePromotionDoctorServiceMessage(final MsgInfo msgInfo,ViewHolder holder, final int position)
    {
        if (msgInfo.getRecordType() == MsgInfoFactory.RecordType.FRIENDRECORDTYPE) {
            holder.tv_name.setText(msgInfo.senderName);
            holder.tv_name.setVisibility(View.VISIBLE);
        } else {
            holder.tv_name.setVisibility(View.GONE);
        }
        MsgBodyExt msgBodyExt = msgInfo.getBaseMsg();
        if(msgBodyExt!=null&&msgBodyExt instanceof PromotionDoctorServiceMsgBody)
        {
            PromotionDoctorServiceMsgBody doctorService = (PromotionDoctorServiceMsgBody)msgBodyExt;
            if(null != doctorService.doctorName)holder.tv.setText(doctorService.doctorName);
            if(null != doctorService.serviceName)holder.cardDescTv.setText(doctorService.serviceName);
            if(null != doctorService.headUrl)ImagePipelineConfigFactory.disPlay(holder.iv,doctorService.headUrl);

            // The body is stored as the container's tag; the click listener set next has an empty
            // body.
            holder.mContainerView.setTag(doctorService);
            holder.mContainerView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });

        }
    }

    /**
     * Fills a share card for news, micro video and micro lesson. The category label comes from the
     * message type, and the tap target is chosen from the type read back off the view's tag.
     */
    private void handleShareMessage(final MsgInfo msgInfo, ViewHolder holder, final int position)
    {
        if (msgInfo.getRecordType() == MsgInfoFactory.RecordType.FRIENDRECORDTYPE) {
            holder.tv_name.setText(msgInfo.senderName);
            holder.tv_name.setVisibility(View.VISIBLE);
        } else {
            holder.tv_name.setVisibility(View.GONE);
        }
        MsgBodyExt msgBodyExt = msgInfo.getBaseMsg();
        if(msgBodyExt!=null&&msgBodyExt instanceof ShareMsgBody)
        {
            ShareMsgBody share =(ShareMsgBody) msgBodyExt;
            if(null != share.shareIcon)ImagePipelineConfigFactory.disPlay(holder.iv_pic,share.shareIcon);
            if(null != share.shareTitle)holder.tv.setText(share.shareTitle);
            if(null != share.shareDesc)holder.cardDescTv.setText(share.shareDesc);
            // Types other than the three share types leave the label empty.
            String type = "";
            switch (msgInfo.getType())
            {
                case MsgInfoFactory.Type.NEWS_SHARE_TYPE:
                    type = "资讯";
                    break;
                case MsgInfoFactory.Type.MICRO_VIDEO_SHARE_TYPE:
                    type = "小视频";
                    break;
                case MsgInfoFactory.Type.MICRO_LESSON_SHARE_TYPE:
                    type = "微课堂";
                    break;
            }
            holder.skill_tv.setText(type);
            // The container carries the message, so the click handler works from the row's current
            // message after recycling.
            holder.mContainerView.setTag(msgInfo);
            holder.msgType.setVisibility(View.GONE);
            // News and micro video shares open detailUrl in the web view; micro lesson shares open
            // LessonVideoActivity with infoListId and the fixed arguments shown. Other types do
            // nothing.
            holder.mContainerView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Object tag = v.getTag();
                        if (tag == null || !(tag instanceof MsgInfo))
                            return;
                        MsgInfo msg = (MsgInfo) tag;
                        ShareMsgBody shareMsgBody = (ShareMsgBody)msg.getBaseMsg();
                    switch (msg.getType())
                    {
                        case MsgInfoFactory.Type.NEWS_SHARE_TYPE:
                        case MsgInfoFactory.Type.MICRO_VIDEO_SHARE_TYPE:
                            HTML5WebViewVideoActivity.startActivity(context,shareMsgBody.detailUrl);
                            break;
                        case MsgInfoFactory.Type.MICRO_LESSON_SHARE_TYPE:
                            LessonVideoActivity.startActivity(context,shareMsgBody.infoListId,15,true,null);
                            break;
                    }
                }
            });

        }
    }
    /**
     * Cache used by handleVideoMessage to load thumbnails from local video files.
     */
    private ThumbnailCache mVideoThumbLoader;

    /**
     * Fills a video row: the play button opens the local path, and the thumbnail comes from the
     * video file or the image path. The body is cast to VideoMsgBody without a check, so a MOVIE
     * message must carry one.
     */
    private void handleVideoMessage(MsgInfo message, ViewHolder holder, final int position)
    {

        if (message.getRecordType() == MsgInfoFactory.RecordType.FRIENDRECORDTYPE) {
            holder.tv_name.setText(message.senderName);
            holder.tv_name.setVisibility(View.VISIBLE);
        } else {
            holder.tv_name.setVisibility(View.GONE);
        }
        // Tags the progress bar with the row position it currently belongs to.
        holder.pb.setTag(position);
        VideoMsgBody imgVideoForMsg = (VideoMsgBody) message.getBaseMsg();
        // Prefers the local video file and falls back to imageFilePath when that is empty; the
        // play button uses whichever path is chosen.
        String videoLocalFilePath =imgVideoForMsg.videoLocalFilePath;
        if(TextUtils.isEmpty(videoLocalFilePath)){
            videoLocalFilePath =imgVideoForMsg.imageFilePath;
        }
        final String imageFilePath = videoLocalFilePath;
        // Shown on every bind, because a recycled row may have had it hidden.
        holder.playBtn.setVisibility(View.VISIBLE);
        holder.playBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                VideoPlayActivity.startActivity(context,imageFilePath, CacheFileUtils.getVideoCacheRootPath());
            }
        });
        // With neither path present, a loading placeholder is shown instead of a thumbnail.
        if (TextUtils.isEmpty(videoLocalFilePath))
        {
            holder.iv.setImageResource(R.drawable.loading_bg);
        }
        else
        {
            // A local video path means the frame is taken from the file itself. Only when that
            // path is empty is the ".png" file beside imageFilePath displayed.
            if (!TextUtils.isEmpty(imgVideoForMsg.videoLocalFilePath))
            {
                //得到缩略图
                holder.iv.setTag(imgVideoForMsg.videoLocalFilePath);
                // The image view has just been tagged with the path it should show. The callback
                // hands the bitmap to the image pipeline for display in the holder's image view.
                mVideoThumbLoader.load(imgVideoForMsg.videoLocalFilePath, holder.iv, new ThumbnailCache.DisplayCallback() {
                    @Override
                    public void display(ImageView view, Bitmap bitmap) {
                        ImagePipelineConfigFactory.disPlayBitmap(holder.iv, bitmap);
                    }
                });
            }
            else if (!TextUtils.isEmpty(imgVideoForMsg.imageFilePath))
            {
                ImagePipelineConfigFactory.disPlay(holder.iv,imgVideoForMsg.imageFilePath+".png");
            }
        }
    }

    /**
     * Returns true only when the first time exceeds the second by more than 15 units of delta /
     * 3600. With times in seconds, a 16-hour gap (57600) gives true and a 15-hour gap (54000)
     * gives 15, which is false. getView shows the timestamp when this returns true.
     */
    private boolean isCloseEnough(long timeStamp1, long timeStamp2) {
        long delta = timeStamp1 - timeStamp2;
        // Integer division truncates, so 15 hours 59 minutes still counts as 15.
        long hours = delta / 60 / 60;
        if (hours > 15) {
            return true;
        }
        return false;
    }

    /**
     * Fills a text row: the sender name, HTML-rendered text with links intercepted, and long-press
     * handlers. A long press on the text opens the copy/delete popup; a long press on the avatar
     * reports to the avatar listener. The body is cast to TextMsgBody without a check.
     */
    private void handleTextMessage(final MsgInfo msgInfo, final ViewHolder holder, final int position)
    {
        // Resets visibility first, because a recycled row may have been hidden by the FOLLOW case
        // below.
        holder.convertView.setVisibility(View.VISIBLE);
        if(msgInfo.getType()==MsgInfoFactory.Type.TEXT)
        {

            if (msgInfo.getRecordType() == MsgInfoFactory.RecordType.FRIENDRECORDTYPE) {
                holder.tv_name.setText(msgInfo.senderName);
                holder.tv_name.setVisibility(View.VISIBLE);
            } else {
                holder.tv_name.setVisibility(View.GONE);
            }
            TextMsgBody textMsgBody = (TextMsgBody) msgInfo.getBaseMsg();
            String text = textMsgBody.getText();
            // Non-empty text is rendered only when SmileUtils returns non-null; the displayed text
            // is built from the raw string, not from that result.
            if(!TextUtils.isEmpty(text))
            {
                if(SmileUtils.getSmiledText(context,text)!=null)
                {
                    // Newlines become <br /> because Html.fromHtml treats them as whitespace;
                    // without this, multi-line messages would show on one line.
                    text=text.replace("\n","<br />");
                    setLinkClickIntercept(msgInfo.getDirect(),holder.tv,Html.fromHtml(text));
                }
            }
            else
            {
                // An empty received message from a FOLLOW record hides the whole row. Other empty
                // messages keep the row but leave the recycled text in place.
                if(msgInfo.getDirect()==MsgInfoFactory.Direct.RECEIVE)
                {
                    if(msgInfo.getRecordType() ==MsgInfoFactory.RecordType.FOLLOW)
                    {
                        holder.convertView.setVisibility(View.GONE);
                    }
                }
            }
        }else{
            // Any non-TEXT type reaching here shows a fixed notice asking for an update.
            holder.tv.setText("版本过低信息无法正常显示,需要更新版本");
        }
        //监听文字长按
        holder.tv.setOnLongClickListener(new View.OnLongClickListener()
        {
            @Override
            public boolean onLongClick(View view)
            {
                // Opens the shared popup above the pressed text, then points its two buttons at
                // this row. Copy captures the text on display, and delete captures the position
                // bound when this row was last filled.
                showPop(view);
                copyTv.setOnTouchListener(new tvOnTouch(context,position,holder.tv.getText().toString()));
                deleteTv.setOnTouchListener(new tvOnTouch(context,position,""));
                return true;
            }
        });
        //监听头像长按
        holder.head_iv.setOnLongClickListener(new View.OnLongClickListener()
        {
            @Override
            public boolean onLongClick(View v)
            {
                // Reads the item again at press time, by the position captured at bind.
                if (mAvatarLongClickListener != null)
                {
                    mAvatarLongClickListener.onAvatarLongClick(getItem(position));
                }
                return true;
            }
        });

    }

    /**
     * Touch handler for the popup buttons. The pressed colour shows on ACTION_DOWN and the action
     * runs on ACTION_UP. The copy button is recognised by id; any other view is treated as delete.
     */
    class tvOnTouch implements View.OnTouchListener
    {
        private Context mContext;
        private int mPosition;
        private String txt;

        /**
         * The position is the one captured when the row was bound; deleting uses it as an index
         * into the live list.
         */
        public tvOnTouch(Context context, int position, String txt)
        {
            this.mContext = context;
            this.mPosition = position;
            this.txt = txt;
        }

        @Override
        public boolean onTouch(View view, MotionEvent motionEvent)
        {
            // Copying puts txt on the clipboard, shows a toast and closes the popup.
            if (view.getId() == R.id.pop_copy_tv)
            {
                TextView tv = (TextView) view;
                if (motionEvent.getAction() == MotionEvent.ACTION_DOWN)
                {
                    tv.setTextColor(0xFF00CD66);
                }
                else if (motionEvent.getAction() == MotionEvent.ACTION_UP)
                {
                    tv.setTextColor(0xFFFFFFFF);
                    TextClipUtil.copyText(mContext,txt);
                    Toast.makeText(mContext,"复制成功",Toast.LENGTH_SHORT).show();
                    if (popupWindow != null)
                    {
                        popupWindow.dismiss();
                    }
                }
            }
            else
            {
                TextView tv = (TextView) view;
                if (motionEvent.getAction() == MotionEvent.ACTION_DOWN)
                {
                    tv.setTextColor(0xFF00CD66);
                }
                else if (motionEvent.getAction() == MotionEvent.ACTION_UP)
                {
                    tv.setTextColor(0xFFFFFFFF);
                    // Removes by index from the shared list and redraws. For example, deleting
                    // position 2 from five messages shifts the old items 3 and 4 down to 2 and 3.
                    msgInfos.remove(mPosition);
                    notifyDataSetChanged();
                    Toast.makeText(mContext,"删除成功",Toast.LENGTH_SHORT).show();
                    if (popupWindow != null)
                    {
                        popupWindow.dismiss();
                    }
                }
            }
            // Always consumes the touch, so the views never see a separate click.
            return true;
        }
    }

    /**
     * 初始化弹出式气泡
     *
     * @param inflater
     */
    private void initPopupWindow(LayoutInflater inflater)
    {
        // Inflates the popup once. Its size is fixed at 200 by 100 pixels, which showPop uses to
        // centre it.
        View popview = inflater.inflate(R.layout.pop_item_layout, null);
        popupWindow = new PopupWindow(popview, 200, 100);
        copyTv = (TextView) popview.findViewById(R.id.pop_copy_tv);
        deleteTv = (TextView) popview.findViewById(R.id.pop_delete_tv);
    }

    /**
     * 设置复制气泡显示的位置
     *
     * @param parentView
     */
    private void showPop(View parentView)
    {
        // Non-focusable and outside-touchable so a touch elsewhere closes it; the empty background
        // drawable is what lets PopupWindow honour outside touches on older Android versions.
        popupWindow.setFocusable(false);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());

        int[] location = new int[2];
        parentView.getLocationOnScreen(location);
        // Centres the popup horizontally over the view and places its bottom edge at the view's
        // top. For example, a view at x=100, 300 wide, with the popup 200 wide gives
        // x=100+150-100=150; a view at y=800 gives y=700.
        popupWindow.showAtLocation(parentView, Gravity.NO_GRAVITY, location[0]
                + parentView.getWidth() / 2 - popupWindow.getWidth() / 2, location[1] - popupWindow.getHeight());
    }

    /**
     * Fills an image row: the thumbnail at a quarter of the screen width, and a tap that opens the
     * full viewer with a scale animation from the thumbnail's on-screen bounds.
     */
    private void handleImageMessage(MsgInfo msgInfo, ViewHolder holder, final int position) {
        if (msgInfo.getRecordType() == MsgInfoFactory.RecordType.FRIENDRECORDTYPE) {
            holder.tv_name.setText(msgInfo.senderName);
            holder.tv_name.setVisibility(View.VISIBLE);
        } else {
            holder.tv_name.setVisibility(View.GONE);
        }
        // Tags the progress bar with the position it currently shows.
        holder.pb.setTag(position);
        ImageMsgBody imgFroMsg = (ImageMsgBody) msgInfo.getBaseMsg();
        final String imageFilePath = imgFroMsg.getImageFilePath();
        holder.iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The global visible rect is the animation's start frame. The context is cast to
                // Activity, so the adapter must be created with an Activity for this tap to work.
                Rect rect = new Rect();
                holder.iv.getGlobalVisibleRect(rect);
                BaseScaleElementAnimaActivity.startWithScaleElementActivity((Activity) context, imageFilePath, rect, true, EBImgViewActivity.class);
            }
        });
        if (TextUtils.isEmpty(imageFilePath)) {
            holder.iv.setImageResource(R.drawable.loading_bg);
        }else{
            // Remote URLs are rewritten by getImageUrl to request the width-by-width size; other
            // paths load directly at that size.
            if(Utils.isTopURL(imageFilePath.toLowerCase())){
                ImagePipelineConfigFactory.disPlay(holder.iv, ImagePipelineConfigFactory.getImageUrl(imageFilePath,width,width),width,width);
            }else{
                ImagePipelineConfigFactory.disPlay(holder.iv,imageFilePath,width,width);
            }
        }
    }

    /**
     * 共用displayconfig
     */
    private BitmapDisplayConfig getBitmapDisplayConfig() {
        // Created on first call and then reused. The same decoded bitmap serves as the loading and
        // failure image, sized to a quarter of the screen width.
        if (displayConfig == null) {
            displayConfig = new BitmapDisplayConfig();
            Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.loading_bg);
            displayConfig.setLoadingBitmap(bitmap);
            displayConfig.setLoadfailBitmap(bitmap);
            int width = DisplayUtil.getScreenWidth() / 4;
            displayConfig.setBitmapHeight(width);
            displayConfig.setBitmapWidth(width);
            displayConfig.setAnimationType(1);
        }
        return displayConfig;
    }

    /**
     * Returns the row view for a position. A visible row is returned as the live child view; any
     * other row gets a fresh view built by the adapter.
     */
    public View getViewByPosition(int pos, ListView listView) {
        final int firstListItemPosition = listView.getFirstVisiblePosition();
        final int lastListItemPosition = listView.getLastVisiblePosition();

        // For example, with rows 10..15 on screen, position 12 is child index 2, and position 20
        // is built anew.
        if (pos < firstListItemPosition || pos > lastListItemPosition) {
            // A view built here is not attached to the list, so clicking it changes only that
            // detached view.
            return listView.getAdapter().getView(pos, null, listView);
        } else {
            final int childIndex = pos - firstListItemPosition;
            return listView.getChildAt(childIndex);
        }
    }

    /**
     * Fills a D_SOUND row: the rounded duration and a play tap. When a clip stops, the next row is
     * started automatically if it is an unplayed D_SOUND message, so consecutive clips play in
     * sequence.
     */
    private void handleSoundMessage(final MsgInfo msgInfo, final ViewHolder holder, final int position, final View convertView)
    {
        if (msgInfo.getRecordType() == MsgInfoFactory.RecordType.FRIENDRECORDTYPE) {
            holder.tv_name.setText(msgInfo.senderName);
            holder.tv_name.setVisibility(View.VISIBLE);
        } else {
            holder.tv_name.setVisibility(View.GONE);
        }
        VoiceMsgBody voiceMsgBody = (VoiceMsgBody) msgInfo.getBaseMsg();

        // Adding 0.5 before the int cast rounds half up for positive values: 3.6 gives 4.1, so
        // "4s"; 3.4 gives 3.9, so "3s".
        final int duration = (int)(voiceMsgBody.getTime()+0.5d);
        holder.tv.setText(duration + "s");
        holder.layout_voice1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                holder.iv.setTag(msgInfo);
                // The image view is tagged with the message so the player can tell which message
                // it animates.
                VoicePlayerUtil.onStartVoicePlay(context, holder.iv, new MediaPlayNotify() {
                    @Override
                    public void play(MsgInfo info)
                    {

                    }

                    @Override
                    public void stop() {
                        // The position is looked up again at stop time, since rows may have been
                        // added or removed while playing; this needs mListView from setListView.
                        int pos = mListView.getPositionForView(convertView);
                        if (pos+1 < mListView.getCount()) {
                            MsgInfo msg = getItem(pos + 1);
                            // The next item's body is cast to VoiceMsgBody before its type is
                            // checked, so the item after a D_SOUND row must hold a voice body.
                            VoiceMsgBody msgExt = ((VoiceMsgBody)msg.getBaseMsg());
                            if(null != msgExt && msg.getType() == MsgInfoFactory.Type.D_SOUND)
                            {
                                if(!msgExt.isPlay()) {
                                    View view = getViewByPosition(pos + 1, mListView);
                                    ViewHolder holder = (ViewHolder) view.getTag();
                                    // Clicking the next row's voice area runs its listener, which
                                    // starts that clip and, in turn, its own chain.
                                    holder.layout_voice1.performClick();
                                }
                            }
                        }
                    }
                });
            }
        });
        // While this message is playing, the animated icon runs and the view is handed to the
        // player so it can reset the icon when playback ends.
        if(((VoiceMsgBody)msgInfo.getBaseMsg()).isPlaying())
        {
            holder.iv.setImageResource(R.drawable.voice_to_icon);
            AnimationDrawable anim = (AnimationDrawable)holder.iv.getDrawable();
            anim.start();
            VoicePlayerUtil.setVoiceIv(holder.iv);
        }
        else
        {
            holder.iv.setImageResource(msgInfo.getDirect() == MsgInfoFactory.Direct.RECEIVE ? R.drawable.image_voice_playing_3 : R.drawable.chatto_voice_playing_f3);
        }
    }

    /**
     * Fills a VOICE row: the duration in whole seconds, a tap that plays the clip and hides the
     * unread dot, and the playing or idle icon chosen from the shared player state.
     */
    private void handleVoiceMessage(final MsgInfo msgInfo, ViewHolder holder, final int position)
    {
        if (msgInfo.getRecordType() == MsgInfoFactory.RecordType.FRIENDRECORDTYPE) {
            holder.tv_name.setText(msgInfo.senderName);
            holder.tv_name.setVisibility(View.VISIBLE);
        } else {
            holder.tv_name.setVisibility(View.GONE);
        }
        VoiceMsgBody voiceMsgBody = (VoiceMsgBody) msgInfo.getBaseMsg();
        // Same half-up rounding as the sound rows, but without the "s" suffix.
        holder.tv.setText("" + (int) (voiceMsgBody.getTime() + 0.5));
        holder.layout_voice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                holder.iv.setTag(msgInfo);
                VoicePlayerUtil.onStartVoicePlay(context, holder.iv, null);
                if (holder.iv_read_status != null) {
                    holder.iv_read_status.setVisibility(View.GONE);
                }

            }
        });
        // Playing state comes from static fields, so only the row whose message id matches the
        // current clip animates. This holds even after recycling, because the check runs again on
        // every bind.
        if (VoicePlayClickListener.playMsgId != null && VoicePlayClickListener.playMsgId.equals(msgInfo.getMsgId()) && VoicePlayClickListener.isPlaying) {
            if (msgInfo.getDirect() == MsgInfoFactory.Direct.RECEIVE) {
                holder.iv.setImageResource(R.drawable.voice_from_icon);
            } else {
                holder.iv.setImageResource(R.drawable.voice_to_icon);
            }
            AnimationDrawable anim = (AnimationDrawable) holder.iv.getDrawable();
            anim.start();
        } else {
            if (msgInfo.getDirect() == MsgInfoFactory.Direct.RECEIVE) {
                holder.iv.setImageResource(R.drawable.chatfrom_voice_playing_f3);
            } else {
                holder.iv.setImageResource(R.drawable.chatto_voice_playing_f3);
            }

        }
        // Received clips show the unread dot until isPlay reports they have been played; sent rows
        // leave it untouched.
        if (msgInfo.getDirect() == MsgInfoFactory.Direct.RECEIVE) {
            holder.iv_read_status.setVisibility(((VoiceMsgBody) msgInfo.getBaseMsg()).isPlay() ? View.GONE : View.VISIBLE);
        }
    }

    /**
     * Fills a recommended-doctor card with photo, name, level, hospital and specialty. A tap opens
     * the doctor's detail page by doctorId.
     */
    private void handlePromotionDoctorMessage(final MsgInfo msgInfo, ViewHolder holder, final int position)
    {
        if (msgInfo.getRecordType() == MsgInfoFactory.RecordType.FRIENDRECORDTYPE) {
            holder.tv_name.setText(msgInfo.senderName);
            holder.tv_name.setVisibility(View.VISIBLE);
        } else {
            holder.tv_name.setVisibility(View.GONE);
        }
        MsgBodyExt msgBodyExt = msgInfo.getBaseMsg();
        if (null != msgBodyExt && msgBodyExt instanceof PromotionDoctorMsgBody)
        {
            final PromotionDoctorMsgBody ext = (PromotionDoctorMsgBody) msgBodyExt;
            ImagePipelineConfigFactory.disPlay(holder.iv,ext.headUrl);
            holder.cardTv.setText(ext.doctorName);
            holder.tv.setText(ext.clinicLevel);
            holder.cardDescTv.setText(ext.hospitalName);
            // An empty specialty clears the view so a recycled row does not keep the previous
            // doctor's label.
            holder.skill_tv.setText(TextUtils.isEmpty(ext.drLabel) ? "" : ("擅长: " + ext.drLabel));
            holder.mContainerView.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View view)
                {
                    DoctorNewDetailsActivity.startActivity(context,ext.doctorId,false);
                }
            });
        }
    }

    /**
     * Fills a recommended-service card with icon, name and price. When an original price is
     * present it is shown struck through together with the discount text; otherwise both views are
     * hidden.
     */
    private void handlePromotionServiceMessage(final MsgInfo msgInfo, ViewHolder holder, final int position)
    {
        if (msgInfo.getRecordType() == MsgInfoFactory.RecordType.FRIENDRECORDTYPE) {
            holder.tv_name.setText(msgInfo.senderName);
            holder.tv_name.setVisibility(View.VISIBLE);
        } else {
            holder.tv_name.setVisibility(View.GONE);
        }
        MsgBodyExt msgBodyExt = msgInfo.getBaseMsg();
        if (null != msgBodyExt && msgBodyExt instanceof PromotionServiceMsgBody)
        {
            PromotionServiceMsgBody ext = (PromotionServiceMsgBody) msgBodyExt;
            ImagePipelineConfigFactory.disPlay(holder.iv, ext.serviceIconUrl);
            holder.cardTv.setText(ext.serviceName);
            holder.tv.setText("" + ext.servicePrice);
            // Both views are set visible or hidden explicitly on each bind, so recycled rows never
            // keep the previous message's state.
            if (!TextUtils.isEmpty(((PromotionServiceMsgBody) msgBodyExt).serviceOriginalPrice)) {
                holder.mOriginPrice.setVisibility(View.VISIBLE);
                holder.discount_desc.setVisibility(View.VISIBLE);
                String text = "原价：" + ((PromotionServiceMsgBody) msgBodyExt).serviceOriginalPrice;
                SpannableString ss = new SpannableString(text);
                StrikethroughSpan span = new StrikethroughSpan();
                // The strike covers the whole string, label included; for example, "原价：199" is
                // struck from its first character to its last.
                ss.setSpan(span, 0, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                holder.mOriginPrice.setText(ss);
            } else {
                holder.mOriginPrice.setVisibility(View.GONE);
                holder.discount_desc.setVisibility(View.GONE);
            }
            holder.mContainerView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });

        }
    }

    /**
     * 链接点击拦截
     * @param v
     * @param view
     * @param sequence
     */
    private void setLinkClickIntercept(int v, final TextView view, Spanned sequence) {
        /*评论链接拦截 */
        Spanned text = sequence;
        view.setLinkTextColor(mLinkColor);
        // The builder is a mutable copy, so spans can be swapped while the original is left intact
        // for position lookups.
        SpannableStringBuilder style = new SpannableStringBuilder(text);
        //拦截
        URLSpan[] urlSpans = style.getSpans(0, text.length(), URLSpan.class);
        // The movement method is set before the early return so link taps work whether or not
        // spans were found.
        view.setMovementMethod(LinkMovementMethod.getInstance());
        // No links means the original text is shown unchanged.
        if (urlSpans.length == 0) {
            view.setText(sequence);
            return;
        }
        int start, end;

        for (final URLSpan span : urlSpans) {
            // Each span is removed first, so a URL with an unsupported scheme stays plain text.
            style.removeSpan(span);
            final String url = span.getURL();
            for (String s : supportLinked()) {
                if (url.indexOf(s) == 0) {
                    URLSpanner clickable = new URLSpanner(url, new LinkedList<String>(Collections.singletonList(url)),context);
                    // Positions are read from the original text, which still holds the span that
                    // was just removed from the copy.
                    start = text.getSpanStart(span);
                    end = text.getSpanEnd(span);
                    style.setSpan(clickable, start, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                }
            }
        }
        view.setText(style);
    }

    /**
     * Link prefixes that stay clickable; matching is case-sensitive and done by indexOf at
     * position 0.
     */
    private List<String> supportLinked() {
        return Arrays.asList("http://", "https://");
    }

    /**
     * Caches a row's child views, stored as the row's tag. Each field's meaning depends on the
     * layout bound for the message type; fields not looked up for a type stay null, which is why
     * the status and avatar code tests them for null.
     */
    public static class ViewHolder
    {
        /**
         * The row root, kept so handlers can change the whole row's visibility.
         */
        View convertView;
        /**
         * statusView and staus_iv hold the same msg_status view: one is used for the resend tap,
         * the other for showing or hiding the failure icon.
         */
        ImageView iv;
        TextView tv;
        ProgressBar pb;
        View statusView;
        ImageView staus_iv;
        ImageView head_iv;
        ImageView iv_pic;
        ImageView iv_read_status;
        TextView tv_name;
        TextView tv_file_name;
        TextView tv_file_size;
        TextView tv_file_download_state;
        LinearLayout ll_container;
        TextView timestamp;
        RelativeLayout layout_voice;
        LinearLayout layout_voice1;
        TextView timeLength;
        TextView size;
        LinearLayout container_status_btn;
        /**
         * Text fields reused across cards: name, description and category or specialty, depending
         * on type.
         */
        TextView cardTv,cardDescTv,skill_tv;
        TextView msgType;
        View mContainerView;
        RelativeLayout mLlOriginLayout;
        TextView mOriginPrice;
        TextView discount_desc;
        View playBtn;
    }

    /**
     * Receives the message whose avatar was long-pressed in a text row.
     */
    public interface AvatarLongClickListener
    {
        void onAvatarLongClick(MsgInfo message);
    }

    /**
     * A null listener is ignored, so once set the listener can be replaced but never cleared.
     */
    public void setOnAvatarLongClckListener(AvatarLongClickListener listener)
    {
        if (listener != null)
        {
            this.mAvatarLongClickListener = listener;
        }
    }
}
