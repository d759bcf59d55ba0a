/*
 * Renders a micro classroom chat as a RecyclerView list of MsgInfo messages, with an optional
 * header row at position 0. getItemViewType picks a view type from who sent each message and
 * whether its body is voice. inflaterResource maps that type to a layout, and bindViewHolderToView
 * sends it to one bind method per kind. The header flag shifts positions by one in getItemCount,
 * getItemObject and getItemViewType, so these three must stay in step. Clicking a voice row starts
 * playback through VoicePlayerUtil and records the playing message, so rebinding animates its
 * icon; other clicks go to the listener passed in.
 */
package com.obribex.commons.module.video.adapter;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.obribex.commons.R;
import com.obribex.commons.common.adapter.CommonRecyclerArrayAdapter;
import com.obribex.commons.common.adapter.RVViewHolder;
import com.obribex.commons.database.MsgInfo;
import com.obribex.commons.entity.MsgBodyExt;
import com.obribex.commons.entity.MsgInfoExplain;
import com.obribex.commons.entity.TextMsgBody;
import com.obribex.commons.entity.VoiceMsgBody;
import com.obribex.commons.listener.MediaPlayNotify;
import com.obribex.commons.util.VoicePlayerUtil;

import java.util.ArrayList;
import java.util.List;

public class MicroClassroomRVAdapter extends CommonRecyclerArrayAdapter<MsgInfo> {
    /**
     * Kept far outside the 0–12 content types so the header can never collide with a message type.
     */
    private static final int HEADER_VIEW_TYPE = 0x8000;
    /**
     * Text message types 0–7, chosen in getContentType; types 4–6 are status notices, which have
     * no voice form.
     */
    private static final int D_SEND_VIEW_TYPE = 0;
    private static final int P_SEND_VIEW_TYPE = 1;
    private static final int H_SEND_VIEW_TYPE = 2;
    private static final int M_SEND_VIEW_TYPE = 3;
    private static final int SPEAKING_DISABLE_VIEW_TYPE = 4;
    private static final int SPEAKING_ENABLE_VIEW_TYPE = 5;
    private static final int C_FINISH_VIEW_TYPE = 6;
    private static final int C_SEND_VIEW_TYPE = 7;

    /**
     * Voice forms of the sender types; all five are bound by bindVoiceViewHolder.
     */
    private static final int M_SEND_VOICE_VIEW_TYPE = 8;
    private static final int D_SEND_VOICE_VIEW_TYPE = 9;
    private static final int P_SEND_VOICE_VIEW_TYPE = 10;
    private static final int H_SEND_VOICE_VIEW_TYPE = 11;
    private static final int C_SEND_VOICE_VIEW_TYPE = 12;
    private String mCurrentUserId;
    private View.OnClickListener mOnClickListener;
    /**
     * Message whose clip is playing. It is set in onClick and cleared by the player's stop
     * callback, and bindVoiceViewHolder compares it by reference to animate only that row.
     */
    private MsgInfo mPlayMsgInfo;
    /**
     * When true, position 0 is the header and every message sits one position later; change it
     * only through notifyHeaderView so the list is refreshed.
     */
    private boolean mShouldShowHeaderView = false;

    /**
     * Status notice icons, loaded and given bounds on first use in bindSpeakingViewHolder, then
     * shared by every status row.
     */
    private Drawable mSpeakingEnableDrawable;
    private Drawable mSpeakingDisableDrawable;

    public MicroClassroomRVAdapter(Context context, String mCurrentUserId, View.OnClickListener onClickListener) {
        super(context);
        this.mCurrentUserId = mCurrentUserId;
        this.mOnClickListener = onClickListener;
    }

    @Override
    public int getItemCount() {
        // One extra row for the header when it is shown; for example, 5 messages plus the header
        // give 6 rows.
        return super.getItemCount() + (mShouldShowHeaderView ? 1 : 0);
    }

    @Override
    protected int inflaterResource(int viewType) {
        // Fallback for any type not listed. Several types share a layout; helper text rows also
        // use the speaking-status layout.
        int resourceId = R.layout.item_receive_textview_layout;
        switch (viewType) {
            case D_SEND_VIEW_TYPE:
                resourceId = R.layout.item_receive_textview_layout;
                break;
            case P_SEND_VIEW_TYPE:
                resourceId = R.layout.item_receive_textview_layout;
                break;
            case M_SEND_VIEW_TYPE:
                resourceId = R.layout.item_send_textview_layout;
                break;
            case H_SEND_VIEW_TYPE:
                resourceId = R.layout.item_speaking_status_layout;
                break;
            case SPEAKING_DISABLE_VIEW_TYPE:
                resourceId = R.layout.item_speaking_status_layout;
                break;
            case SPEAKING_ENABLE_VIEW_TYPE:
                resourceId = R.layout.item_speaking_status_layout;
                break;
            case C_FINISH_VIEW_TYPE:
                resourceId = R.layout.item_speaking_status_layout;
                break;
            case C_SEND_VIEW_TYPE:
                resourceId = R.layout.item_receive_textview_layout;
                break;
            case HEADER_VIEW_TYPE:
                resourceId = R.layout.item_refresh_layout;
                break;
            case M_SEND_VOICE_VIEW_TYPE:
                resourceId = R.layout.item_send_voice_layout;
                break;
            case D_SEND_VOICE_VIEW_TYPE:
                resourceId = R.layout.item_receive_voice_layout;
                break;
            case P_SEND_VOICE_VIEW_TYPE:
                resourceId = R.layout.item_receive_voice_layout;
                break;
            case H_SEND_VOICE_VIEW_TYPE:
                resourceId = R.layout.item_receive_voice_layout;
                break;
            case C_SEND_VOICE_VIEW_TYPE:
                resourceId = R.layout.item_receive_voice_layout;
                break;
        }
        return resourceId;
    }


    @Override
    protected void bindViewHolderToView(RVViewHolder holder, final MsgInfo object, final int position) {
        // The type is derived again from the position, so the branch taken matches the layout
        // inflated for this row.
        int viewType = getItemViewType(position);
        switch (viewType) {
            case D_SEND_VIEW_TYPE:
                bindDSenderViewHolder(holder, object);
                break;
            case P_SEND_VIEW_TYPE:
                bindPSenderViewHolder(holder, object);
                break;
            // Text rows of type C_SEND are bound like P_SEND: sender name plus content.
            case C_SEND_VIEW_TYPE:
                bindPSenderViewHolder(holder, object);
                break;
            case M_SEND_VIEW_TYPE:
                bindMSenderViewHolder(holder, object);
                break;
            case H_SEND_VIEW_TYPE:
                bindHelperViewHolder(holder, object);
                break;
            case SPEAKING_DISABLE_VIEW_TYPE:
                bindSpeakingViewHolder(holder, object);
                break;
            case SPEAKING_ENABLE_VIEW_TYPE:
                bindSpeakingViewHolder(holder, object);
                break;
            case C_FINISH_VIEW_TYPE:
                bindSpeakingViewHolder(holder, object);
                break;
            case HEADER_VIEW_TYPE:
                // The header row is shown or collapsed only through its layout params and
                // visibility.
                setVisibility(holder.getItemView(), mShouldShowHeaderView);
                break;
            case M_SEND_VOICE_VIEW_TYPE:
            case D_SEND_VOICE_VIEW_TYPE:
            case P_SEND_VOICE_VIEW_TYPE:
            case H_SEND_VOICE_VIEW_TYPE:
            case C_SEND_VOICE_VIEW_TYPE:
                bindVoiceViewHolder(holder, object, viewType);
                break;
        }
    }

    @Override
    protected MsgInfo getItemObject(int position) {
        // Undoes the header offset: with the header shown, position 3 reads message index 2.
        // getItemViewType returns the header type before calling this for position 0.
        return super.getItemObject(position - ((mShouldShowHeaderView ? 1 : 0)));
    }

    private void bindVoiceViewHolder(RVViewHolder holder, MsgInfo mMsgInfo, int viewType) {
        MsgBodyExt body = mMsgInfo.getBaseMsg();
        // If the body is not a VoiceMsgBody, nothing on the row is changed.
        if (body != null && body instanceof VoiceMsgBody) {
            VoiceMsgBody voiceMsgBody = (VoiceMsgBody) body;
            // direct 0 marks a message sent by the current user
            boolean isMy = mMsgInfo.getDirect().intValue() == 0;
            if (isMy) {
                // status 1: sending, 2: send failed
                switch (mMsgInfo.getStatus()) {
                    case 1:
                        holder.setViewVisible(R.id.status_iv, View.GONE);
                        holder.setViewVisible(R.id.sending_progress, View.VISIBLE);
                        break;
                    case 2:
                        // A failed send keeps its message as the status icon's tag and routes the
                        // icon's click to onClick, which forwards it to mOnClickListener.
                        holder.setTag(R.id.status_iv, mMsgInfo);
                        holder.setOnClickListener(R.id.status_iv, this);
                        holder.setViewVisible(R.id.status_iv, View.VISIBLE);
                        holder.setViewVisible(R.id.sending_progress, View.GONE);
                        break;
                    default:
                        holder.setViewVisible(R.id.status_iv, View.INVISIBLE);
                        holder.setViewVisible(R.id.sending_progress, View.GONE);
                        break;
                }
            } else {
                holder.setViewVisible(R.id.status_iv, View.INVISIBLE);
                holder.setViewVisible(R.id.sending_progress, View.GONE);
                // Received clips that have not been played show the unread marker.
                holder.setViewVisible(R.id.read_status_view, voiceMsgBody.isPlay() ? View.GONE : View.VISIBLE);
            }
            // Own messages get no name, doctor-type rows get a fixed label, and the rest get the
            // sender's name followed by a colon.
            String name = viewType == M_SEND_VOICE_VIEW_TYPE ? "" : viewType == D_SEND_VOICE_VIEW_TYPE ? "医生: " : mMsgInfo.senderName + ": ";
            holder.setTextViewText(R.id.name_tv, name);
            // Rounds the duration to the nearest whole second by adding 0.5 before truncating,
            // then appends a double quote. For example, 3.6 gives 4" and 3.4 gives 3".
            holder.setTextViewText(R.id.voice_time_tv, String.valueOf((int) (voiceMsgBody.getTime() + 0.5) + "\""));
            if (viewType == M_SEND_VOICE_VIEW_TYPE) {
                holder.setImageViewRes(R.id.voice_iv, R.drawable.chatto_voice_playing_f3);
                holder.setTextViewTextColor(R.id.name_tv, mContext.getResources().getColor(R.color.white));
                holder.setTextViewTextColor(R.id.voice_time_tv, mContext.getResources().getColor(R.color.white));
            } else if (viewType == D_SEND_VOICE_VIEW_TYPE) {
                holder.setImageViewRes(R.id.voice_iv, R.drawable.chatfrom_voice_playing_f3);
                holder.setTextViewTextColor(R.id.name_tv, mContext.getResources().getColor(R.color.st_primary_color));
                holder.setTextViewTextColor(R.id.voice_time_tv, mContext.getResources().getColor(R.color.st_primary_color));
            } else if (viewType == P_SEND_VOICE_VIEW_TYPE || viewType == C_SEND_VOICE_VIEW_TYPE || viewType == H_SEND_VOICE_VIEW_TYPE) {
                holder.setImageViewRes(R.id.voice_iv, R.drawable.chatfrom_voice_playing_f3);
                holder.setTextViewTextColor(R.id.name_tv, mContext.getResources().getColor(R.color.st_black_ii_color));
                holder.setTextViewTextColor(R.id.voice_time_tv, mContext.getResources().getColor(R.color.st_black_i_color));
            }
            // The message is carried as this icon's tag; onClick reads it back through the clicked
            // voice_ll container.
            ImageView imageView = (ImageView) holder.getView(R.id.voice_iv);
            imageView.setTag(mMsgInfo);
            holder.setOnClickListener(R.id.voice_ll, this);
            // The comparison is by identity: only the exact instance stored by onClick animates,
            // so another MsgInfo object with the same content shows the static icon.
            if (mPlayMsgInfo != null && mMsgInfo == mPlayMsgInfo) {
                imageView.setImageResource(isMy ? R.drawable.voice_to_icon : R.drawable.voice_from_icon);
                // The cast relies on these two icon resources being animation drawables.
                AnimationDrawable animation = (AnimationDrawable) imageView.getDrawable();
                animation.start();
            } else {
                // Non-playing rows get the static frame, which also resets a recycled row that was
                // animating.
                imageView.setImageResource(isMy ? R.drawable.chatto_voice_playing_f3
                        : R.drawable.chatfrom_voice_playing_f3);
            }
        }
    }

    private void bindSpeakingViewHolder(RVViewHolder holder, MsgInfo mMsgInfo) {
        TextView textView = (TextView) holder.findTargetView(R.id.content_tv);
        // getContentType assigns status types only when senderClientKey matches a status key, so
        // the key is non-null here.
        String type = mMsgInfo.senderClientKey;
        if (type.equals(MsgInfoExplain.YOU_PERMISSION_SPEAKING) || type.equals(MsgInfoExplain.ALL_PERMISSION_SPEAKING)) {
            // setCompoundDrawables draws nothing without bounds, so the intrinsic minimum size is
            // applied once when the drawable is loaded.
            if (mSpeakingEnableDrawable == null) {
                mSpeakingEnableDrawable = mContext.getResources().getDrawable(R.drawable.ic_speaking_enable);
                mSpeakingEnableDrawable.setBounds(0, 0, mSpeakingEnableDrawable.getMinimumWidth(), mSpeakingEnableDrawable.getMinimumHeight());
            }
            // The background comes from an overridable hook so subclasses can restyle enabled
            // notices.
            textView.setBackgroundResource(speakingEnableBackgroundResource());
            textView.setCompoundDrawables(mSpeakingEnableDrawable, null, null, null);
            textView.setText("可以说话了");
        } else {
            if (mSpeakingDisableDrawable == null) {
                mSpeakingDisableDrawable = mContext.getResources().getDrawable(R.drawable.ic_speaking_disable);
                mSpeakingDisableDrawable.setBounds(0, 0, mSpeakingDisableDrawable.getMinimumWidth(), mSpeakingDisableDrawable.getMinimumHeight());
            }
            textView.setCompoundDrawables(mSpeakingDisableDrawable, null, null, null);
            textView.setBackgroundResource(R.drawable.b_iv_solid_coner_normal_drawable);
            // Disabled and class-finished notices share the disabled icon and background and
            // differ only in text.
            if (type.equals(MsgInfoExplain.ALL_NO_PERMISSION_SPEAKING) || type.equals(MsgInfoExplain.YOU_NO_PERMISSION_SPEAKING)) {
                textView.setText("你已被禁言");
            } else if (type.equals(MsgInfoExplain.MICRO_CLASS_FINISH_TYPE)) {
                textView.setText("课堂已完结");
            }
        }

    }

    /**
     * Background for speaking-enabled notices; subclasses override this.
     */
    protected int speakingEnableBackgroundResource() {
        return R.drawable.pc_solid_corner_normal_drawable;
    }

    /**
     * Background behind the current user's own text messages, applied in bindMSenderViewHolder;
     * subclasses override this.
     */
    protected int mySpeakingBackgroundResource() {
        return R.drawable.bg_send_text_view;
    }

    private void bindHelperViewHolder(RVViewHolder holder, MsgInfo mMsgInfo) {
        TextView textView = (TextView) holder.findTargetView(R.id.content_tv);
        // Uses the same layout as status notices but with a neutral background, no icon, and
        // content rendered as HTML.
        textView.setBackgroundResource(R.drawable.b_iv_solid_coner_normal_drawable);
        textView.setCompoundDrawables(null, null, null, null);
        textView.setText(Html.fromHtml(getContent(mMsgInfo)));
    }

    /**
     * Produces text ready for Html.fromHtml. A non-text body or null text gives an empty string,
     * and newlines become <br /> so line breaks survive; for example, "a\nb" becomes "a<br />b".
     */
    private String getContent(MsgInfo mMsgInfo) {
        String content = "";
        MsgBodyExt body = mMsgInfo.getBaseMsg();
        if (body != null && body instanceof TextMsgBody) {
            TextMsgBody textMsgBody = (TextMsgBody) body;
            content = textMsgBody.getText() == null ? "" : textMsgBody.getText();
        }
        content = content.replace("\n", "<br />");
        return content;
    }

    private void bindMSenderViewHolder(RVViewHolder holder, MsgInfo mMsgInfo) {
        MsgBodyExt body = mMsgInfo.getBaseMsg();
        // Own text is shown as it is, not through Html; own bodies that are neither text nor voice
        // leave the row unchanged.
        if (body instanceof TextMsgBody) {
            holder.setTextViewText(R.id.content_tv, ((TextMsgBody) body).getText());
            holder.findTargetView(R.id.content_tv).setBackgroundResource(mySpeakingBackgroundResource());
            // status 1: sending, 2: send failed
            switch (mMsgInfo.getStatus()) {
                case 1:
                    holder.setViewVisible(R.id.status_iv, View.GONE);
                    holder.setViewVisible(R.id.sending_progress, View.VISIBLE);
                    break;
                case 2:
                    holder.setTag(R.id.status_iv, mMsgInfo);
                    holder.setOnClickListener(R.id.status_iv, this);
                    holder.setViewVisible(R.id.status_iv, View.VISIBLE);
                    holder.setViewVisible(R.id.sending_progress, View.GONE);
                    break;
                default:
                    holder.setViewVisible(R.id.status_iv, View.INVISIBLE);
                    holder.setViewVisible(R.id.sending_progress, View.GONE);
                    break;
            }
        }
    }

    private void bindDSenderViewHolder(RVViewHolder holder, MsgInfo mMsgInfo) {
        // The string resource takes the label first and the content second, and the result is
        // rendered as HTML.
        String content = String.format(mContext.getResources().getString(R.string.str_receive_d_message), "医生", getContent(mMsgInfo));
        holder.setTextViewText(R.id.content_tv, Html.fromHtml(content));
    }

    private void bindPSenderViewHolder(RVViewHolder holder, MsgInfo mMsgInfo) {
        // Same as bindDSenderViewHolder, but the sender's own name fills the first format slot.
        String content = String.format(mContext.getResources().getString(R.string.str_receive_p_message), mMsgInfo.senderName, getContent(mMsgInfo));
        holder.setTextViewText(R.id.content_tv, Html.fromHtml(content));
    }

    @Override
    public int getItemViewType(int position) {
        // The header check must come first so getContentType is never asked for position 0 while
        // the header is shown.
        if (mShouldShowHeaderView && position == 0) {
            return HEADER_VIEW_TYPE;
        }
        return getContentType(position);
    }

    private int getContentType(int position) {
        // Messages from the current user are matched first, whatever their client key; other
        // messages are sorted by senderClientKey. For example, a voice message from someone else
        // with the doctor key gets type 9.
        int viewType = 0;
        MsgInfo msg = getItemObject(position);
        if (msg != null) {
            // Voice also requires getType() to be non-null; otherwise a voice body falls through
            // to the text type.
            boolean isVoice = msg.getBaseMsg() != null && msg.getType() != null && msg.getBaseMsg() instanceof VoiceMsgBody;
            if (msg.senderId != null && msg.senderId.equals(mCurrentUserId)) {
                viewType = isVoice ? M_SEND_VOICE_VIEW_TYPE : M_SEND_VIEW_TYPE;
            } else {
                String clientKey = msg.senderClientKey;
                // A missing client key is treated like the helper key.
                if (clientKey == null) {
                    viewType = isVoice ? H_SEND_VOICE_VIEW_TYPE : H_SEND_VIEW_TYPE;
                } else if (clientKey.equals(MsgInfoExplain.HELPER_SPEAKING_TYPE)) {
                    viewType = isVoice ? H_SEND_VOICE_VIEW_TYPE : H_SEND_VIEW_TYPE;
                } else if (clientKey.equals(MsgInfoExplain.YOU_NO_PERMISSION_SPEAKING) ||
                        clientKey.equals(MsgInfoExplain.ALL_NO_PERMISSION_SPEAKING)) {
                    viewType = SPEAKING_DISABLE_VIEW_TYPE;
                } else if (clientKey.equals(MsgInfoExplain.YOU_PERMISSION_SPEAKING) || clientKey.equals(MsgInfoExplain.ALL_PERMISSION_SPEAKING)) {
                    viewType = SPEAKING_ENABLE_VIEW_TYPE;
                } else if (clientKey.equals(MsgInfoExplain.DOCTOR_SPEAKING_TYPE)) {
                    viewType = isVoice ? D_SEND_VOICE_VIEW_TYPE : D_SEND_VIEW_TYPE;
                } else if (clientKey.equals(MsgInfoExplain.OTHER_SPEAKING_TYPE)) {
                    viewType = isVoice ? P_SEND_VOICE_VIEW_TYPE : P_SEND_VIEW_TYPE;
                } else if (clientKey.equals(MsgInfoExplain.MICRO_CLASS_FINISH_TYPE)) {
                    viewType = C_FINISH_VIEW_TYPE;
                } else if (clientKey.equals(MsgInfoExplain.CHILD_SPEAKING_TYPE)) {
                    viewType = isVoice ? C_SEND_VOICE_VIEW_TYPE : C_SEND_VIEW_TYPE;
                } else {
                    viewType = M_SEND_VIEW_TYPE;
                }
            }
        } else {
            viewType = M_SEND_VIEW_TYPE;
        }
        return viewType;
    }

    /**
     * Prepends the list in its given order; for example, [a,b] before [c,d] gives [a,b,c,d]. It
     * does not notify, so rows stay stale until a notify call.
     */
    public void insert(List<MsgInfo> list) {
        if (list != null && list.size() > 0) {
            if (mObject == null)
                mObject = new ArrayList<MsgInfo>();
            mObject.addAll(0, list);
        }
    }

    /**
     * Appends one message without notifying; null is ignored.
     */
    public void add(MsgInfo itemObject) {
        if (itemObject != null) {
            if (mObject == null)
                mObject = new ArrayList<MsgInfo>();
            mObject.add(itemObject);
        }
    }

    /**
     * The list is not modified. Each stored item whose non-empty id equals the given message's id
     * triggers a full rebind from the current objects, so duplicate ids cause repeated refreshes.
     */
    public void update(MsgInfo itemObject) {
        if (mObject != null && mObject.size() > 0) {
            for (MsgInfo item : mObject) {
                String msgId = item.getMsgId();
                if (TextUtils.isEmpty(msgId)) continue;
                if (!msgId.equals(itemObject.getMsgId())) continue;
                notifyDataSetChanged();
            }
        }
    }

    /**
     * Keeps the earliest-timed message: a later item replaces the kept one only when both times
     * are non-null and the new time is strictly smaller. For times 5, 3, 8 the result is 3. If the
     * first item's time is null, it is kept and null is returned; an empty or null list also gives
     * null.
     */
    public Long getLastModifyTime() {
        MsgInfo osMsgInfo = null;
        if (mObject != null) {
            for (MsgInfo osMsgInfo2 : mObject) {
                if (osMsgInfo != null && (osMsgInfo2.getTime() == null || osMsgInfo.getTime() == null || osMsgInfo.getTime() <= osMsgInfo2
                        .getTime())) {
                    osMsgInfo2 = osMsgInfo;
                }
                osMsgInfo = osMsgInfo2;
            }
        }
        return osMsgInfo != null ? osMsgInfo.getTime() : null;
    }
    /**
     * Selects a message by the same time rule as getLastModifyTime and returns its message number
     * rather than its time.
     */
    public Long getLastMessageNo() {
        MsgInfo osMsgInfo = null;
        if (mObject != null) {
            for (MsgInfo osMsgInfo2 : mObject) {
                if (osMsgInfo != null && (osMsgInfo2.getTime() == null || osMsgInfo.getTime() == null || osMsgInfo.getTime() <= osMsgInfo2
                        .getTime())) {
                    osMsgInfo2 = osMsgInfo;
                }
                osMsgInfo = osMsgInfo2;
            }
        }
        return osMsgInfo != null ? osMsgInfo.getMessageNo() : null;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.voice_ll) {
            ImageView imageView = (ImageView) v.findViewById(R.id.voice_iv);
            // The playing message is stored before playback starts, so every rebind caused by the
            // callbacks sees it.
            mPlayMsgInfo = (MsgInfo) imageView.getTag();
            // Computed once, so the play callback refreshes only when the clicked row really held
            // a voice body.
            final boolean shouldNotify = mPlayMsgInfo != null && mPlayMsgInfo.getBaseMsg() != null
                    && mPlayMsgInfo.getBaseMsg() instanceof VoiceMsgBody;
            // play refreshes all rows to start the animation and passes the event on if the
            // context implements MediaPlayNotify. stop clears the playing message, refreshes, and
            // passes the stop on without the voice check.
            VoicePlayerUtil.onStartVoicePlay(mContext, imageView, new MediaPlayNotify() {
                @Override
                public void play(MsgInfo msgInfo) {
                    if (shouldNotify && mContext != null) {
                        notifyDataSetChanged();
                        if (mContext instanceof MediaPlayNotify) ((MediaPlayNotify) mContext).play(msgInfo);
                    }
                }

                @Override
                public void stop() {
                    mPlayMsgInfo = null;
                    notifyDataSetChanged();
                    if (mContext instanceof MediaPlayNotify) {
                        ((MediaPlayNotify) mContext).stop();
                    }
                }
            });
        } else if (mOnClickListener != null) {
            // Non-voice clicks, such as the failed-send status icon, go to the listener given at
            // construction.
            mOnClickListener.onClick(v);
        }
    }

    /**
     * mPlayMsgInfo is cleared only by the stop callback set up in onClick, not by this method.
     */
    public void stopPlayVoice() {
        VoicePlayerUtil.onStopVoicePlay(this.mContext);
    }

    /**
     * Toggling the header changes the row count and shifts every position, so the whole list is
     * refreshed.
     */
    public void notifyHeaderView(boolean showHeaderView) {
        this.mShouldShowHeaderView = showHeaderView;
        notifyDataSetChanged();
    }

    /**
     * Hides a row with GONE and zero width and height; showing it restores full width and
     * wrap-content height. The cast requires the view to be a RecyclerView item root.
     */
    public void setVisibility(View view, boolean visibility) {
        RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) view.getLayoutParams();
        if (visibility) {
            params.height = RecyclerView.LayoutParams.WRAP_CONTENT;
            params.width = RecyclerView.LayoutParams.MATCH_PARENT;
            view.setVisibility(View.VISIBLE);
        } else {
            view.setVisibility(View.GONE);
            params.height = 0;
            params.width = 0;
        }
        view.setLayoutParams(params);
    }
}
