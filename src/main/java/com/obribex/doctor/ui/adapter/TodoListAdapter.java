/*
 * Backs a list of to-do rows, one per title in strings, each showing a title, a summary line, an
 * unread badge and an icon. Titles come from setDatas and per-category counts from setTodo, and
 * neither call refreshes the list, so the caller must notify the adapter afterwards. getView
 * reuses row views through a ViewHolder stored in the view's tag. reset picks the icon, summary
 * and badge by position, so the titles must follow the fixed order the switch expects for
 * positions 0 to 6. Row 6 loads its avatar from a cache query, and every other row uses a bundled
 * drawable.
 */
package com.obribex.doctor.ui.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.obribex.commons.imagepipeline.ImagePipelineConfigFactory;
import com.obribex.commons.protocol.ReqEnum;
import com.obribex.commons.task.CacheStrGetTask;
import com.obribex.commons.task.TaskManager;
import com.obribex.doctor.R;
import com.obribex.doctor.ui.entity.EBNick;
import com.obribex.doctor.ui.entity.EBTodo;
import com.obribex.doctor.ui.widget.CustomTodolistView;

/**
 * The suppression covers the String.format calls below, which format counts with the device's
 * default locale.
 */
@SuppressLint("DefaultLocale")
public class TodoListAdapter extends BaseAdapter {

    private Context context;

    /**
     * While this is null, rows 0 to 5 show a "none" summary built from their title, row 6 shows
     * its fixed prompt, and no badge appears.
     */
    private EBTodo todo;

    private String[] strings;

    public TodoListAdapter(Context context) {
        this.context = context;
    }

    public void setTodo(EBTodo todo) {
        this.todo = todo;
    }

    public void setDatas(String[] strings) {
        this.strings = strings;
    }

    @Override
    public int getCount() {
        // With no titles set the adapter reports zero rows, so the list asks for no positions in a
        // null array.
        return strings != null ? strings.length : 0;
    }

    @Override
    public Object getItem(int position) {
        return strings[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            // Inflating with no parent drops the layout_ attributes on the row's root element.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_tolist_view, null);
            holder.bindView(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Every row is refilled on each call, because a recycled view still holds the previous
        // position's title, summary and badge.
        holder.reset(position);
        return convertView;
    }

    class ViewHolder {

        public CustomTodolistView customTolistView;

        public void bindView(View view) {
            customTolistView = (CustomTodolistView) view.findViewById(R.id.todolist_view);
        }


        public void reset(int position) {
            boolean showBadger = true;
            int defaultResid = R.drawable.todolist_vip_advice;
            String title = strings[position];
            customTolistView.getTopInfoTV().setText(title);
            String info = "";
            switch (position) {
                case 0: //vip会员咨询
                    defaultResid = R.drawable.todolist_vip_advice;
                    if (todo == null) {
                        info = String.format("暂无%s", title);
                        showBadger = false;
                        break;
                    }
                    int memberConsultation = todo.getMemberConsultation();
                    // For example, with 3 member consultations the summary is the count message
                    // with 3 inserted. With 0 it falls back to the "none" text built from the
                    // title. The badge follows the member unread count, not this total.
                    info = memberConsultation > 0 ? String.format("您有%d个正在进行的会员咨询", memberConsultation) : String.format("暂无%s", title);
                    showBadger = todo.getMemberUnreadCount() > 0;
                    break;
                case 1: //大众咨询
                    defaultResid = R.drawable.todolist_public_advice;
                    if (todo == null) {
                        info = String.format("暂无%s", title);
                        showBadger = false;
                        break;
                    }
                    int massConsultation = todo.getMassConsultation();
                    info = massConsultation > 0 ? String.format("您有%d个正在进行的大众咨询", massConsultation) : String.format("暂无%s", title);
                    showBadger = todo.getMassUnreadCount() > 0;
                    break;
                case 2: //医生咨询
                    defaultResid = R.drawable.todolist_doctor_advice;
                    if (todo == null) {
                        info = String.format("暂无%s", title);
                        showBadger = false;
                        break;
                    }
                    showBadger = todo.getDoctorUnreadCount() > 0;
                    int doctorConsultation = todo.getDoctorConsultation();
                    info = doctorConsultation > 0 ? String.format("您有%d个正在进行的医生咨询", doctorConsultation) : String.format("暂无%s", title);
                    break;
                case 3: //线下会诊
                    defaultResid = R.drawable.todolist_doctor_offline;
                    if (todo == null) {
                        info = String.format("暂无%s", title);
                        showBadger = false;
                        break;
                    }
                    int offlineConsultation = todo.getOfflineConsultation();
                    info = offlineConsultation > 0 ? String.format("您有%d个线下会诊", offlineConsultation) : String.format("暂无%s", title);
                    showBadger = todo.getUnReadOfflineConsultation() > 0;
                    break;
                case 4: //随访提醒
                    defaultResid = R.drawable.todolist_followup_view;
                    if (todo == null) {
                        info = String.format("暂无%s", title);
                        showBadger = false;
                        break;
                    }
                    int fellowUp = todo.getFellowUp();
                    info = fellowUp > 0 ? String.format("您有%d个正在进行的会员专访", fellowUp) : String.format("暂无%s", title);
                    showBadger = todo.getFollowUpUnreadCount() > 0;
                    break;
                case 5: //提醒
                    defaultResid = R.drawable.todolist_notify_view;
                    if (todo == null) {
                        info = String.format("暂无%s", title);
                        showBadger = false;
                        break;
                    }
                    int msgs = todo.getMsgs();
                    info = msgs > 0 ? String.format("您有%d个%s", msgs, title) : String.format("暂无%s", title);
                    // Here the badge follows the message count itself rather than a separate
                    // unread count.
                    showBadger = msgs > 0;
                    break;
                case 6: //答疑解惑
                    defaultResid = R.drawable.todolist_msg_view;
                    if (todo == null) {
                        info = "答疑解惑点这里";
                        showBadger = false;
                        break;
                    }
                    showBadger = todo.getNickUnreadCount() > 0;
                    // This row never shows a count. Its summary only switches between the
                    // new-message text and the fixed prompt, depending on whether there are unread
                    // nick messages.
                    info = showBadger ? "您有一条新消息" : "答疑解惑点这里";
                    break;
                default:
                    showBadger = false;
                    break;
            }
            customTolistView.getBadgerView().setVisibility(showBadger ? View.VISIBLE : View.GONE);
            customTolistView.getBottomInfoTV().setText(info);
            // The secretary avatar arrives through a cache callback keyed by the QUERYSECTRETARY
            // action name. A null cache result or a null photo URL falls back to the secdefautlog
            // drawable.
            if (position == 6) { //秘书
                TaskManager.getInstance(context).queryCache(ReqEnum.QUERYSECTRETARY.actionName, new CacheStrGetTask.CacheStringListener<EBNick>() {
                    @Override
                    public void onCacheStringFinish(EBNick data) {
                        if (data != null) {
                            String photoUrl = data.getPhotoUrl();
                            if (photoUrl != null) {
                                ImagePipelineConfigFactory.disPlayAvatar(customTolistView.getLeftIV(), photoUrl);
                            } else {
                                ImagePipelineConfigFactory.disDefaultPlayAvatar(customTolistView.getLeftIV(), R.drawable.secdefautlog);
                            }
                        } else {
                            ImagePipelineConfigFactory.disDefaultPlayAvatar(customTolistView.getLeftIV(), R.drawable.secdefautlog);
                        }
                    }
                });
            } else {
                // Other rows use the drawable chosen in the switch, which also replaces any avatar
                // left on a recycled view.
                ImagePipelineConfigFactory.disDefaultPlayAvatar(customTolistView.getLeftIV(), defaultResid);
            }
        }
    }
}
