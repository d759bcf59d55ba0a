/*
 * Renders system messages in a RecyclerView and picks a row layout from each message's msgType and
 * status. Types 2, 3 and 9 with status -1 get accept and refuse buttons. Those types with any
 * other status, and type 4, get a single status or detail button, and every other message is a
 * plain row. Data pages arrive through notifyDataChanged; the buttons confirm through a dialog on
 * the hosting SystemMessagesActivity, post the choice through MessageApi, and on success ask the
 * activity to reload. gotoHuihua reads a session from the local database on a background task and
 * then opens the matching screen.
 */
package com.obribex.doctor.ui.adapter;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.obribex.commons.common.adapter.RVViewHolder;
import com.obribex.commons.common.adapter.RecyclerArrayAdapter;
import com.obribex.commons.database.EBDBManager;
import com.obribex.commons.database.EBSystemCache;
import com.obribex.commons.database.SessionInfo;
import com.obribex.commons.datacache.SettingUtil;
import com.obribex.commons.task.TaskManager;
import com.obribex.commons.ui.EBBaseActivity;
import com.obribex.commons.util.ToastUtil;
import com.obribex.commons.widget.zxshizhefei.mvc.IDataAdapter;
import com.obribex.doctor.R;
import com.obribex.doctor.api.MessageApi;
import com.obribex.doctor.ui.activity.HealthEvaluateActivity;
import com.obribex.doctor.ui.activity.SystemMessagesActivity;
import com.obribex.doctor.ui.activity.inquiry.InquiryActivity;
import com.obribex.doctor.ui.entity.doctorteam.BusinessOperationModle;
import com.imhuayou.task.Task;
import com.imhuayou.task.TaskPriority;

import java.util.ArrayList;

public class SystemMessagesAapter extends RecyclerArrayAdapter<EBSystemCache, SystemMessagesAapter.ViewHolder> implements IDataAdapter<ArrayList<EBSystemCache>> {
    /**
     * View type for messages still waiting for an answer; onCreateViewHolder gives it the layout
     * with both buttons, and bindNormal wires accept and refuse for it.
     */
    private final int hasbt = 111;
    /**
     * View type for answered messages of types 2, 3 and 9, and for type 4; bindNormal uses only
     * bt_access here, as a status label or a detail link.
     */
    private final int hasrequest = 112;
    /**
     * Supplied by the caller and used for both the accept and the refuse call.
     */
    MessageApi mMessageApi;

    /**
     * The context is later cast to SystemMessagesActivity in the button handlers and to
     * EBBaseActivity in gotoHuihua, so it has to be such an activity.
     */
    public SystemMessagesAapter(Context mcontext, MessageApi mMessageApi) {

        mInflater = LayoutInflater.from(mcontext);
        context = mcontext;
        this.mMessageApi = mMessageApi;
    }

    /**
     * isRefresh true clears the current rows before adding, so a refresh replaces the list; false
     * appends the page after the existing rows. The whole list is redrawn either way.
     */
    @Override
    public void notifyDataChanged(ArrayList<EBSystemCache> systemMes, boolean isRefresh) {
        ArrayList<EBSystemCache> datas = getData();
        if (isRefresh) datas.clear();
        datas.addAll(systemMes);
        notifyDataSetChanged();
    }

    @Override
    public boolean isEmpty() {
        return getData().isEmpty();
    }


    @Override
    public SystemMessagesAapter.ViewHolder createFooter(ViewGroup parent) {
        return new ViewHolder(mInflater.inflate(R.layout.list_footer, parent, false));
    }

    /**
     * Fills the text fields for every message row, then wires behaviour by view type: 1002 rows
     * get no handlers, hasbt rows get confirmed accept and refuse actions, and hasrequest rows
     * show a status label or a detail link.
     */
    @Override
    public void bindNormal(SystemMessagesAapter.ViewHolder normalHolder, int position) {
        final EBSystemCache dto = getItem(position);

        normalHolder.tv_title.setText(dto.getSysMsgTitle());
        // Null content is shown as an empty string, so a recycled row does not keep an earlier
        // message's text.
        if (dto.getSysMsgContent() != null)
            normalHolder.tv_content.setText(dto.getSysMsgContent().trim());
        else
            normalHolder.tv_content.setText("");
        normalHolder.tv_Time.setText(dto.getSendTime());


        int type = getItemViewType(position);
        // Holders are recycled, so a row click listener left by an earlier type-3 row has to be
        // cleared before this row decides whether it needs one.
        normalHolder.getItemView().setOnClickListener(null);
        final Integer msgType = dto.getMsgType();
        switch (type) {
            case 1002:
                break;
            case hasbt:
                // Pending type-3 rows open their conversation on tap even before they are
                // accepted.
                if (dto.getMsgType() == 3) {
                    normalHolder.getItemView().setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            gotoHuihua(dto.getMsgTypeId());
                        }
                    });
                }
                // One request object is shared by both buttons of this row; each button sets
                // status just before sending, 1 for accept and 0 for refuse.
                final BusinessOperationModle modle = new BusinessOperationModle();
                modle.sysMsgId = dto.getSysMsgId();
                normalHolder.bt_access.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // Default confirmation text; a type-2 message gets the one-team warning
                        // instead when SettingUtil.getDoctorIdentify() returns true.
                        String message = "您确定要接受吗?";
                        if (dto.getMsgType() == 2 && SettingUtil.getDoctorIdentify()) {
                            message = "您只能加入一个团队,确认要加入?";
                        }
                        ((SystemMessagesActivity) context).showDialog(message,
                                "提示", "确定", "取消", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {

                                        modle.status = 1;
                                        // On success the activity reloads the list, so this row
                                        // comes back with its new status and is rebound as a
                                        // hasrequest row; type 3 also opens its conversation.
                                        mMessageApi.setSystMessageBusinessOperation(modle, new RpcServiceDoctorCallbackAdapter<String>(context) {
                                            @Override
                                            public void success(String o) {
                                                ((SystemMessagesActivity) context).loadDataFromNet();
                                                if (dto.getMsgType() == 3) {
                                                    gotoHuihua(dto.getMsgTypeId());
                                                }
                                            }

                                            @Override
                                            public void failed(String code, String msg) {
                                                // The base callback handles the failure first. Code
                                                // "-279" on a type-3 message sets the local status
                                                // to 2, and the redraw then maps the row to
                                                // hasrequest and labels it as closed.
                                                super.failed(code, msg);
                                                if (dto.getMsgType() == 3 && code.equals("-279")) {
                                                    dto.setStatus(2);
                                                    notifyDataSetChanged();
                                                }
                                            }
                                        });
                                    }
                                }, null);

                    }
                });
                normalHolder.bt_refuse.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ((SystemMessagesActivity) context).showDialog("您确定要拒绝吗?", "提示", "确定", "取消",
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {

                                        // Refuse sends status 0 on the same request object the
                                        // accept button uses.
                                        modle.status = 0;
                                        mMessageApi.setSystMessageBusinessOperation(modle, new RpcServiceDoctorCallbackAdapter<String>(context) {
                                            @Override
                                            public void success(String o) {
                                                ((SystemMessagesActivity) context).loadDataFromNet();
                                            }

                                            @Override
                                            public void failed(String code, String msg) {
                                                // Same failure handling as the accept path.
                                                super.failed(code, msg);
                                                if (dto.getMsgType() == 3 && code.equals("-279")) {
                                                    dto.setStatus(2);
                                                    notifyDataSetChanged();
                                                }
                                            }
                                        });
                                    }
                                }, null);


                    }
                });
                break;
            case hasrequest:
                // Answered rows turn bt_access into a gray label chosen by status 0, 1 or 2, with
                // no click listener.
                if (msgType == 2 || msgType == 3 || msgType == 9) {

                    final  Integer status = dto.getStatus();
                    normalHolder.bt_access.setBackgroundResource(R.drawable.gray_corner);
                    if (status == 0) {
                        normalHolder.bt_access.setText("已拒绝");
                        normalHolder.bt_access.setOnClickListener(null);
                    } else if (status == 1) {
                        normalHolder.bt_access.setText("已接受");
                        normalHolder.bt_access.setOnClickListener(null);
                    } else if (status == 2) {
                        normalHolder.bt_access.setText("已关闭");
                        normalHolder.bt_access.setOnClickListener(null);
                    }

                } else if (msgType == 4) {

                    // Type-4 rows show a green detail button that opens the conversation named by
                    // msgTypeId.
                    normalHolder.bt_access.setBackgroundResource(R.drawable.green_corner);
                    normalHolder.bt_access.setText("查看详情");
                    normalHolder.bt_access.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            gotoHuihua(dto.getMsgTypeId());


                        }
                    });

                }

                break;
        }
    }

    /**
     * An empty id does nothing. The session lookup runs on the TaskManager executor at UI_TOP
     * priority, and navigation happens in onPostExecute with the found SessionInfo.
     */
    private void gotoHuihua(final String msgTypeId) {
        if (!TextUtils.isEmpty(msgTypeId)) {
            Task<Object, String, SessionInfo> task = new Task<Object, String, SessionInfo>() {
                @Override
                protected SessionInfo doInBackground(Object... params) {

                    // Looks up the locally stored session whose id equals the message's msgTypeId.
                    return EBDBManager.getInstance(context).getSessionInfoBySId(msgTypeId);
                }

                @Override
                protected void onPostExecute(SessionInfo sessionInfo) {
                    super.onPostExecute(sessionInfo);

                    if (sessionInfo != null) {
                        int sessiontype = sessionInfo.getSessionType();

                        Bundle bundle = new Bundle();
                        // Session type 15 opens HealthEvaluateActivity through the base activity
                        // helper; every other type starts InquiryActivity with a fuller bundle.
                        if (sessiontype == 15) {//跳转到 健康分析界面

                            bundle.putString("name", sessionInfo.getSenderName());
                            bundle.putString("sessionId", sessionInfo.getSessionId());
                            bundle.putInt("chatType", 15);
                            // isfinish is true only when the session status is 3.
                            bundle.putBoolean("isfinish", (sessionInfo.getSessionStatus() == 3));
                            ((EBBaseActivity) context).turnToNextActivity(HealthEvaluateActivity.class, bundle);

                        } else {//跳转到 问诊界面
                            bundle.putString("name", sessionInfo.getSenderName());
                            bundle.putInt("status", sessionInfo.getSessionStatus());
                            bundle.putBoolean("isfinish", (sessionInfo.getSessionStatus() == 3));
                            bundle.putString("sessionId", sessionInfo.getSessionId());
                            bundle.putInt("chatType", sessionInfo.getSessionType());
                            bundle.putString("senderId", sessionInfo.getSenderId());
                            bundle.putString("img_url", sessionInfo.getSenderHeadUrl());
                            bundle.putString("teamid", sessionInfo.getDoctorTeamId());
                            // hasmsg is put only when the unread count is above zero; otherwise
                            // the key is absent from the bundle.
                            if (sessionInfo.getUnReadNum() > 0) {
                                bundle.putBoolean("hasmsg", true);
                            }
                            Intent i = new Intent(context, InquiryActivity.class);
                            i.putExtras(bundle);
                            context.startActivity(i);
                        }

                    } else {
                        // A session missing from the database shows a toast that points to the
                        // team list on the home page, and nothing is opened.
                        ToastUtil.toastShortShow(context, "未查找到该会话，请到首页团队查看");
                        return;
                    }


                }
            };

            task.setPriority(TaskPriority.UI_TOP);
            task.executeOnExecutor(TaskManager.getExecutor());
        }
    }

    @Override
    public SystemMessagesAapter.ViewHolder createNormal(ViewGroup parent) {
        return new ViewHolder(mInflater.inflate(R.layout.item_system_messages, parent, false));
    }

    @Override
    public int getItemCount() {
        // Counts only data items, so every position passed to getItemViewType is looked up with
        // getItem.
        return super.getDataCount();
    }

    @Override
    public SystemMessagesAapter.ViewHolder createNoDate(ViewGroup parent) {
        return new ViewHolder(mInflater.inflate(R.layout.item_recyclerview_nodata, parent, false));
    }

    @Override
    public SystemMessagesAapter.ViewHolder createHeader(ViewGroup parent) {
        return null;
    }

    /**
     * The two button types get their own layouts, 1000 to 1003 go to the header, no-data, normal
     * and footer creators, and any other type falls back to the normal row.
     */
    @Override
    public SystemMessagesAapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        SystemMessagesAapter.ViewHolder holder = null;

        switch (viewType) {
            case hasbt:
                holder = new ViewHolder(mInflater.inflate(R.layout.item_system_messages_hasbt, parent, false));
                break;
            case hasrequest:
                holder = new ViewHolder(mInflater.inflate(R.layout.item_system_messages_hasrequest, parent, false));
                break;
            case 1000:
                holder = createHeader(parent);
                break;
            case 1001:
                holder = createNoDate(parent);
                break;
            case 1002:
                holder = createNormal(parent);
                break;
            case 1003:
                holder = createFooter(parent);
                break;

            default:
                holder = createNormal(parent);
                break;
        }
        return holder;
    }


    /**
     * hasbt and hasrequest fall to the default branch, so every message row binds through
     * bindNormal, which switches on the type again.
     */
    @Override
    public void onBindViewHolder(SystemMessagesAapter.ViewHolder holder, int position) {
        int type = getItemViewType(position);
        switch (type) {
            case 1000:
                bindHeader(holder, position);
                break;
            case 1001:
                bindNoDate(holder, position);
                break;
            case 1002:
                bindNormal(holder, position);
                break;
            case 1003:
                bindFooter(holder, position);
                break;
            default:
                bindNormal(holder, position);
                break;
        }
    }

    /**
     * Example: msgType 3 with status -1 gives hasbt, and the same message with status 1 gives
     * hasrequest. msgType 4 gives hasrequest whatever its status, and msgType null or 5 gives
     * 1002.
     */
    @Override
    public int getItemViewType(int position) {

        EBSystemCache dto = getItem(position);
        Integer type = dto.getMsgType();
        if (type == null)
            return 1002;
        if (type == 2 || type == 3 || type == 9) {
            if (dto.getStatus() == -1)
                return hasbt;
            else {
                return hasrequest;
            }
        } else if (type == 4) {
            return hasrequest;
        } else {
            return 1002;
        }
    }

    /**
     * findViewById yields null for a view that a layout lacks, so bindNormal reads the buttons
     * only in the hasbt and hasrequest branches.
     */
    public class ViewHolder extends RVViewHolder {
        TextView tv_title, tv_content, tv_Time;
        Button bt_access, bt_refuse;

        public ViewHolder(View itemView) {
            super(itemView);
            tv_title = (TextView) itemView.findViewById(R.id.tv_title);
            tv_content = (TextView) itemView.findViewById(R.id.tv_content);
            tv_Time = (TextView) itemView.findViewById(R.id.tv_time);
            bt_access = (Button) itemView.findViewById(R.id.bt_access);
            bt_refuse = (Button) itemView.findViewById(R.id.bt_refuse);

        }
    }

}
