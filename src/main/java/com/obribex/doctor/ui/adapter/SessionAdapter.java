/*
 * Displays a doctor's chat sessions in a RecyclerView beneath one header panel. The header shows a
 * team-status title, six shortcut areas wired to an external click listener, and an optional
 * promotion banner taken from a field or from the "homeModle" cache. Each session row gets its
 * name, badge, avatar, type label and status text from the session's type and status code. A long
 * press can delete a session: the server is called first, and only on success is the session
 * removed from the local database, the list and the main activity's unread total. Set the home
 * model, banner list and listeners before binding, because the setters do not refresh the list.
 */
package com.obribex.doctor.ui.adapter;

import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.obribex.commons.common.adapter.RVViewHolder;
import com.obribex.commons.common.adapter.RecyclerArrayAdapter;
import com.obribex.commons.database.EBDBManager;
import com.obribex.commons.database.SessionInfo;
import com.obribex.commons.datacache.SettingUtil;
import com.obribex.commons.imagepipeline.ImagePipelineConfigFactory;
import com.obribex.commons.protocol.ReqCallBack;
import com.obribex.commons.protocol.ReqEnum;
import com.obribex.commons.protocol.ReqManager;
import com.obribex.commons.task.CacheStrGetTask;
import com.obribex.commons.task.TaskManager;
import com.obribex.commons.ui.EBBaseActivity;
import com.obribex.commons.util.DateUtil;
import com.obribex.commons.util.ToastUtil;
import com.obribex.commons.listener.OnItemClickLitener;
import com.obribex.commons.widget.zxshizhefei.mvc.IDataAdapter;
import com.obribex.doctor.EBMainActivity;
import com.obribex.doctor.R;
import com.obribex.doctor.ui.entity.BannerDTO;
import com.obribex.doctor.ui.entity.doctorhome.DoctorHomeModel;
import com.obribex.doctor.ui.fragment.SessionFragment;
import com.obribex.doctor.ui.widget.SimpleImageBanner;
import com.flyco.pageindicator.indicator.RoundCornerIndicaor;
import com.lidroid.xutils.http.RequestParams;

import java.util.ArrayList;
import java.util.List;

public class  SessionAdapter extends RecyclerArrayAdapter<SessionInfo, RecyclerView.ViewHolder> implements IDataAdapter<ArrayList<SessionInfo>> {
    /**
     * Cache key that bindHeader reads to fill the banner list when promotionPageTopList is null or
     * empty.
     */
    public static final String cacheName="homeModle";
    /**
     * Only stores the model; the header picks it up at the next notifyDataSetChanged, and
     * bindHeader draws nothing until this is non-null.
     */
    public void setDoctorHomeMeVO(DoctorHomeModel.DoctorHomeMeVO mDoctorHomeMeVO) {
        this.mDoctorHomeMeVO = mDoctorHomeMeVO;
    }

    private DoctorHomeModel.DoctorHomeMeVO mDoctorHomeMeVO;
    private SessionFragment sessionFragment;
    private OnItemClickLitener mOnItemClickListener;
    /**
     * Holds the last type 5 (system) session that bindNormal bound. Nothing in this class clears
     * it, so it stays null until such a row has been bound.
     */
    public SessionInfo SysTemSessionInfo;
    public void setPromotionPageTopList(List<BannerDTO> promotionPageTopList) {
        this.promotionPageTopList = promotionPageTopList;
    }
    private List<BannerDTO> promotionPageTopList;
    /**
     * One listener is shared by all six header shortcut areas, so it must tell them apart by view
     * id.
     */
    private View.OnClickListener mViewClickListener;

    public void setViewClickListener(View.OnClickListener mViewClickListener) {
        this.mViewClickListener = mViewClickListener;
    }

    /**
     * context and mInflater are inherited fields that this constructor fills. The header is
     * enabled and the footer disabled, so createHeader/bindHeader handle the top panel.
     */
    public SessionAdapter(Context context, SessionFragment sessionFragment) {
        this.sessionFragment = sessionFragment;
        this.context = context;
        mInflater = LayoutInflater.from(context);
        this.setHasFooter(false);
        this.setHasHeader(true);
    }

    @Override
    public void notifyDataChanged(ArrayList<SessionInfo> data, boolean isRefresh) {
        ArrayList<SessionInfo> mData = getData();
        if(isRefresh){
            mData.clear();
        }
        mData.addAll(data);
        notifyDataSetChanged();
    }

    @Override
    public boolean isEmpty() {
        return false;
    }

    @Override
    public ViewHolder createNormal(ViewGroup parent) {
        View view = mInflater.inflate(R.layout.item_message_center, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public RecyclerView.ViewHolder createHeader(ViewGroup parent) {
        View view = mInflater.inflate(R.layout.item_doctor_service, parent, false);
        return new RVViewHolder(view);
    }

    @Override
    public void bindNormal(RecyclerView.ViewHolder holder, int position) {
        ViewHolder realHolder = (holder != null && holder instanceof ViewHolder) ? (ViewHolder) holder : null;
        if (realHolder != null) {
            SessionInfo modle = getItem(position);
            // Names longer than four characters are cut and given "..": for example "ABCDEFG"
            // becomes "ABCD..". Cases -1, 5, 6, 20 and 22 below overwrite this name.
            int nickNameLength = 4;
            String sessionName=modle.getSenderName();
            if (!TextUtils.isEmpty(sessionName) && sessionName.length() > nickNameLength) {
                realHolder.tv_name.setText(modle.getSenderName().substring(0, nickNameLength) + "..");
            } else {
                realHolder.tv_name.setText(modle.getSenderName());
            }
            realHolder.tv_createTime.setText(DateUtil.dealMessageCenterDate(modle.getLastModifyTime(), context));
            int type = modle.getSessionType();
            String content=modle.getContent();
            // Both badges are hidden first because holders are recycled; without this, a badge
            // from a previously bound row would remain.
            realHolder.badgerImageView.setVisibility(View.GONE);
            realHolder.badgerImageView1.setVisibility(View.GONE);
            // types 4, 5 and 7 show a plain dot when there are unreceived messages
            if ((modle.getSessionType() == 5 || modle.getSessionType() == 7 || modle.getSessionType() == 4) && modle.getUnReceiveNum() > 0) {
                realHolder.badgerImageView1.setVisibility(View.VISIBLE);
            } else if (modle.getSessionType() == -1) {
                if(SettingUtil.getShowteampoint()){
                    realHolder.badgerImageView1.setVisibility(View.VISIBLE);
                }
            }else if (0 < modle.getUnReadNum()) {
                realHolder.badgerImageView.setVisibility(View.VISIBLE);
                realHolder.badgerImageView.setText(modle.getUnReadNum() + "");
            }
            // The default avatar is set first as a placeholder; a case below or the sender URL
            // after the switch replaces it.
            ImagePipelineConfigFactory.disDefaultPlayAvatar(realHolder.iv_icon);
            if (!TextUtils.isEmpty(content)) {
                // Content is trimmed and parsed as HTML; changeStates may then replace it with
                // fixed text, depending on the session status.
                realHolder.tv_content.setText(Html.fromHtml(modle.getContent().trim()));
            }else{
                realHolder.tv_content.setText("");
            }
            // These resets undo the state a recycled holder kept from its previous row before the
            // switch changes them again.
            realHolder.tv_type.setVisibility(View.VISIBLE);
            realHolder.tv_program.setVisibility(View.GONE);
            setEnabled(realHolder,true);
            // Each case picks the label that changeStates writes into tv_type. Types with no case,
            // such as 7, keep the name, content and default avatar set above.
            switch (type) {
                case -1://团队
                    realHolder.tv_name.setText(modle.getSenderName());
                    realHolder.tv_type.setVisibility(View.GONE);
                    ImagePipelineConfigFactory.disDefaultPlayAvatar(realHolder.iv_icon, R.drawable.icon_team);
                    break;
                case 1:
                case 2:
                    // Types 1 and 2 share the "online consultation" label.
                    changeStates(realHolder,modle, "在线咨询");
                    break;
                case 3:
                    changeStates(realHolder,modle, "随访");
                    break;
                case 4:
                    changeStates(realHolder,modle, "会诊");
                    break;
                case 5://系统消息
                    // Remembered so outside code can reach the system-message session through the
                    // public field.
                    SysTemSessionInfo = modle;
                    realHolder.tv_name.setText("系统消息");
                    realHolder.tv_type.setVisibility(View.GONE);
                    ImagePipelineConfigFactory.disDefaultPlayAvatar(realHolder.iv_icon, R.drawable.icon_notice1);
                    break;
                case 6: //助手消息
                    realHolder.tv_type.setVisibility(View.GONE);
                    realHolder.tv_name.setText("助手");
                    String imgUrl = modle.getSenderHeadUrl();
                    if (!TextUtils.isEmpty(imgUrl)) {
                        ImagePipelineConfigFactory.disPlayAvatar(realHolder.iv_icon, imgUrl);
                    } else {
                        ImagePipelineConfigFactory.disDefaultPlayAvatar(realHolder.iv_icon, R.drawable.secdefautlog);
                    }
                    break;
                case 8:
                    realHolder.tv_type.setVisibility(View.GONE);
                    changeStates(realHolder,modle, "医生");
                    break;
                case 9:
                    realHolder.tv_type.setVisibility(View.GONE);
                    changeStates(realHolder,modle, "医生");
                    break;
                case 10:
                    realHolder.tv_type.setVisibility(View.GONE);
                    changeStates(realHolder,modle,"义诊");
                    break;
                case 11:
                    changeStates(realHolder,modle, "在线咨询");
                    break;
                case 12:
                case 14:
                    // Types 12 and 14 show tv_program without setting its text here, so it shows
                    // whatever text the view already holds.
                    realHolder.tv_program.setVisibility(View.VISIBLE);
                    changeStates(realHolder,modle, "在线咨询");
                    break;
                case 13:
                    changeStates(realHolder,modle,"评估");
                    break;
                case 17://方案
                    changeStates(realHolder,modle,"康复方案");
                    break;
                case 18:
                case 19://计划
                    realHolder.tv_program.setVisibility(View.VISIBLE);
                    realHolder.tv_program.setText("康复计划");
                    changeStates(realHolder,modle,"康复方案");
                    break;
                // The check-in row gets a fixed name and icon. changeStates still fills tv_type,
                // which stays hidden.
                case 20://报到提醒
                    realHolder.tv_name.setText("患者报到");
                    realHolder.tv_type.setVisibility(View.GONE);
                    ImagePipelineConfigFactory.disDefaultPlayAvatar(realHolder.iv_icon, R.drawable.icon_baogao);
                    changeStates(realHolder,modle,"患者报到");
                    break;
                case 22://群聊
                    realHolder.tv_name.setText("群聊");
                    realHolder.tv_type.setVisibility(View.GONE);
                    ImagePipelineConfigFactory.disDefaultPlayAvatar(realHolder.iv_icon, R.drawable.icon_baogao);
                    changeStates(realHolder,modle,"群聊");
                    break;
                case 23:
                    changeStates(realHolder,modle, "在线咨询");
                    break;
                default:
                    break;
            }
            // Types 6 and 22 are excluded here, so the avatars set in their cases are kept.
            // Types 7, 5, 6, -1, 20 and 22 keep the avatar chosen
            // earlier.
            if (type != 7 && type != 5 && type != 6 && type != -1 && type != 20 && type != 22) {
                ImagePipelineConfigFactory.disPlayAvatar(realHolder.iv_icon, modle.getSenderHeadUrl());
            }
            // The position is captured when the row is bound. mOnItemClickListener is read at
            // click time, so it can be set after binding; while it is null, clicks do nothing.
            realHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.onItemClick(v, position);
                    }
                }
            });
            // Returns true on every path, so a long press never also fires the click listener. A
            // delete dialog opens only when the context is an EBBaseActivity.
            realHolder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    final SessionInfo itemInfo = getItem(position);
                    if (context instanceof EBBaseActivity) {
                        final EBBaseActivity baseActivity = (EBBaseActivity) context;
                        int sessionType = itemInfo.getSessionType();
                        // System-like types (7, 6, 5) and team rows (-1) cannot be deleted.
                        if (sessionType == 7 || sessionType == 6 || sessionType == 5 || sessionType == -1) {
                            return true;
                        }
                        // Types 11–13 cannot be deleted while their status is 1 or 2; other
                        // statuses of these types fall through to the delete dialog.
                        if (sessionType == 11 || sessionType == 12 || sessionType == 13) {
                            if(itemInfo.getSessionStatus() == 1 || itemInfo.getSessionStatus() == 2){
                                return  true;
                            }
                        }
                        // The dialog asks to confirm deletion: the cancel button only dismisses
                        // it, and the delete button starts the server request in
                        // removeReadMessage.
                        baseActivity.showDialog("确认删除", "温馨提示", "取消", "删除", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                baseActivity.dismissDialog();
                            }
                        }, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                removeReadMessage(itemInfo);
                            }
                        });
                    }
                    return true;
                }
            });
        }
    }

    @Override
    public void bindHeader(RecyclerView.ViewHolder holder, int position) {
        if (null == mDoctorHomeMeVO || holder == null || !(holder instanceof RVViewHolder)) {
            return;
        }
        RVViewHolder headerHolder = (RVViewHolder) holder;
        // The color is reset first because only the under-review branches turn it orange; a
        // recycled header would otherwise keep that color.
        headerHolder.setTextViewTextColor(R.id.my_team_title, R.color.normal_color);
        if (null != mDoctorHomeMeVO) {
            // doctorTeams must be non-null here. Only the first team in the list decides the
            // title.
            if ((!mDoctorHomeMeVO.doctorTeams.isEmpty())) {
                //存在团队
                DoctorHomeModel.DoctorTeamVO teamVO = mDoctorHomeMeVO.doctorTeams.get(0);
                if (teamVO.editable) {
                    //存在一个团队且团队可用
                    switch (teamVO.checkStatus) {
                        case 0: //审核中
                            headerHolder.setTextViewText(R.id.my_team_title, "审核中");
                            headerHolder.setTextViewTextColor(R.id.my_team_title, R.color.txt_fa802f);
                            break;
                        case 1: //审核失败
                            headerHolder.setTextViewText(R.id.my_team_title, "审核失败");
                            break;
                        case 2://审核通过
                            headerHolder.setTextViewText(R.id.my_team_title, "我的团队");
                            break;
                    }
                } else {
                    //存在一个不可用团队
                    if (mDoctorHomeMeVO.doctorTeams.size() > 1) { //存在多个团队 显示我的团队
                        headerHolder.setTextViewText(R.id.my_team_title, "我的团队");
                    } else {
                        if (teamVO.checkStatus == 2) {//团队审核通过 显示我的团队
                            headerHolder.setTextViewText(R.id.my_team_title, "我的团队");
                        } else {
                            headerHolder.setTextViewText(R.id.my_team_title, "审核中");
                            headerHolder.setTextViewTextColor(R.id.my_team_title, R.color.txt_fa802f);
                        }

                    }
                }

            } else {
                //没有团队
                if (mDoctorHomeMeVO.identify == 2) {
                    headerHolder.setTextViewText(R.id.my_team_title, "创建团队");
                } else {
                    headerHolder.setTextViewText(R.id.my_team_title, "我的团队");
                }
            }
        }
        headerHolder.setOnClickListener(R.id.dynamic_rl, mViewClickListener);
        headerHolder.setOnClickListener(R.id.notice_rl, mViewClickListener);
        headerHolder.setOnClickListener(R.id.service_setting_rl, mViewClickListener);
        headerHolder.setOnClickListener(R.id.qr_rl, mViewClickListener);
        headerHolder.setOnClickListener(R.id.my_team_rl, mViewClickListener);
        headerHolder.setOnClickListener(R.id.more_rl, mViewClickListener);
        View notice_line = headerHolder.findTargetView(R.id.notice_line);
        // The divider under the notice area is shown only when there are no session rows.
        if(getDataCount()==0){
            notice_line.setVisibility(View.VISIBLE);
        }else{
            notice_line.setVisibility(View.GONE);
        }
        // The banner layout is reset here with flag true; bindBanner passes false only when there
        // is banner data to show.
        headerHolder.setViewGoneOrVisible(R.id.layout_banner, true);
        // Once the user has dismissed the banner with its delete button, this stored flag blocks
        // both the cache read and the banner.
        if (!SettingUtil.getBannerversiondismisss()) {
            if (promotionPageTopList != null && promotionPageTopList.size() > 0) {
                bindBanner(headerHolder);
            } else {
                // The cache result arrives in a callback. A non-empty list is stored and the whole
                // list is refreshed, so this header is bound again and takes the bindBanner path.
                // Otherwise an empty banner version is stored. The lookup repeats on every header
                // bind while no banners are held.
                TaskManager.getInstance(context).queryCache(cacheName, new CacheStrGetTask.CacheStringListener<List<BannerDTO>>() {
                    @Override
                    public void onCacheStringFinish(List<BannerDTO> dtos) {
                        if (dtos != null && dtos.size() > 0) {
                            promotionPageTopList = dtos;
                            notifyDataSetChanged();
                        } else {
                            SettingUtil.setBannerversion("");
                        }
                    }
                });
            }
        }
    }


    /**
     * Requires promotionPageTopList to be non-null and non-empty, as checked in bindHeader.
     */
    private void bindBanner(RVViewHolder holder) {
        holder.setViewGoneOrVisible(R.id.layout_banner, false);
        SimpleImageBanner banner=(SimpleImageBanner)holder.findTargetView(R.id.banner_circle);
        RoundCornerIndicaor indicaor =(RoundCornerIndicaor) holder.findTargetView(R.id.indicator_circle);
        // With one page the banner is started but auto-scroll is turned off and the indicator is
        // hidden. With two or more pages it auto-scrolls and shows the indicator.
        if (promotionPageTopList.size() == 1) {
            banner.setSource(promotionPageTopList).startScroll();
            banner.setAutoScrollEnable(false);
            indicaor.setVisibility(View.GONE);
        } else {
            banner.setSource(promotionPageTopList).startScroll();
            banner.setAutoScrollEnable(true);
            indicaor.setVisibility(View.VISIBLE);
        }
        // The indicator is given the page count so it draws one mark per banner.
        indicaor.setViewPager(banner.getViewPager(),promotionPageTopList.size());
        // The delete button saves the dismissal, drops the list and refreshes. The next header
        // bind leaves the banner reset and never calls bindBanner again.
        holder.setOnClickListener(R.id.bt_shanchu, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SettingUtil.setBannerversiondismisss(true);
                promotionPageTopList=null;
                notifyDataSetChanged();
            }
        });
    }
    /**
     * Local state changes only after the server confirms the RemoveMessage request with the
     * sessionId query parameter; on failure a "delete failed" toast is shown and the list is
     * unchanged.
     */
    private void removeReadMessage(final SessionInfo modle) {
        final RequestParams params = new RequestParams();
        params.addQueryStringParameter("sessionId", modle.getSessionId());
        ReqManager.getInstance(context).sendRequest(ReqEnum.RemoveMessage, new ReqCallBack<ReqCallBack.Void>() {
            @Override
            public void onReqSuccess(ReqCallBack.Void data, String massage) {
                // Order on success: delete from the database, drop from the adapter, subtract this
                // session's unread count from the main activity (e.g. 3 unread gives
                // addUnreadCount(-3)), update read state through TaskManager, then refresh.
                EBDBManager.getInstance(context).deleteSessionInfo(modle);
                remove(modle);
                ((EBMainActivity) context).addUnreadCount(-modle.getUnReadNum());
                TaskManager.getInstance(context).updateMsgReadFromNETAndDB(modle.getSessionId(), modle.getSessionType());
                notifyDataSetChanged();
            }
            @Override
            public void onReqFailed(String errorMsg) {
                ToastUtil.toastShortShow(context, "删除失败");

            }
        }, params);

    }

    /**
     * Caches the row's views. bindNormal uses badgerImageView as the numeric unread badge and
     * badgerImageView1 as the plain dot.
     */
    static public class ViewHolder extends RecyclerArrayAdapter.ViewHolder {
        ImageView iv_icon;
        TextView tv_type;
        TextView tv_name;
        TextView tv_content;
        TextView tv_program;
        TextView badgerImageView;
        TextView badgerImageView1;
        TextView tv_createTime;
        public ViewHolder(View itemView) {
            super(itemView);
            this.iv_icon = (ImageView) itemView.findViewById(R.id.iv_icon);
            this.tv_name = (TextView) itemView.findViewById(R.id.tv_name);
            this.tv_program=(TextView)itemView.findViewById(R.id.tv_program);
            this.tv_content = (TextView) itemView.findViewById(R.id.tv_content);
            this.tv_type = (TextView) itemView.findViewById(R.id.tv_type);
            this.tv_createTime = (TextView) itemView.findViewById(R.id.tv_time);
            this.badgerImageView = (TextView) itemView.findViewById(R.id.layout_msg_badger);
            this.badgerImageView1 = (TextView) itemView.findViewById(R.id.layout_msg_badger1);
        }
    }
    /**
     * Changes the enabled state of the type, name and content texts. changeStates disables them
     * for statuses 3, 6 and 7, and bindNormal re-enables them on every bind.
     */
    private void setEnabled(ViewHolder holder,boolean enabled){
        holder.tv_type.setEnabled(enabled);
        holder.tv_name.setEnabled(enabled);
        holder.tv_content.setEnabled(enabled);
    }
    /**
     * Replaces the row's content text according to the session status and then writes the given
     * label into tv_type. Example: a type 4 session in status 7 from sender A becomes "You
     * declined A's consultation request" in Chinese, with the row disabled. Statuses with no case,
     * and status 2 for types other than 3 and 4, keep the HTML content set in bindNormal.
     */
    private void changeStates(ViewHolder viewHolder, SessionInfo sessionInfo, String type) {
        setEnabled(viewHolder,true);
        switch (sessionInfo.getSessionStatus()) {
            // Status 1 means a newly started session: type 3 reads as a doctor interview the
            // doctor started, and every other type as an incoming online consultation.
            case 1:
                if (sessionInfo.getSessionType() == 3) {
                    viewHolder.tv_content.setText("您对" + sessionInfo.getSenderName() + "发起了医生专访");
                } else {
                    viewHolder.tv_content.setText(sessionInfo.getSenderName() + "向您发来了在线咨询");
                }
                break;
            case 2:
                if (sessionInfo.getSessionType() == 3) {
                    viewHolder.tv_content.setText("您对" + sessionInfo.getSenderName() + "发起了医生专访");
                } else if (sessionInfo.getSessionType() == 4) {
                    viewHolder.tv_content.setText("您的会员" + sessionInfo.getSenderName() + "向您发来了一份会诊咨询");
                }
                break;
            case 3:
                setEnabled(viewHolder,false);
                if (sessionInfo.getSessionType() == 4) {
                    viewHolder.tv_content.setText("尊敬的医生，本次线下会诊服务已完结，本次会诊费用可立即提取，如需帮助，可联系助手！");
                }
                break;
            case 7:
                setEnabled(viewHolder,false);
                if (sessionInfo.getSessionType() == 4) {
                    viewHolder.tv_content.setText("您拒绝了" + sessionInfo.getSenderName() + "的会诊咨询");
                }
                break;
            case 8:
                viewHolder.tv_content.setText("您已接受了本次会诊咨询，等待用户确认支付");
                break;
            case 9:
                viewHolder.tv_content.setText("尊敬的医生，您的会员已完成支付，助手会尽快与您联系确认相关适宜！");
                break;
            case 5:
                viewHolder.tv_content.setText("核审中");
                break;
            case 6:
                setEnabled(viewHolder,false);
                viewHolder.tv_content.setText("核审未能通过");
                break;
            default:
                break;
        }
        viewHolder.tv_type.setText(type);
    }

    /**
     * The listener is read at click time, so setting it after rows are bound still takes effect.
     */
    public void setOnItemClickListener(OnItemClickLitener l) {
        mOnItemClickListener = l;
    }
}
