/*
 * Builds and shows a message notification whose tap target depends on the message content.
 * displayNotificationMessage parses content as JSON, picks an intent from its type field and wraps
 * it in a PendingIntent. It then inflates a custom view with the title, message and current time,
 * and passes everything to c.a or c.b depending on isHeadUp. It fills the inherited
 * mNotificationIntent and mPendingIntent and reads the inherited context.
 */
package com.obribex.doctor.ui.component;

import android.annotation.SuppressLint;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.obribex.commons.database.EBDBManager;
import com.obribex.commons.database.SessionInfo;
import com.obribex.commons.ui.CommonMsgNotification;
import com.obribex.commons.ui.EBBaseActivity;
import com.obribex.commons.util.DateUtil;
import com.obribex.doctor.EBMainActivity;
import com.obribex.doctor.R;
import com.obribex.doctor.imecanui.activity.IMecanMainActivity;
import com.obribex.doctor.ui.manager.SessionManager;
import com.mingle.headsUp.c;

public class MsgNotification extends CommonMsgNotification {

    public MsgNotification(Context context) {
        super(context);
    }


    @SuppressLint("NewApi")
    @Override
    public void displayNotificationMessage(String title, CharSequence message, String content, boolean isHeadUp) {
        // Reset first so the fallback branches start from an empty intent.
        mNotificationIntent = new Intent();
        try {
            String msgType = JSON.parseObject(content).getString("type");
            String sessionId = JSON.parseObject(content).getString("sessionId");
            // A missing type leaves msgType null, so equals throws; the catch below turns that
            // into the default intent.
            if(msgType.equals("IM")){
                // IM messages open the session found by sessionId; the doctor team name is queried
                // only when a team id is present.
                SessionInfo sessionInfo = EBDBManager.getInstance(context).getSessionInfoBySId(sessionId);
                String doctorTeamId = sessionInfo.getDoctorTeamId();
                String doctorTeamName = doctorTeamId == null ? null : EBDBManager.getInstance(context).queryDoctorTeamByDoctorTeamId(doctorTeamId);
                SessionManager sessionManager = new SessionManager(context,doctorTeamId,doctorTeamName);
                mNotificationIntent = sessionManager.getIntent(sessionInfo);
            }else if (msgType.equals("xms")){
                // xms messages open the session from querySecSession, with no team id or name.
                SessionInfo sessionInfo = EBDBManager.getInstance(context).querySecSession();
                SessionManager sessionManager = new SessionManager(context,null,null);
                mNotificationIntent = sessionManager.getIntent(sessionInfo);
            }else if(EBBaseActivity.isHealthType()){
                mNotificationIntent.setClass(context, IMecanMainActivity.class);
            }else{
                mNotificationIntent.setClass(context,EBMainActivity.class);
            }

        }catch (Exception e){
            // Any exception, such as invalid JSON or no session found for an IM message, gets the
            // same choice of main activity as unknown types.
            if(EBBaseActivity.isHealthType()){
                mNotificationIntent.setClass(context, IMecanMainActivity.class);
            }else{
                mNotificationIntent.setClass(context,EBMainActivity.class);
            }

        }

        // A distinct request code per notification keeps each pending intent and its extras
        // separate, so tapping a notification opens its own session.
        mPendingIntent = PendingIntent.getActivity(context, (int) System.currentTimeMillis(),mNotificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        View view = LayoutInflater.from(context).inflate(R.layout.view_msg_notification, null);
        c.a(context, view.findViewById(R.id.top_view));
        ((TextView)view.findViewById(R.id.notifition_title_info)).setText(title);
        ((TextView)view.findViewById(R.id.notifition_msg_info)).setText(message);
        ((TextView)view.findViewById(R.id.notifition_time_info)).setText(DateUtil.getTime(System.currentTimeMillis()));
        // isHeadUp decides only which of the two calls is made; both receive the same icon, texts,
        // pending intent and view.
        if (isHeadUp)
            c.a(context, R.drawable.ic_launcher,title, message, mPendingIntent, view ,false);
        else
            c.b(context, R.drawable.ic_launcher, title, message, mPendingIntent, view ,false);
    }

}
