/*
 * Binds SessionInfo rows for the team message list into RecyclerView items. A caller feeds pages
 * through notifyDataChanged, and bindNormal fills each row's name, time, content, type label,
 * avatar, doctor badge and unread count. chageStates then overrides the content text and enabled
 * state by session status. Taps go to the OnItemClickLitener set through setOnItemClickListener,
 * while a long press may open a confirm dialog whose delete button calls removereadMessage, which
 * drops the row locally only after the server request succeeds.
 */
package com.obribex.doctor.ui.adapter;

import android.content.Context;
import android.content.DialogInterface;
import android.content.res.ColorStateList;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.obribex.commons.common.adapter.RecyclerArrayAdapter;
import com.obribex.commons.database.EBDBManager;
import com.obribex.commons.database.SessionInfo;
import com.obribex.commons.imagepipeline.ImagePipelineConfigFactory;
import com.obribex.commons.protocol.ReqCallBack;
import com.obribex.commons.protocol.ReqEnum;
import com.obribex.commons.protocol.ReqManager;
import com.obribex.commons.task.TaskManager;
import com.obribex.commons.ui.EBBaseActivity;
import com.obribex.commons.util.DateUtil;
import com.obribex.commons.util.ToastUtil;
import com.obribex.commons.listener.OnItemClickLitener;
import com.obribex.commons.widget.zxshizhefei.mvc.IDataAdapter;
import com.obribex.doctor.R;
import com.lidroid.xutils.http.RequestParams;

import java.util.ArrayList;

/**
 * 我的团队-adapter
 *
 */
public class SessionTeamAdapter extends RecyclerArrayAdapter<SessionInfo, SessionTeamAdapter.ViewHolder> implements IDataAdapter<ArrayList<SessionInfo>> {

    /**
     * May be null, in which case row taps do nothing.
     */
    OnItemClickLitener  mOnItemClickListener;
    public static class ViewHolder extends RecyclerArrayAdapter.ViewHolder {
        ImageView iv_icon;
        TextView tv_name;
        TextView tv_content;
        TextView tv_type;
        TextView tv_createTime;
        TextView bageImageView;
        TextView doctorName;
        TextView tv_program;
        /**
         * Original text colors captured at construction, so a row recycled after showing the white
         * "awaiting acceptance" style can get its normal colors back.
         */
        ColorStateList doctorNameColors;

        public ViewHolder(View view) {
            super(view);
            iv_icon = (ImageView) view.findViewById(R.id.iv_icon);
            tv_name = (TextView) view.findViewById(R.id.tv_name);
            tv_content = (TextView) view.findViewById(R.id.tv_content);
            tv_type = (TextView) view.findViewById(R.id.tv_type);
            tv_createTime = (TextView) view.findViewById(R.id.tv_time);
            bageImageView = (TextView) view.findViewById(R.id.layout_msg_badger);
            doctorName= (TextView)view.findViewById(R.id.doctorName);
            doctorNameColors = doctorName.getTextColors();
            tv_program= (TextView)view.findViewById(R.id.tv_program);

        }
    }


    /**
     * Header and footer are turned off, so every position is a normal session row.
     */
    public SessionTeamAdapter(Context context) {
        this.context = context;
        mInflater = LayoutInflater.from(context);
        setHasFooter(false);
        setHasHeader(false);
    }

    /**
     * With isRefresh the list from getData() is cleared before appending, otherwise the page is
     * added to the end; for example 10 rows plus 5 new ones gives 5 after a refresh and 15 after a
     * load-more.
     */
    @Override
    public void notifyDataChanged(ArrayList<SessionInfo> data, boolean isRefresh) {
        ArrayList<SessionInfo> sessionList = getData();
        if (isRefresh) {
            sessionList.clear();
        }
        sessionList.addAll(data);
        notifyDataSetChanged();

    }

    public boolean isEmpty(){
        return getData().isEmpty();
    }
    @Override
    public ViewHolder createNormal(ViewGroup parent) {
        return new ViewHolder(mInflater.inflate(R.layout.item_teammessage_center, parent, false));
    }

    @Override
    public void bindNormal(ViewHolder holder, final int position) {
        final SessionInfo modle = getItem(position);
        String name = modle.getSenderName();
        if(!TextUtils.isEmpty(name)){
            // Names longer than four characters are cut to the first four plus "..", so "ABCDEFG"
            // shows as "ABCD..".
            if(name.length()>4) {
                holder.tv_name.setText(name.substring(0, 4)+"..");
            }else{
                holder.tv_name.setText(name);
            }
        }else{
            holder.tv_name.setText(name);
        }
        long latestDate = modle.getLastModifyTime();
        String dealDate = DateUtil.dealMessageCenterDate(latestDate, context);
        holder.tv_createTime.setText(dealDate);
        int sessionType = modle.getSessionType();
        String content = modle.getContent();
        // Content is trimmed and rendered as HTML; a null or empty content clears the text so a
        // recycled row does not keep old content.
        if (!TextUtils.isEmpty(content)) {
            CharSequence trim_content = Html.fromHtml(content.trim());
            holder.tv_content.setText(trim_content);
        } else {
            holder.tv_content.setText("");
        }
        // Defaults that the switch below may change: type label visible, program view hidden, text
        // views enabled.
        holder.tv_type.setVisibility(View.VISIBLE);
        holder.tv_program.setVisibility(View.GONE);
        setEnabled(holder,true);
        switch (sessionType) {
            // Type 18 is labelled rehabilitation plan and, like type 16, also shows the program
            // view.
            case 18:
                String planName = "康复方案";
                holder.tv_program.setVisibility(View.VISIBLE);
                setImageState(holder, modle, planName);
                chageStates(holder, modle);
                break;
            case 15:
                String assessment = "评估";
                setImageState(holder, modle, assessment);
                chageStates(holder, modle);
                break;
            case 16: //在线咨询
                String inquiry = "在线咨询";
                holder.tv_program.setVisibility(View.VISIBLE);
                setImageState(holder, modle, inquiry);
                chageStates(holder, modle);
                break;
            // Type 23 uses the same online consultation label as 16 but keeps the program view
            // hidden.
            case 23:
                String treatment = "在线咨询";
                setImageState(holder, modle, treatment);
                chageStates(holder, modle);
                break;
            // Type 22 is a group chat: fixed group icon instead of a sender avatar, and the doctor
            // badge is hidden below.
            case 22:
                holder.tv_type.setText("群聊");
                ImagePipelineConfigFactory.disDefaultPlayAvatar(holder.iv_icon,R.drawable.icon_team_group);
                chageStates(holder, modle);
                break;
            default:
                break;

        }
        //-1:待接单
        int sessionStatus = modle.getSessionStatus();
        if (sessionType == 22){
            holder.doctorName.setVisibility(View.GONE);
        }else{
            holder.doctorName.setVisibility(View.VISIBLE);
            // Status -1 shows an "awaiting acceptance" badge with white text on a green
            // background.
            if (sessionStatus==-1){
                holder.doctorName.setText("待接单");
                holder.doctorName.setTextColor(context.getResources().getColor(R.color.white));
                holder.doctorName.setBackgroundResource(R.drawable.green_corner);
            }else{
                // For other statuses the badge shows the serving doctor's name, hidden when there
                // is none, and the saved colors replace any white set by an earlier -1 bind.
                if (TextUtils.isEmpty(modle.getServiceDoctorName())) {
                    holder.doctorName.setVisibility(View.GONE);
                } else {
                    holder.doctorName.setText(modle.getServiceDoctorName());
                }
                holder.doctorName.setTextColor(holder.doctorNameColors);
                holder.doctorName.setBackgroundResource(R.drawable.gray_corner);
            }
        }
        // Hidden first so a recycled row does not keep an earlier count; shown only for a positive
        // unread number.
        holder.bageImageView.setVisibility(View.GONE);
        if (modle.getUnReadNum() > 0) {
            holder.bageImageView.setVisibility(View.VISIBLE);
            holder.bageImageView.setText(""+modle.getUnReadNum());
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
                                               @Override
                                               public void onClick(View view) {
                                                   // Reports the position captured at bind time.
                                                   if(mOnItemClickListener != null)
                                                       mOnItemClickListener.onItemClick(view, position);
                                               }
                                           }
        );

        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // The dialog is shown only when the context is an EBBaseActivity; every path
                // returns true, so the long press is always consumed.
                final SessionInfo modle = getItem(position);
                if (context instanceof EBBaseActivity) {
                    final EBBaseActivity baseActivity = (EBBaseActivity) context;
                    // 部分类型或状态的会话不允许删除
                    switch (modle.getSessionType()) {
                        // Types 11, 12 and 13 can't be deleted while in status 1 or 2, and types
                        // 5, 6, 7 and -1 can't be deleted at all; these return without a dialog.
                        case 11:
                        case 12:
                        case 13:
                            if (modle.getSessionStatus() == 1
                                    || modle.getSessionStatus() == 2) {
                                return true;
                            }
                            break;
                        case 5:
                        case 6:
                        case 7:
                        case -1:
                            return true;
                        default:
                            break;
                    }
                    // Cancel only dismisses the dialog; delete starts the server request.
                    baseActivity.showDialog("确认删除", "温馨提示", "取消", "删除", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            baseActivity.dismissDialog();
                        }
                    }, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            removereadMessage(modle);
                        }
                    });

                }
                return true;
            }
        });
    }

    /**
     * 删除服务器通知此状态的消息 无论什么状态的都走删除变成已读接口
     */
    private void removereadMessage(final SessionInfo modle) {
        // The server is told which session to remove through the sessionId query parameter.
        RequestParams requestParams = new RequestParams();
        requestParams.addQueryStringParameter("sessionId", modle.getSessionId());
        ReqManager.getInstance(context).sendRequest(ReqEnum.RemoveMessage, new ReqCallBack<ArrayList<ReqCallBack.Void>>() {
            @Override
            public void onReqSuccess(ArrayList<ReqCallBack.Void> result, String message) {
                //删除数据库
                EBDBManager.getInstance(context).deleteSessionInfo(modle);
                //删除列表
                remove(modle);
                TaskManager.getInstance(context).updateMsgReadFromNETAndDB(modle.getSessionId(), modle.getSessionType());
                notifyDataSetChanged();
            }

            @Override
            public void onReqFailed(String message) {
                ToastUtil.toastShortShow(context, "删除失败");
            }
        }, requestParams);
    }

    /**
     * 设置头像和类型
     */
    private void setImageState(ViewHolder holder, SessionInfo modle, String typeString) {
        holder.tv_type.setText(typeString);
        String imageUrl = modle.getSenderHeadUrl();
        if (!TextUtils.isEmpty(imageUrl)) {
            ImagePipelineConfigFactory.disPlayAvatar(holder.iv_icon, imageUrl);
        } else {
            ImagePipelineConfigFactory.disDefaultPlayAvatar(holder.iv_icon);
        }
    }

    private void setEnabled(ViewHolder holder,boolean enabled){
        holder. tv_type.setEnabled(enabled);
        holder.tv_name.setEnabled(enabled);
        holder.tv_content.setEnabled(enabled);
    }

    /**
     * 根据状态设置显示内容
     */
    private void chageStates(ViewHolder holder, SessionInfo modle) {
         setEnabled(holder,true);
        switch (modle.getSessionStatus()) {
            case 1:
                // Status 1 with no content shows a placeholder saying the user sent a help request
                // (types 11 and 12) or an inquiry (all other types).
                if (TextUtils.isEmpty(modle.getContent())) {
                    if (modle.getSessionType() == 12 ||
                            modle.getSessionType() == 11) {
                        holder.tv_content.setText("您向" + modle.getSenderName() + "发起了一份求助");
                    } else {
                        holder.tv_content.setText("您向" + modle.getSenderName() + "发起了一份问诊");
                    }
                }
                break;
            // Statuses 2 and 3 change the text only for type 4.
            case 2:
                if (modle.getSessionType() == 4) {
                    holder.tv_content.setText("申请已提交，等待审核中");
                }
                break;
            case 3:
                // Statuses 3, 4, 6 and 7 disable the text views.
                setEnabled(holder,false);
                if (modle.getSessionType() == 4) {
                    holder.tv_content.setText("尊敬的用户，您的线下会诊服务已完结，祝您身体早日康复，如需帮助，可联系助手！");
                }
                break;
            case 4:
                setEnabled(holder,false);
                break;
            // Statuses 5 to 9 always replace the content with a fixed message: under review,
            // rejected by review, refused by the invited doctor, confirm payment, payment
            // received.
            case 5:
                holder.tv_content.setText("申请已提交，等待审核中");
                break;
            case 6:
                setEnabled(holder,false);
                holder.tv_content.setText(
                        "很抱歉，您发起的会诊申请，审核未能通过，请确认您填写的申请 信息是否完整准确，如需帮助，请联系我们医本小秘书，谢谢！");
                break;
            case 7:
                setEnabled(holder,false);
                holder.tv_content.setText("很抱歉，您邀请的医生拒绝了您的线下会诊，您可以找另外的医生进行会诊申请，也可以向我们医本小秘书寻求帮助！");
                break;
            case 8:
                holder.tv_content.setText("您的会诊申请已成功，请确认支付！");
                break;
            case 9:
                holder.tv_content.setText("支付已成功，等待客服与您联系！");
                break;
            default:
                break;
        }
    }

    public void setOnItemClickListener(OnItemClickLitener onItemClickListener){
        this.mOnItemClickListener = onItemClickListener;
    }

}
