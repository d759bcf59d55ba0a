package com.obribex.doctor.ui.manager;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.obribex.commons.database.EBDBManager;
import com.obribex.commons.database.SessionInfo;
import com.obribex.commons.database.SessionInfoFactory;
import com.obribex.commons.datacache.SettingUtil;
import com.obribex.commons.manager.LoginManager;
import com.obribex.commons.module.video.activity.video.DMicroClassChatActivity;
import com.obribex.doctor.EBMainActivity;
import com.obribex.doctor.ui.activity.ChatForFollowupActivity;
import com.obribex.doctor.ui.activity.ChatForGroupChatActivity;
import com.obribex.doctor.ui.activity.ChatForSecActivity;
import com.obribex.doctor.ui.activity.DoctorAdviceDetailNewActivity;
import com.obribex.doctor.ui.activity.DoctorOfflineDetailActivity;
import com.obribex.doctor.ui.activity.EBLoginActivity;
import com.obribex.doctor.ui.activity.HealthEvaluateActivity;
import com.obribex.doctor.ui.activity.HealthEvaluateNewActivity;
import com.obribex.doctor.ui.activity.RehabilitationProgramActivity;
import com.obribex.doctor.ui.activity.ShowUploadImageDataActivity;
import com.obribex.doctor.ui.activity.SystemMessagesActivity;
import com.obribex.doctor.ui.activity.inquiry.InquiryActivity;
import com.obribex.doctor.ui.activity.recommend.RecommendDetailActivity;
import com.obribex.doctor.ui.activity.recommend.RecommendSuccessActivity;
import com.obribex.doctor.ui.activity.taak.TaakActivity;

public class SessionManager {
    Context context;
    String teamId;
    String teamName;
    boolean scanCode;
    /**
     * scanCode defaults to false; it is passed on as the scanCode extra of every intent.
     */
    public SessionManager(Context context, String teamId, String teamName) {
        init(context, teamId, teamName, false);
    }
    public SessionManager(Context context, String teamId, String teamName, boolean scanCode) {
        init(context, teamId, teamName, scanCode);
    }
    private void init(Context context, String teamId, String teamName, boolean scanCode) {
        this.context = context;
        this.teamId = teamId;
        this.teamName = teamName;
        this.scanCode = scanCode;
    }
    public void startActivity(SessionInfo sessionInfo) {
        startActivity(sessionInfo, false);
    }
    public void startActivity(SessionInfo sessionInfo, boolean isFinish) {
        // Without a login the session is not opened and its unread counts are left unchanged; the
        // login screen opens instead.
        if(!LoginManager.getInstance().isLogin()){
            Intent intent = new Intent(context, EBLoginActivity.class);
            context.startActivity(intent);
        }else {
            Bundle bundle = new Bundle();
            bundle.putString("sessionId", sessionInfo.getSessionId());
            bundle.putString("senderId", sessionInfo.getSenderId());
            bundle.putInt("type", sessionInfo.getSessionType());
            bundle.putInt("status", sessionInfo.getSessionStatus());
            if (sessionInfo.getUnReadNum() > 0) {
                bundle.putBoolean("hasmsg", true);
            }
            if(context instanceof EBMainActivity) {
                ((EBMainActivity) context).addUnreadCount(-sessionInfo.getUnReadNum());
            }
            // The main screen's unread badge is reduced before the count is zeroed. For example, a
            // session with 3 unread calls addUnreadCount(-3); swapping these two lines would
            // subtract 0.
            sessionInfo.setUnReadNum(0);

            // Only types accepted by isMsgIsNull are written back to the database, with the
            // unreceived count also reset. For other types the zeroed unread count stays in memory
            // only.
            if (SessionInfoFactory.SessionType.isMsgIsNull(sessionInfo.getSessionType())) {
                sessionInfo.setUnReceiveNum(0);
                EBDBManager.getInstance(context).updateSessionInfo(sessionInfo);
            }
            context.startActivity(getIntent(sessionInfo, isFinish));
        }
    }
    public Intent getIntent(SessionInfo sessionInfo) {
       return getIntent(sessionInfo, false);
    }
    /**
     * Maps sessionType to the screen to open. sessionId, senderId, type, status, subStatus and
     * scanCode go into every bundle, and each case then adds its own keys or overwrites these. A
     * session status of 3 is turned into isfinish=true.
     */
    public Intent getIntent(SessionInfo sessionInfo, boolean isFinish) {
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putString("sessionId", sessionInfo.getSessionId());
        bundle.putString("senderId", sessionInfo.getSenderId());
        bundle.putInt("type", sessionInfo.getSessionType());
        bundle.putInt("status", sessionInfo.getSessionStatus());
        bundle.putInt("subStatus", sessionInfo.getSessionSubStatus() == null ? 0 : sessionInfo.getSessionSubStatus());
        bundle.putBoolean("scanCode", scanCode);
        // The count is read before setUnReadNum(0), so "hasmsg" reflects the unread state on
        // entry. Building an intent also clears the session's unread count. When called through
        // startActivity the count is already 0 here, so hasmsg is set only when getIntent is
        // called directly.
        int unReadNum = sessionInfo.getUnReadNum();
        if (unReadNum > 0) {
            bundle.putBoolean("hasmsg", true);
        }
        sessionInfo.setUnReadNum(0);
        switch (sessionInfo.getSessionType()) {
            case 1 :
            case 2 :
            case 11 :
            case 12 :
            case 14 :
            case 16 :
            case 23 :
            case 31 :
                bundle.putString("name", sessionInfo.getSenderName());
                bundle.putInt("status", sessionInfo.getSessionStatus());
                // isFinish forces isfinish only for this inquiry group; all other types ignore the
                // argument.
                if(isFinish){
                    bundle.putBoolean("isfinish", true);
                }else {
                    bundle.putBoolean("isfinish", sessionInfo.getSessionStatus() ==  3 ? true : false);
                }
                bundle.putString("sessionId", sessionInfo.getSessionId());
                bundle.putInt("chatType", sessionInfo.getSessionType());
                bundle.putString("senderId", sessionInfo.getSenderId());
                bundle.putString("img_url", sessionInfo.getSenderHeadUrl());
                bundle.putString("teamid", sessionInfo.getDoctorTeamId());
                if (unReadNum > 0) {
                    bundle.putBoolean("hasmsg", true);
                }
                intent.setClass(context, InquiryActivity.class);
                break;
            case -1 :
                bundle.putString("teamid", sessionInfo.getDoctorTeamId());
                bundle.putString("name", sessionInfo.getSenderName());
                // Building this intent has a side effect: the showteampoint setting is saved as
                // false.
                SettingUtil.saveShowteampoint(false);
                intent.setClass(context, TaakActivity.class);
                break;
            case 22 :
                // The team name comes from the teamName given to the constructor, not from the
                // session, and chatType is fixed at 10 here.
                bundle.putString("TEAMNAME", teamName);
                bundle.putString("teamid", sessionInfo.getDoctorTeamId());
                bundle.putString("name", sessionInfo.getSenderName());
                bundle.putString("doctorid", sessionInfo.getSessionId());
                bundle.putInt("chatType", 10);
                intent.setClass(context, ChatForGroupChatActivity.class);
                break;
            // Types 10, 33 and 3 all open ChatForFollowupActivity with the same extras.
            case 10 :
            case 33 :
                bundle.putBoolean("isfinish", sessionInfo.getSessionStatus() ==  3 ? true : false);
                bundle.putString("img_url", sessionInfo.getSenderHeadUrl());
                bundle.putString("name", sessionInfo.getSenderName());
                bundle.putString("doctorid", sessionInfo.getSessionId());
                bundle.putInt("chatType", sessionInfo.getSessionType());
                intent.setClass(context, ChatForFollowupActivity.class);
                break;
            case 13 :
                bundle.putString("name", sessionInfo.getSenderName());
                bundle.putBoolean("isfinish", sessionInfo.getSessionStatus() ==  3 ? true : false);
                intent.setClass(context, HealthEvaluateActivity.class);
                break;
            case 3 :
                bundle.putBoolean("isfinish", sessionInfo.getSessionStatus() ==  3 ? true : false);
                bundle.putString("img_url", sessionInfo.getSenderHeadUrl());
                bundle.putString("name", sessionInfo.getSenderName());
                bundle.putString("doctorid", sessionInfo.getSessionId());
                bundle.putInt("chatType", sessionInfo.getSessionType());
                intent.setClass(context, ChatForFollowupActivity.class);
                break;
            case 20 :
                // Status 3 opens RehabilitationProgramActivity. Any other status opens the upload
                // image screen with the trimmed content, so getContent() must not be null there.
                if (sessionInfo.getSessionStatus() == 3) {
                    bundle.putString("STRING", sessionInfo.getSessionId());
                    bundle.putInt("INTEGER", sessionInfo.getSessionType());
                    bundle.putBoolean("BOOLEAN", true);
                    intent.setClass(context, RehabilitationProgramActivity.class);
                } else {
                    bundle.putString("STRING", sessionInfo.getSessionId());
                    bundle.putString("STRING1", sessionInfo.getContent().trim());
                    bundle.putBoolean("BOOLEAN", false);
                    intent.setClass(context, ShowUploadImageDataActivity.class);
                }
                break;
            case 15 :
                bundle.putString("name", sessionInfo.getSenderName());
                bundle.putString("sessionId", sessionInfo.getSessionId());
                bundle.putString("senderId", sessionInfo.getSenderId());
                bundle.putBoolean("isfinish", sessionInfo.getSessionStatus() ==  3 ? true : false);
                bundle.putInt("chatType", 15);
                intent.setClass(context, HealthEvaluateActivity.class);
                break;
            case 29 :
                bundle.putString("teamid", sessionInfo.getDoctorTeamId());
                // The chatType sent is 13, not the session type 29, and the suffix 朋友圈 is appended
                // to the name.
                bundle.putString("name", sessionInfo.getSenderName()+"朋友圈");
                bundle.putString("sessionId", sessionInfo.getSessionId());
                bundle.putInt("chatType", 13);
                bundle.putBoolean("isfinish", sessionInfo.getSessionStatus() ==  3 ? true : false);
                intent.setClass(context, ChatForGroupChatActivity.class);
                break;
            case 30 :
                bundle.putString("sessionId", sessionInfo.getSessionId());
                // Sub-status 2 or 4 opens the success screen, any other the detail screen. The
                // early return builds the same intent that break would.
                switch (sessionInfo.getSessionSubStatus() == null ? 0 : sessionInfo.getSessionSubStatus()) {
                    case 2:
                    case 4:
                        intent.setClass(context, RecommendSuccessActivity.class);
                        break;
                    default:
                        intent.setClass(context, RecommendDetailActivity.class);
                }
                intent.putExtras(bundle);
                return intent;
            case 5 :
                bundle.putString("msgType", "0");
                intent.setClass(context, SystemMessagesActivity.class);
                break;
            case 4:// 线下病历
                bundle.putString("recordTypeId", sessionInfo.getSessionId());
                intent.setClass(context, DoctorOfflineDetailActivity.class);
                break;
            case 6:
                bundle.putString("img_url", sessionInfo.getSenderHeadUrl());
                bundle.putString("name", sessionInfo.getSenderName());
                bundle.putString("sessionId", sessionInfo.getSessionId());
                intent.setClass(context, ChatForSecActivity.class);
                break;
            case 8:
                // Types 8 and 9 open the same screen and differ only in is_reply.
                bundle.putBoolean("is_reply", false);
                bundle.putString("img_url", sessionInfo.getSenderHeadUrl());
                bundle.putString("name", sessionInfo.getSenderName());
                bundle.putString("sessionId", sessionInfo.getSessionId());
                intent.setClass(context, DoctorAdviceDetailNewActivity.class);
                break;
            case 9:
                bundle.putBoolean("is_reply", true);
                bundle.putString("img_url", sessionInfo.getSenderHeadUrl());
                bundle.putString("name", sessionInfo.getSenderName());
                bundle.putString("sessionId", sessionInfo.getSessionId());
                intent.setClass(context, DoctorAdviceDetailNewActivity.class);
                break;
            case 17:
            case 18:
            case 19:
            case 26:
                bundle.putString("sessionId", sessionInfo.getSessionId());
                bundle.putString("senderId", sessionInfo.getSenderId());
                bundle.putString("name", sessionInfo.getSenderName());
                bundle.putInt("chatType", sessionInfo.getSessionType());
                intent.setClass(context, HealthEvaluateNewActivity.class);
                break;
            case 28:
                intent.setClass(context, DMicroClassChatActivity.class);
                bundle.putString("STRING", sessionInfo.getSessionId());
                break;
            // Unlisted types get no target class, only the extras.
            default:
                break;
        }
        intent.putExtras(bundle);
        return intent;
    }
    public void turnToNextActivity(Class<?> cls,Bundle  args){
        Intent intent = new Intent(context, cls);
        intent.putExtras(args);
        context.startActivity(intent);
    }
    /**
     * With a null context nothing starts and no error is raised.
     */
    protected void turnToNextActivity(Class<?> cls) {
        Intent intent = null;
        if (context != null) {
            intent = new Intent(context, cls);
        }
        if (intent != null) {
            context.startActivity(intent);
        }
    }
}
