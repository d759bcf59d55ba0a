/*
 * Binds SessionInfo rows of a RecyclerView built on EBRecyclerViewAdapter, plus an optional header
 * with the banner carousel and two entries. Header state comes in through setters that call
 * notifyDataSetChanged so bindHeader runs again; row taps go to an OnItemClickLitener.
 * sortSessionData reorders the data in place and records the system session without notifying the
 * adapter.
 */
package com.obribex.doctor.ui.adapter;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.flyco.pageindicator.indicator.RoundCornerIndicaor;
import com.obribex.commons.adapter3.EBRecyclerViewAdapter;
import com.obribex.commons.database.SessionInfo;
import com.obribex.commons.datacache.SettingUtil;
import com.obribex.commons.imagepipeline.ImagePipelineConfigFactory;
import com.obribex.commons.listener.OnItemClickLitener;
import com.obribex.commons.util.DateUtil;
import com.obribex.doctor.R;
import com.obribex.doctor.ui.entity.BannerDTO;
import com.obribex.doctor.ui.entity.doctorhome.DoctorHomeModel;
import com.obribex.doctor.ui.widget.SimpleImageBanner;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * The session (to-do) list of the Sessions tab and of TaakActivity, paged through Loading. With a
 * header it shows the banners, the "待办事项" title and the entry to the ended sessions (more_rl).
 * sortSessionData puts the sessions that TaskManager marks as pinned (priority 100) first, newest
 * change first within each priority.
 */
public class TaakAdapter extends EBRecyclerViewAdapter<SessionInfo, TaakAdapter.SessionViewHolder> {

    /**
     * Set by sortSessionData to the last type-5 session in the data, or null when there is none.
     */
    public SessionInfo SysTemSessionInfo;
    private OnItemClickLitener mOnItemClickListener;
    /**
     * Shared by more_rl and friends_circle_rl in the header, so the listener tells them apart by
     * view id.
     */
    private View.OnClickListener mViewClickListener;
    private DoctorHomeModel mDoctorHomeMeModel;
    private DoctorHomeModel.DoctorHomeMeVO mDoctorHomeMeVO;
    private List<BannerDTO> promotionPageTopList;
    private TextView scheduleText;
    private boolean finishTextGone;

    public TaakAdapter(Context context, boolean hasHeader, boolean hasFooter, boolean hasNoDate, int pageSize, Loading loading) {
        super(context, hasHeader, hasFooter, hasNoDate, pageSize);
        setLoading(loading);
    }

    public void setOnItemClickListener(OnItemClickLitener l) {
        mOnItemClickListener = l;
    }

    public void setViewClickListener(View.OnClickListener l) {
        mViewClickListener = l;
    }

    public void setDoctorHomeMeModel(DoctorHomeModel doctorHomeMeModel) {
        mDoctorHomeMeModel = doctorHomeMeModel;
    }

    public void setDoctorHomeMeVO(DoctorHomeModel.DoctorHomeMeVO doctorHomeMeVO) {
        mDoctorHomeMeVO = doctorHomeMeVO;
    }

    public void setPromotionPageTopList(List<BannerDTO> promotionPageTopList) {
        this.promotionPageTopList = promotionPageTopList;
        // Rebinds the header so the banner appears or disappears with the new list.
        notifyDataSetChanged();
    }

    /**
     * The header's title view; null until the header has been bound.
     */
    public TextView getScheduleText() {
        return scheduleText;
    }

    public void setFinishTextGone(boolean gone) {
        finishTextGone = gone;
        notifyDataSetChanged();
    }

    public void sortSessionData() {
        // Cleared first, so data without a type-5 session leaves it null; when several exist, the
        // last one found wins.
        SysTemSessionInfo = null;
        for (SessionInfo info : getData()) {
            if (info.getSessionType() == 5) {
                SysTemSessionInfo = info;
            }
        }
        // Sorts the list from getData in place; nothing here notifies the adapter.
        Collections.sort(getData(), new Comparator<SessionInfo>() {
            @Override
            public int compare(SessionInfo a, SessionInfo b) {
                // A null priority counts as 0.
                int pa = a.getPriority() == null ? 0 : a.getPriority();
                int pb = b.getPriority() == null ? 0 : b.getPriority();
                if (pa != pb) {
                    // Higher priority first: a=100, b=0 gives -1, so a sorts ahead. Comparing
                    // instead of subtracting keeps the sign right for any int values.
                    return pb > pa ? 1 : -1;
                }
                // Equal priorities fall back to last change time, newest first; a null time counts
                // as 0, so it sorts after any positive time.
                long ta = a.getLastModifyTime() == null ? 0 : a.getLastModifyTime();
                long tb = b.getLastModifyTime() == null ? 0 : b.getLastModifyTime();
                return tb > ta ? 1 : (tb < ta ? -1 : 0);
            }
        });
    }

    @Override
    public Object getHeaderObj() {
        // The adapter itself serves as the header object when hasHeader is set, null otherwise.
        return hasHeader ? this : null;
    }

    @Override
    public ViewHolder createHeader(ViewGroup parent) {
        return new ViewHolder(mInflater.inflate(R.layout.item_taak_header, parent, false));
    }

    @Override
    public void bindHeader(ViewHolder holder, int position) {
        // Re-read on every bind, so getScheduleText follows the header view currently shown.
        scheduleText = (TextView) holder.getView(R.id.schedule_tv);
        // finish_tv is gone when finishTextGone is true, the same true-means-gone use as
        // layout_banner below.
        holder.setViewGoneOrVisible(R.id.finish_tv, finishTextGone);
        holder.setOnClickListener(R.id.more_rl, mViewClickListener);
        holder.setOnClickListener(R.id.friends_circle_rl, mViewClickListener);
        // The banner shows only when SettingUtil has no stored dismissal and the list has at least
        // one item; e.g. after a dismissal it stays hidden even if three banners are supplied.
        boolean showBanner = !SettingUtil.getBannerversiondismisss() && promotionPageTopList != null && promotionPageTopList.size() > 0;
        holder.setViewGoneOrVisible(R.id.layout_banner, !showBanner);
        if (showBanner) {
            SimpleImageBanner banner = (SimpleImageBanner) holder.getView(R.id.banner_circle);
            RoundCornerIndicaor indicaor = (RoundCornerIndicaor) holder.getView(R.id.indicator_circle);
            // With a single banner, auto-scroll is off and the page indicator is hidden.
            boolean several = promotionPageTopList.size() > 1;
            banner.setSource(promotionPageTopList).startScroll();
            banner.setAutoScrollEnable(several);
            indicaor.setVisibility(several ? View.VISIBLE : View.GONE);
            // The indicator follows the banner's own ViewPager, with the item count as its page
            // count.
            indicaor.setViewPager(banner.getViewPager(), promotionPageTopList.size());
            holder.setOnClickListener(R.id.bt_shanchu, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Stores the dismissal so later binds keep the banner hidden, then clears the
                    // list and rebinds the header.
                    SettingUtil.setBannerversiondismisss(true);
                    promotionPageTopList = null;
                    notifyDataSetChanged();
                }
            });
        }
    }

    @Override
    public ViewHolder ebCreateViewHolder(ViewGroup parent, int viewType) {
        return new SessionViewHolder(mInflater.inflate(R.layout.item_message_center, parent, false));
    }

    @Override
    public void ebBindViewHolder(final SessionViewHolder holder, int position) {
        SessionInfo info = getItem(position);
        int type = info.getSessionType();
        holder.tv_name.setText(info.getSenderName());
        holder.tv_createTime.setText(DateUtil.dealMessageCenterDate(info.getLastModifyTime(), context));
        // Content is parsed as HTML after trimming; null or empty content shows an empty text.
        holder.tv_content.setText(TextUtils.isEmpty(info.getContent()) ? "" : Html.fromHtml(info.getContent().trim()));
        // Both markers are reset first because holders are recycled and would otherwise keep an
        // earlier row's marker.
        holder.badger.setVisibility(View.GONE);
        holder.dot.setVisibility(View.GONE);
        // Types 4, 5 and 7 with unreceived messages get only the dot; otherwise a positive unread
        // count shows as a badge, e.g. type 4 with unReceiveNum 0 and unReadNum 3 shows 3.
        if ((type == 4 || type == 5 || type == 7) && info.getUnReceiveNum() > 0) {
            holder.dot.setVisibility(View.VISIBLE);
        } else if (info.getUnReadNum() > 0) {
            holder.badger.setVisibility(View.VISIBLE);
            holder.badger.setText(String.valueOf(info.getUnReadNum()));
        }
        String label = typeName(type);
        // Types with no label hide tv_type; setText(null) then leaves the text empty.
        holder.tv_type.setVisibility(label == null ? View.GONE : View.VISIBLE);
        holder.tv_type.setText(label);
        if (type == 5) {
            // Overrides the sender name set above; the system session gets a fixed name and icon.
            holder.tv_name.setText("系统消息");
            ImagePipelineConfigFactory.disDefaultPlayAvatar(holder.iv_icon, R.drawable.icon_notice1);
        } else if (TextUtils.isEmpty(info.getSenderHeadUrl())) {
            ImagePipelineConfigFactory.disDefaultPlayAvatar(holder.iv_icon);
        } else {
            ImagePipelineConfigFactory.disPlayAvatar(holder.iv_icon, info.getSenderHeadUrl());
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    // The position is read at tap time rather than captured at bind time, so it
                    // follows rows that have moved since.
                    mOnItemClickListener.onItemClick(v, holder.getAdapterPosition());
                }
            }
        });
    }

    /**
     * The label shown beside the name, as the session list names the session types.
     */
    static String typeName(int type) {
        // Several type codes share one label; any code not listed, such as 5 or 7, has no label.
        switch (type) {
            case 1:
            case 2:
            case 11:
            case 12:
            case 14:
            case 23:
                return "在线咨询";
            case 3:
                return "随访";
            case 4:
                return "会诊";
            case 10:
                return "义诊";
            case 13:
                return "评估";
            case 17:
            case 18:
            case 19:
                return "康复方案";
            default:
                return null;
        }
    }

    public static class SessionViewHolder extends ViewHolder {
        ImageView iv_icon;
        TextView tv_name;
        TextView tv_type;
        TextView tv_content;
        TextView tv_createTime;
        TextView badger;
        TextView dot;

        public SessionViewHolder(View itemView) {
            super(itemView);
            iv_icon = (ImageView) itemView.findViewById(R.id.iv_icon);
            tv_name = (TextView) itemView.findViewById(R.id.tv_name);
            tv_type = (TextView) itemView.findViewById(R.id.tv_type);
            tv_content = (TextView) itemView.findViewById(R.id.tv_content);
            // tv_createTime is the layout's tv_time; badger and dot are the two unread markers.
            tv_createTime = (TextView) itemView.findViewById(R.id.tv_time);
            badger = (TextView) itemView.findViewById(R.id.layout_msg_badger);
            dot = (TextView) itemView.findViewById(R.id.layout_msg_badger1);
        }
    }
}
