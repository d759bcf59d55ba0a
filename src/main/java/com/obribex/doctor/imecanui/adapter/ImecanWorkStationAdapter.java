package com.obribex.doctor.imecanui.adapter;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.obribex.commons.adapter3.EBRecyclerViewAdapter;
import com.obribex.commons.database.SessionInfo;
import com.obribex.commons.database.SessionInfoFactory.SessionType;
import com.obribex.commons.datacache.SettingUtil;
import com.obribex.commons.imagepipeline.ImagePipelineConfigFactory;
import com.obribex.commons.task.CacheStrGetTask;
import com.obribex.commons.task.TaskManager;
import com.obribex.commons.util.DateUtil;
import com.obribex.commons.listener.OnItemClickLitener;
import com.obribex.doctor.R;
import com.obribex.doctor.ui.entity.BannerDTO;
import com.obribex.doctor.ui.widget.SimpleImageBanner;
import com.facebook.drawee.view.SimpleDraweeView;
import com.flyco.pageindicator.indicator.RoundCornerIndicaor;

import java.util.List;
import java.util.Locale;

/**
 * Lists message sessions below an optional banner header. Each row's name, avatar, label and
 * content depend on the session type and status.
 */
public class ImecanWorkStationAdapter extends EBRecyclerViewAdapter<SessionInfo, ImecanWorkStationAdapter.SessionViewHolder> {
    private View.OnClickListener viewClickListener;

    private OnItemClickLitener itemClickListener;

    private List<BannerDTO> bannerList;
    /**
     * Cache key used to load banners when none have been set on the adapter.
     */
    public final static String cacheName = "homeModle";
    public  SessionInfo SysTemSessionInfo;

    public ImecanWorkStationAdapter(Context context, boolean isFooter, boolean isHeader, boolean isEmpty, int emptyRes, Loading mLoading) {
        super(context, isFooter, isHeader, isEmpty, emptyRes);
        this.mLoading = mLoading;

    }


    @Override
    public ViewHolder ebCreateViewHolder(ViewGroup parent, int viewType) {
        SessionViewHolder holder = new SessionViewHolder(mInflater.inflate(R.layout.item_imecan_session, parent, false));
        return holder;
    }

    @Override
    public void ebBindViewHolder(SessionViewHolder holder, final int position) {
        // The click reports the position this row was bound at.
        bindSession(holder, getItem(position));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(view, position);
                }
            }
        });
    }

    private void bindSession(SessionViewHolder holder, final SessionInfo item) {
        // Resets first because holders are recycled and most session types set only some of the
        // views below.
        resetSessionView(holder);
        int sessionType = item.getSessionType();

        // session type 5 is the system message session
        if (sessionType == SessionType.SYSTEM) {
            holder.nameView.setText("系统消息");
        } else {
            String senderName = item.getSenderName();
            if (!TextUtils.isEmpty(senderName)) {
                holder.nameView.setText(senderName);
            }
        }
        // Types 5 and 7 keep the default avatar from resetSessionView. Type 5 gets its own icon in
        // the switch below.
        if (sessionType != SessionType.DYNAMIC && sessionType != SessionType.SYSTEM) {
            if (!TextUtils.isEmpty(item.getSenderHeadUrl())) {
                ImagePipelineConfigFactory.disPlayAvatar(holder.avatar, item.getSenderHeadUrl());
            } else {
                ImagePipelineConfigFactory.disDefaultPlayAvatar(holder.avatar, R.drawable.imecan_tea_def_avatar);
            }
        }

        holder.timeView.setText(DateUtil.dealMessageCenterDate(item.getLastModifyTime(), context));
        String content = item.getContent();
        if (!TextUtils.isEmpty(content)) {
            // Content is trimmed and parsed as HTML, so markup in the message is rendered rather
            // than shown as tags.
            holder.contentView.setText(Html.fromHtml(content.trim()));
        } else   {
            holder.contentView.setText("");
        }
        // Counts from 1 to 99 are shown as numbers, anything above as "99+" (150 shows "99+"), and
        // zero or less hides the badge.
        if (item.getUnReadNum() > 0 && item.getUnReadNum() <= 99) {
            holder.badgeView.setVisibility(View.VISIBLE);
            holder.badgeView.setText(item.getUnReadNum() + "");
        } else if (item.getUnReadNum() > 99) {
            holder.badgeView.setVisibility(View.VISIBLE);
            holder.badgeView.setText("99+");
        } else {
            holder.badgeView.setVisibility(View.GONE);
        }
        // Runs after the generic bindings, so its name, avatar and content override them for the
        // matching types. Unlisted types, 7 among them, keep the generic values and no chat label.
        switch (sessionType) {
            case SessionType.MEMBER:
            case SessionType.MASS:
            case SessionType.TEAM_HELP:
            case SessionType.DOCTOR_TEAM: {
                holder.privateChatView.setVisibility(View.VISIBLE);
                bindSessionStatus(holder, item, "在线咨询");
            }
            break;
            case SessionType.FOLLOWUP:
                bindSessionStatus(holder, item, "随访");
                holder.privateChatView.setVisibility(View.VISIBLE);
                break;
            case SessionType.CONSULTATION:
                bindSessionStatus(holder, item, "会诊");
                holder.privateChatView.setVisibility(View.VISIBLE);
                break;
            case SessionType.SYSTEM: {
                holder.nameView.setText("系统消息");
                ImagePipelineConfigFactory.disDefaultPlayAvatar(holder.avatar, R.drawable.imecan_system_message);
                break;
            }
            case SessionType.IM: {
                holder.nameView.setText("助手");
                String senderHeadUrl = item.getSenderHeadUrl();
                if (!TextUtils.isEmpty(senderHeadUrl)) {
                    ImagePipelineConfigFactory.disPlayAvatar(holder.avatar, senderHeadUrl);
                } else {
                    ImagePipelineConfigFactory.disDefaultPlayAvatar(holder.avatar, R.drawable.secdefautlog);
                }
                break;
            }
            case SessionType.DOCTORQ:
                bindSessionStatus(holder, item, "医生");
                holder.privateChatView.setVisibility(View.VISIBLE);
                break;
            case SessionType.DOCTORANSWER:
                bindSessionStatus(holder, item, "医生");
                holder.privateChatView.setVisibility(View.VISIBLE);
                break;
            case SessionType.GRATUITOUS:
                bindSessionStatus(holder, item, "义诊");
                holder.privateChatView.setVisibility(View.VISIBLE);
                break;
            case SessionType.MIANFEIHELP: {
                bindSessionStatus(holder, item, "在线咨询");
                holder.privateChatView.setVisibility(View.VISIBLE);
            }
            break;
            case SessionType.HELP:
            case SessionType.ASTHMA_HELP:{
                bindSessionStatus(holder, item, "在线咨询");
                holder.privateChatView.setVisibility(View.VISIBLE);
            }
            break;
            case SessionType.PINGGU: {
                bindSessionStatus(holder, item, "评估");
                holder.privateChatView.setVisibility(View.VISIBLE);
                break;
            }
            case SessionType.OUTPATIENT_DOCTOR_TYPE:{
                bindSessionStatus(holder, item, "优质就医");
                holder.privateChatView.setVisibility(View.VISIBLE);
                break;
            }
            case SessionType.OUTPATIENT_TEAM_TYPE:
            case SessionType.HEALTH_PROGRAM_TYPE:{
                bindSessionStatus(holder, item, "优质就医");
                holder.privateChatView.setVisibility(View.VISIBLE);
                break;
            }
            case SessionType.NEWPEOPLE_REPORT_TYPE: {
                holder.nameView.setText("患者报到");
                ImagePipelineConfigFactory.disDefaultPlayAvatar(holder.avatar, R.drawable.imecan_tea_def_avatar);
                bindSessionStatus(holder, item, "患者报到");
                break;
            }
            case SessionType.GROUP_CHAT: {
                holder.nameView.setText("群聊");
                holder.privateChatView.setVisibility(View.VISIBLE);
                ImagePipelineConfigFactory.disDefaultPlayAvatar(holder.avatar, R.drawable.imecan_tea_def_avatar);
                bindSessionStatus(holder, item, "群聊");
                break;
            }
            case SessionType.DOCTOR_CLASS: {
                // When getRemainingTime returns an empty string, the time view is left blank
                // instead of showing the wrapped text.
                String startTime = DateUtil.getRemainingTime(item.businessData1);
                if (!TextUtils.isEmpty(startTime)) {
                    startTime = String.format(Locale.getDefault(), "还有%s开始", startTime);
                }
                holder.timeView.setText(startTime);
                holder.timeView.setTextColor(context.getResources().getColor(R.color.st_primary_color));
                ImagePipelineConfigFactory.disDefaultPlayAvatar(holder.avatar, R.drawable.ic_doctor_classic_class);
            }
            break;
            case SessionType.MOMENTS: {
                holder.nameView.setText(item.getSenderName() + "朋友圈");
            }
            break;
            case SessionType.RECOMMEND:{
                holder.privateChatView.setVisibility(View.VISIBLE);
                bindSessionStatus(holder,item,"医生推荐");
            }
            break;
            case SessionType.NEWINQUIRY:{
                bindSessionStatus(holder,item,"在线咨询");
                holder.privateChatView.setVisibility(View.VISIBLE);
                break;
            }
            case SessionType.CALL_SERVICE:{
                bindSessionStatus(holder,item,"电话咨询");
                holder.privateChatView.setVisibility(View.VISIBLE);
                break;
            }
            case SessionType.PRIVATE_CHAT:{
                bindSessionStatus(holder,item,"私聊");
                holder.privateChatView.setVisibility(View.VISIBLE);
                break;
            }
            default:
                break;
        }
    }

    /**
     * For known statuses, overwrites the content text with a fixed message. For statuses not
     * listed, and for status/type pairs not matched, the content set in bindSession stays. The
     * label is set to status in every case.
     */
    private void bindSessionStatus(SessionViewHolder holder, SessionInfo item, String status) {
        int sessionStatus = item.getSessionStatus();
        switch (sessionStatus) {
            case 1:
                // With status 1, type 3 gets the interview message and every other type gets the
                // consultation message.
                if (item.getSessionType() == SessionType.FOLLOWUP) {
                    holder.contentView.setText("您对" + item.getSenderName() + "发起了医生专访");
                }  else{
                    holder.contentView.setText(item.getSenderName() + "向您发来了在线咨询");
                }
                break;
            case 2:
                if (item.getSessionType() == SessionType.FOLLOWUP) {
                    holder.contentView.setText("您对" + item.getSenderName() + "发起了医生专访");
                } else if (item.getSessionType() == SessionType.CONSULTATION) {
                    holder.contentView.setText("您的会员" + item.getSenderName() + "向您发来了一份会诊咨询");
                }
                break;
            case 3:
                if (item.getSessionType() == SessionType.CONSULTATION) {
                    holder.contentView.setText("尊敬的医生，本次线下会诊服务已完结，本次会诊费用可立即提取，如需帮助，可联系助手！");
                }
                break;
            case 5:
                holder.contentView.setText("核审中");
                break;
            case 6:
                holder.contentView.setText("核审未能通过");
                break;
            case 7:
                if (item.getSessionType() == SessionType.CONSULTATION) {
                    holder.contentView.setText("您拒绝了" + item.getSenderName() + "的会诊咨询");
                }
                break;
            case 8:
                holder.contentView.setText("您已接受了本次会诊咨询，等待用户确认支付");
                break;
            case 9:
                holder.contentView.setText("尊敬的医生，您的会员已完成支付，助手会尽快与您联系确认相关适宜！");
                break;
            default:
                break;
        }
        holder.privateChatView.setText(status);
    }

    /**
     * Only covers the label visibility and the avatar. The other views are written on every bind.
     */
    private void resetSessionView(SessionViewHolder holder) {
        holder.privateChatView.setVisibility(View.GONE);
        ImagePipelineConfigFactory.disDefaultPlayAvatar(holder.avatar, R.drawable.imecan_tea_def_avatar);
    }

    class SessionViewHolder extends EBRecyclerViewAdapter.ViewHolder {

        SimpleDraweeView avatar;

        TextView nameView;

        TextView privateChatView;

        TextView timeView;

        TextView contentView;

        TextView badgeView;


        public SessionViewHolder(View itemView) {
            super(itemView);
            avatar = (SimpleDraweeView) itemView.findViewById(R.id.imecan_avatar);
            nameView = (TextView) itemView.findViewById(R.id.imecan_name);
            privateChatView = (TextView) itemView.findViewById(R.id.imecan_private_chat);
            timeView = (TextView) itemView.findViewById(R.id.imecan_time);
            contentView = (TextView) itemView.findViewById(R.id.imecan_content);
            badgeView = (TextView) itemView.findViewById(R.id.layout_msg_badger);
        }
    }


    @Override
    public ViewHolder createHeader(ViewGroup parent) {
        return new BannerViewHolder(mInflater.inflate(R.layout.item_imecan_workstation_banner, parent, false));
    }

    /**
     * Banners appear only while the user has not dismissed them. Without loaded banners, the cache
     * is read asynchronously. A non-empty result is stored and triggers a full rebind that takes
     * the bindBanner path. An empty result clears the saved banner version and hides the header.
     */
    @Override
    public void bindHeader(ViewHolder holder, int position) {
        holder.itemView.setVisibility(View.VISIBLE);
        if (!SettingUtil.getBannerversiondismisss()) {//没有被关闭
            if (bannerList != null && bannerList.size() > 0) {
                bindBanner((BannerViewHolder) holder);
            } else {

                TaskManager.getInstance(context).queryCache(cacheName, new CacheStrGetTask.CacheStringListener<List<BannerDTO>>() {
                    @Override
                    public void onCacheStringFinish(List<BannerDTO> value) {
                        handleBanners(value);
                    }

                    public void handleBanners(List<BannerDTO> listBanner) {
                        if (listBanner != null && listBanner.size() > 0) {
                            bannerList = listBanner;
                            // The rebind reaches bindHeader again, which now finds a non-empty
                            // bannerList and draws it.
                            notifyDataSetChanged();
                        } else {
                            SettingUtil.setBannerversion("");
                            // Hides the holder that was bound when the request started.
                            holder.itemView.setVisibility(View.GONE);
                        }
                    }
                });

            }
        }
    }

    private void bindBanner(BannerViewHolder holder) {
        holder.itemView.setVisibility(View.VISIBLE);
        // a single banner neither scrolls automatically nor shows the indicator
        if (bannerList.size() == 1) {
            holder.banner
                    .setSource(bannerList)
                    .startScroll();
            holder.banner.setAutoScrollEnable(false);
            holder.indicator.setVisibility(View.GONE);
        } else {
            holder.banner
                    .setSource(bannerList)
                    .startScroll();
            holder.banner.setAutoScrollEnable(true);
            holder.indicator.setVisibility(View.VISIBLE);
        }
        // The indicator is given the pager and the page count on every bind, even for one banner
        // while it is hidden.
        holder.indicator.setViewPager(holder.banner.getViewPager(),bannerList.size());
    }

    @Override
    public Object getHeaderObj() {
        // Null until banners are set or loaded from the cache.
        return bannerList;
    }

    /**
     * Rebinds only position 0, so the banner refreshes only while the header is the first item.
     */
    public void setBannerList(List<BannerDTO> bannerList) {
        this.bannerList = bannerList;
        notifyItemChanged(0);
    }

    public void setViewClickListener(View.OnClickListener listener) {
        this.viewClickListener = listener;
    }

    public void setOnItemClickListener(OnItemClickLitener listener){
        this.itemClickListener = listener;
    }

    class BannerViewHolder extends EBRecyclerViewAdapter.ViewHolder {
        SimpleImageBanner banner;
        RoundCornerIndicaor indicator;

        public BannerViewHolder(View itemView) {
            super(itemView);
            banner = (SimpleImageBanner) itemView.findViewById(R.id.banner_circle);
            indicator = (RoundCornerIndicaor) itemView.findViewById(R.id.indicator_circle);
        }
    }
}
