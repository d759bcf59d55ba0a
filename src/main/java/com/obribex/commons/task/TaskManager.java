/*
 * Runs background jobs and message bookkeeping for a chat client: cache reads and writes, file
 * deletion, bitmap and photo work, error logs, voice and video downloads, and message and session
 * sync. Each job is a Task or a helper task submitted to the one shared EXECUTOR. Server pushes
 * flow from PushMsg through dealUnReceiveMessage into MsgInfo rows, updateSession refreshes the
 * matching SessionInfo preview and time, and confirmReceiveMsgInfo reports receipt or reading back
 * to the server. Outgoing messages go through sendMsg, which reports status to listeners before
 * and after the request, and dealMsgInfo then merges the server's echo into the stored row and
 * session.
 */
package com.obribex.commons.task;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.obribex.commons.database.EBDBManager;
import com.obribex.commons.database.EBVoiceCache;
import com.obribex.commons.database.MsgInfo;
import com.obribex.commons.database.MsgInfoFactory;
import com.obribex.commons.database.SessionInfo;
import com.obribex.commons.datacache.CacheFileUtils;
import com.obribex.commons.datacache.SettingUtil;
import com.obribex.commons.entity.ActivityMsgBody;
import com.obribex.commons.entity.CardMsgBody;
import com.obribex.commons.entity.EBUserAdvice;
import com.obribex.commons.entity.ImageMsgBody;
import com.obribex.commons.entity.MsgBodyExt;
import com.obribex.commons.entity.PromotionDoctorMsgBody;
import com.obribex.commons.entity.PromotionDoctorServiceMsgBody;
import com.obribex.commons.entity.PromotionServiceMsgBody;
import com.obribex.commons.entity.PushMsg;
import com.obribex.commons.entity.SessionParamDTO;
import com.obribex.commons.entity.ShareMsgBody;
import com.obribex.commons.entity.TextMsgBody;
import com.obribex.commons.entity.VideoMsgBody;
import com.obribex.commons.entity.VoiceMsgBody;
import com.obribex.commons.manager.ConfigManager;
import com.obribex.commons.manager.LoginManager;
import com.obribex.commons.protocol.ReqCallBack;
import com.obribex.commons.protocol.ReqEnum;
import com.obribex.commons.protocol.ReqManager;
import com.obribex.commons.util.JsonUtils;
import com.obribex.commons.util.MD5Utils;
import com.obribex.commons.util.ToastUtil;
import com.obribex.commons.util.Utils;
import com.obribex.commons.widget.emoji.MedicineEditTextV2;
import com.imhuayou.task.Task;
import com.imhuayou.task.TaskPriority;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 统一管理消息队列
 */
public class TaskManager {
    // 最新可用空间<50M则清除本地缓存图片 默认50兆
    public static int MIN_SDCARD_CACHE_SPACE = 50;

    /**
     * Upper bound on the number of entries in the cached image folder; isNeedCleanCache asks for a
     * cleanup once this count is exceeded.
     */
    public static int MAX_VOICE_CACHE_COUNT = 500;
    /**
     * Held only through getSessionId and setSessionId; no method here reads it.
     */
    private String sessionId;
    public static TaskManager INSTANCE;
    /**
     * Context passed to the first getInstance call; it is kept for the whole process and used for
     * database access, requests, toasts and the helper tasks.
     */
    private Context context;

    private static final int DEFAULT_POOL_SIZE = 5;
    /**
     * Every task started by this class is submitted here through executeOnExecutor, and it is
     * built with DEFAULT_POOL_SIZE, which is 5.
     */
    private static final com.imhuayou.task.b EXECUTOR = new com.imhuayou.task.b(DEFAULT_POOL_SIZE);

    /**
     * Lazy singleton with a double check: the unsynchronized test skips the lock once the instance
     * exists, and the second test inside the lock stops two racing threads from both constructing
     * it. The context given on later calls is ignored.
     */
    public static TaskManager getInstance(Context context) {
        if (INSTANCE == null) {
            synchronized (TaskManager.class) {
                if (INSTANCE == null) {
                    INSTANCE = new TaskManager(context);
                }
            }

        }
        return INSTANCE;
    }

    public static com.imhuayou.task.b getExecutor() {
        return EXECUTOR;
    }

    public String getSessionId() {
        return sessionId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    private TaskManager(Context ctx) {
        context = ctx;
    }

    /****************** 查询缓存 **********************/
    public <T> void queryCache(String key, CacheStrGetTask.CacheStringListener<T> cacheStringListener) {
        // canUnLogin defaults to true for this overload.
        queryCache(key, cacheStringListener, true);
    }

    /**
     * Builds the cache key and hands it to a CacheStrGetTask that runs on the shared executor, so
     * the listener is notified asynchronously.
     */
    public <T> void queryCache(String key, CacheStrGetTask.CacheStringListener<T> cacheStringListener, boolean canUnLogin) {
        String userId = LoginManager.getInstance().getUserId();
        CacheStrGetTask task;
        // The hospital query result is shared by all users and is stored under the bare key. Every
        // other key has the current user id appended, so key "abc" for user "42" becomes "abc42",
        // which keeps one account's cached data apart from another's.
        if (key.equals(ReqEnum.QUERYHOSPITAL.actionName)) {
            task = new CacheStrGetTask(key, cacheStringListener, canUnLogin);
        } else {
            task = new CacheStrGetTask(key + userId, cacheStringListener, canUnLogin);
        }
        task.executeOnExecutor(EXECUTOR);
    }

    /**
     * Static convenience that also creates the singleton, so it is safe to call before any other
     * getInstance call.
     */
    public static <T> void queryCache(Context ctx, String key, CacheStrGetTask.CacheStringListener<T> stringListener, boolean canUnLogin) {
        getInstance(ctx).queryCache(key, stringListener, canUnLogin);
    }


    /****************** 保存缓存 **********************/

    public <T> void saveCacheStr(String key, String value) {
        // Same default as queryCache: canUnLogin is true.
        saveCacheStr(key, value, true);
    }

    /**
     * When the SD card is unavailable the value is silently not saved and the caller gets no
     * signal.
     */
    public <T> void saveCacheStr(String key, String value, boolean canUnLogin) {
        //检查sdcard是否可用
        if (CacheFileUtils.isSDCardAvaiable()) {
            String userId = LoginManager.getInstance().getUserId();
            CacheStrSetTask task;
            // Must build the key exactly as queryCache does, or saved values would never be found
            // on read.
            if (key.equals(ReqEnum.QUERYHOSPITAL.actionName)) {
                task = new CacheStrSetTask(key, value, canUnLogin);
            } else {
                task = new CacheStrSetTask(key + userId, value, canUnLogin);
            }
            task.executeOnExecutor(EXECUTOR);
        }
    }

    public static <T> void saveCache(Context ctx, String key, String value, boolean canUnLogin) {
        getInstance(ctx).saveCacheStr(key, value, canUnLogin);
    }

    /****************** 删除图片方法 **********************/
    public <T> void deleteImages() {
        // Clears the folder of photos prepared for upload, as opposed to the image cache cleared
        // by deleteImageCaches.
        deleteFiles(CacheFileUtils.getUpLoadPhotosRootPath());
    }

    public <T> void deleteImageCaches() {
        deleteFiles(CacheFileUtils.getCacheImageRootPath());
    }

    /**
     * Deletion runs asynchronously on the shared executor, and the call returns before any file is
     * removed.
     */
    public <T> void deleteFiles(String path) {
        DeleteFileTask task = new DeleteFileTask(path);
        task.executeOnExecutor(EXECUTOR);
    }

    /********************保存图片到SDCard**********************/
    public <T> void saveBitmap(String path, Bitmap bitmap, SaveBitmapTask.SaveBitmapListener listener) {
        // The listener is invoked by SaveBitmapTask, not here, so it is not called before this
        // method returns.
        SaveBitmapTask task = new SaveBitmapTask(path, bitmap, listener);
        task.executeOnExecutor(EXECUTOR);
    }

    /*********************错误日志相关方法**************************/
    public <T> void saveErrorLog(Throwable throwable) {
        // Hands the throwable to SaveErrorTask together with the stored context.
        SaveErrorTask task = new SaveErrorTask(context, throwable);
        task.executeOnExecutor(EXECUTOR);
    }

    /**
     * caller labels where the error came from; the one-argument overload passes an empty string.
     */
    public <T> void updateErrorLog(Throwable throwable, String caller) {
        UploadErrorLogTask uploadErrorLogTask = new UploadErrorLogTask(context, throwable, caller);
        uploadErrorLogTask.executeOnExecutor(EXECUTOR);
    }

    public <T> void updateErrorLog(Throwable throwable) {
        updateErrorLog(throwable, "");
    }

    /*********************图片压缩等相关方法**************************/
    public <T> void dealPhoto(PhotoFileTask.PhotoEnum photoEnum, String path, boolean needSave, PhotoFileTask.DealPhotoListener listener) {
        // needSave and the listener are passed straight to PhotoFileTask; the kind of processing
        // is chosen by photoEnum.
        PhotoFileTask photoFileTask = new PhotoFileTask(photoEnum, path, needSave, listener);
        photoFileTask.executeOnExecutor(EXECUTOR);
    }

    /********************保存发送MessageInfo及更新session**********************/
    public void insertMsgInfoAndConfirm(MsgInfo msgInfo, ReqCallBack callBack) {
        // Handles a message created locally. In the background it first refreshes its session;
        // only if that succeeds does it insert the message row and confirm receipt to the server,
        // then it reports success or failure to callBack.
        Task<Object, String, Boolean> task = new Task<Object, String, Boolean>() {
            @Override
            protected Boolean doInBackground(Object... params) {
                // updateSession returns the session type, or -1 when the session is missing or
                // could not be saved.
                int result = updateSession(msgInfo);
                Boolean inserted = false;
                // Only a positive result counts as success, so a session type of zero or less
                // reports failure just as a missing session does.
                if (result > 0) {
                    inserted = true;
                    EBDBManager.getInstance(context).insertMsgInfo(msgInfo);
                    // The session type returned above doubles as the type field of the
                    // confirmation request.
                    confirmReceiveMsgInfo(msgInfo, result);
                }
                return inserted;
            }

            @Override
            protected void onPostExecute(Boolean inserted) {
                super.onPostExecute(inserted);

                if (inserted) {
                    // On success the callback receives the same msgInfo instance that was
                    // inserted.
                    callBack.onReqSuccess(msgInfo, null);
                } else {
                    callBack.onReqFailed(null);
                }


            }
        };
        // Ordinary UI priority, below the UI_TOP used when syncing a whole session list.
        task.setPriority(TaskPriority.UI_NORMAL);
        task.executeOnExecutor(getExecutor());
    }

    /********************保存接收的到服务器的MessageInfo及session**********************/
    public void insertSessionListAndConfirmReceive(List<SessionInfo> sessionInfos, ReqCallBack callBack) {
        // params is filled by dealSessionInfo in the background step and read after it, so one
        // list carries every session of this sync to the single confirmSessionReceive request.
        List<SessionParamDTO> params = new ArrayList<>(); // this sync's sessions, which it confirms
        Task<Object, String, List<MsgInfo>> task = new Task<Object, String, List<MsgInfo>>() {
            @Override
            protected List<MsgInfo> doInBackground(Object... args) {
                List<MsgInfo> results = null;
                ArrayList<SessionInfo> sessionInfos2Update = new ArrayList<>();//保存更新的会话列表
                ArrayList<SessionInfo> sessionInfos2Delete = new ArrayList<>();//保存删除的会话列表
                // Each session also has its own messages converted, stored and confirmed inside
                // dealSessionInfo, so message rows are written before the session lists below.
                for (SessionInfo sessionInfo : sessionInfos) {
                    dealSessionInfo(sessionInfo, params, sessionInfos2Update, sessionInfos2Delete);

                    //团队会话的子会话也需要处理
                    ArrayList<SessionInfo> list = sessionInfo.getChildren();
                    // A session of type -1 is a team container: its children are processed like
                    // top-level sessions, and the flag saved here marks that team content arrived.
                    if (sessionInfo.getSessionType() == -1 && list != null && list.size() > 0) {//团队
                        SettingUtil.saveShowteampoint(true);
                        for (SessionInfo childSession : list) {
                            dealSessionInfo(childSession, params, sessionInfos2Update, sessionInfos2Delete);
                        }
                    }
                }
                //先更新会话再删除
                EBDBManager.getInstance(context).insertSessionInfoLists(sessionInfos2Update);
                // Inserts and updates are written before deletions, so a session that is marked
                // for deletion ends up removed.
                EBDBManager.getInstance(context).deleteSessionInfoList(sessionInfos2Delete);
                return results;
            }

            @Override
            protected void onPostExecute(List<MsgInfo> results) {
                // The caller is notified before the session confirmation request is sent.
                callBack.onReqSuccess(results, null);
                // The confirmation is skipped when no session was processed, and the list is
                // cleared afterwards so this task keeps no state.
                if ((params != null) && (!params.isEmpty())) {
                    // 确认接收到服务器的session
                    confirmSessionReceive(params);
                    //清除confirm所使用的数据
                    params.clear();
                }

            }
        };
        task.setPriority(TaskPriority.UI_TOP);
        task.executeOnExecutor(getExecutor());
    }

    /**
     * 根据取到的SessionInfo 记录需要确认接收的Session，并分出需要更新和删除的会话
     *
     * @param sessionInfo
     * @param params
     * @param sessionInfos2Update
     * @param sessionInfos2Delete
     */
    private void dealSessionInfo(SessionInfo sessionInfo, List<SessionParamDTO> params, ArrayList<SessionInfo> sessionInfos2Update, ArrayList<SessionInfo> sessionInfos2Delete) {
        // Records a "receive" confirmation for the session, stores and confirms any messages it
        // carries, then sorts the session into the update or delete list and sets its priority.
        // Priority 100 appears to pin a session and 0 leaves it in normal order.
        SessionParamDTO param = new SessionParamDTO();
        param.setSessionId(sessionInfo.getSessionId());
        param.setLastModifyTime(sessionInfo.getLastModifyTime());
        int type = sessionInfo.getSessionType();
        param.setType(type);
        // The server is told the session was received at the session's own lastModifyTime.
        param.setModifyType("receive");
        params.add(param);
        List<PushMsg> pushMsgs = sessionInfo.getDetailDTOList();
        if (pushMsgs != null && !pushMsgs.isEmpty()) {
            // 当前用户不是该会话的服务医生
            if (type == 16 && !SettingUtil.getUserId().equals(sessionInfo.getServiceDoctorId())) {
                // In a type 16 session that this user does not serve as doctor, every message is
                // marked as not sent by this user. dealUnReceiveMessage then stores team messages
                // on a "d" client as UNREAD rather than SENDED.
                for (PushMsg pushMsg : pushMsgs) {
                    pushMsg.setDoctorTeamMeSend(false);
                }
            }
            // Sorting uses PushMsg's own ordering, so the list is ordered before conversion and
            // storage, and the first element later supplies the confirmation time.
            Collections.sort(pushMsgs);
            // Passing the session lets text messages in type 29 sessions update the session's
            // mention state during conversion.
            List<MsgInfo> infoList = TaskManager.getInstance(context).dealUnReceiveMessage(pushMsgs, sessionInfo);
            EBDBManager.getInstance(context).insertMsgInfoList(infoList);
            // Confirms the whole batch in one request and uses the first converted message's time
            // and session id.
            TaskManager.getInstance(context).confirmReceiveMsgInfo(infoList, sessionInfo.getSessionType());
        }

        //普通会话按操作类型处理
        if (type != 5
                && type != 7
                && type != 6
                && type != -1) {
            // Reached only for session types other than 5, 6, 7 and -1; those types are always
            // pinned and updated by the else branch below.
            int sessionStatus = sessionInfo.getSessionStatus();
            int operation = sessionInfo.getOperationType();
            // Operations 1 and 2 add or update, and 3 deletes. Any other operation value puts the
            // session in neither list, so it is neither written nor removed.
            switch (operation) {
                //增加或更新
                case 1:
                case 2:
                    // Status 2, 1 or -1 pins the session for any type, and status 9, 5 or 8 pins
                    // it only for type 4. For example, type 4 with op 2 and status 8 gets 100,
                    // while type 3 with op 1 and status 5 gets 0.
                    if (sessionStatus == 2) {
                        sessionInfo.setPriority(100);
                    } else if (sessionStatus == 1 || sessionStatus == -1) {
                        sessionInfo.setPriority(100);
                    } else if (type == 4
                            && (sessionStatus == 9
                            || sessionStatus == 5
                            || sessionStatus == 8)) {
                        sessionInfo.setPriority(100);
                    } else {
                        sessionInfo.setPriority(0);
                    }
                    sessionInfos2Update.add(sessionInfo);
                    break;
                //删除
                case 3:
                    // The session is deleted as is, without its priority being changed.
                    sessionInfos2Delete.add(sessionInfo);
                    break;
            }
        } else {
            //这些类型的会话始终置顶
            sessionInfo.setPriority(100);
            // These types are updated whatever their operation type, so an operation of 3 does not
            // delete them.
            sessionInfos2Update.add(sessionInfo);
        }
    }

    /**
     * Sends all collected session confirmations as one JSON body and passes no callback, so the
     * outcome is not reported.
     */
    public void confirmSessionReceive(List<SessionParamDTO> params) {
        RequestParams rqParams = new RequestParams();
        rqParams.setStringParams(JsonUtils.objectToJson(params));
        ReqManager.getInstance(context).sendRequest(ReqEnum.CONFIRMSESSIONRECEIVE, null, rqParams);
    }

    /****************** 更新单条session **********************/

    /**
     * 更新session，返回-1则为更新失败
     *
     * @return 返回当前更新的sesionId的type
     */
    public int updateSession(MsgInfo msgInfo) {
        // Instance form that uses the singleton's stored context.
        return updateSession(context, msgInfo);
    }

    /**
     * Looks up the session named by the message's toId, replaces its preview text according to the
     * message type, and saves the session only when the message is newer than the session's
     * lastModifyTime.
     */
    public static int updateSession(Context context, MsgInfo msgInfo) {
        int result = -1;
        // A message's toId holds the record id, which is the session id used for this lookup.
        SessionInfo sessionInfo = EBDBManager.getInstance(context).getSessionInfoBySId(msgInfo.getToId());

        if (sessionInfo != null) {
            switch (msgInfo.getType()) {
                //文本消息
                case MsgInfoFactory.Type.TEXT:
                    // Text bodies are stored as JSON, so the preview is the "text" field of the
                    // parsed body.
                    String content = JSON.parseObject(msgInfo.getBody()).getString("text");
                    // In type 29 sessions, text may carry mentions that are recorded on the
                    // session along with the sender's name.
                    if (sessionInfo.getSessionType() == 29) {
                        MedicineEditTextV2.setAtContentSession(content, sessionInfo, msgInfo.senderName);
                    }
                    sessionInfo.setContent(content);
                    break;
                //图片消息
                case MsgInfoFactory.Type.IMAGE:
                    sessionInfo.setContent("[图片]");
                    break;
                //语音消息
                case MsgInfoFactory.Type.VOICE:
                    sessionInfo.setContent("[语音]");
                    break;
                //视频消息
                case MsgInfoFactory.Type.MOVIE:
                    sessionInfo.setContent("[视频]");
                    break;
                //代金券
                case MsgInfoFactory.Type.CARD:
                    sessionInfo.setContent("[代金券]");
                    break;
                //推荐服务
                case MsgInfoFactory.Type.SERVICE:
                    sessionInfo.setContent("[推荐服务]");
                    break;
                //推荐医生
                case MsgInfoFactory.Type.DOCTOR:
                    sessionInfo.setContent("[推荐医生]");
                    break;
                //今日医声
                case MsgInfoFactory.Type.D_SOUND:
                    sessionInfo.setContent("[今日医声]");
                    break;
                //资讯分享
                case MsgInfoFactory.Type.NEWS_SHARE_TYPE:
                    sessionInfo.setContent("[资讯分享]");
                    break;
                //小视频分享
                case MsgInfoFactory.Type.MICRO_VIDEO_SHARE_TYPE:
                    sessionInfo.setContent("[小视频分享]");
                    break;
                //微课堂分享
                case MsgInfoFactory.Type.MICRO_LESSON_SHARE_TYPE:
                    sessionInfo.setContent("[微课堂分享]");
                    break;
                //活动分享
                case MsgInfoFactory.Type.SHARE_ACTIVITY:
                    sessionInfo.setContent("[活动分享]");
                    break;
            }
            // For example, a session last modified at 1000 and a message at 1500 move the session
            // to 1500 and save it; a message at 900 leaves the time unchanged and writes nothing,
            // so any preview change stays in memory only.
            if (sessionInfo.getLastModifyTime() < msgInfo.getTime()) {
                sessionInfo.setLastModifyTime(msgInfo.getTime());
                long rowId = EBDBManager.getInstance(context).saveSessionInfo(sessionInfo);
                if (rowId > 0) {
                    // A positive row id from the save counts as success.
                    return sessionInfo.getSessionType();
                } else {
                    return -1;
                }
            } else {
                // An older or equal message still reports the session type, so callers treat it as
                // success.
                return sessionInfo.getSessionType();
            }
        } else {
            // -1 means no stored session has this id.
            return result;
        }
    }

    /****************** 更新msg阅读状态 **********************/
    public void updateMsgReadStatus(final List<EBUserAdvice> advices) {

        // 延迟500ms后在后台更新消息状态
        new Handler().postDelayed(new Runnable() {
            // The Handler is created on the calling thread, so this method needs a thread with a
            // Looper. After 500 ms the runnable only queues the database update on the shared
            // executor rather than doing it on that thread.
            @Override
            public void run() {
                Task<Object, String, ReqCallBack.Void> task = new Task<Object, String, ReqCallBack.Void>() {
                    @Override
                    protected ReqCallBack.Void doInBackground(Object... params) {
                        // Applies the read status from each advice in one database call and
                        // returns nothing.
                        EBDBManager.getInstance(context).updateMsgInfos(advices);
                        return null;
                    }
                };
                task.setPriority(TaskPriority.UI_NORMAL);
                task.executeOnExecutor(TaskManager.getExecutor());
            }
        }, 500);
    }

    /****************** MessageInfo处理逻辑 **********************/

    /**
     * 封装消息数据
     */
    public List<MsgInfo> wrapperMessage(List<PushMsg> pushMsgs, String infoListId) {
        // Same conversion as dealUnReceiveMessage, with each message also tagged with infoListId;
        // a null result passes through unchanged.
        List<MsgInfo> msgInfos = dealUnReceiveMessage(pushMsgs);
        if (msgInfos != null) {
            for (MsgInfo msgInfo : msgInfos) {
                msgInfo.infoListId = infoListId;
            }
        }
        return msgInfos;
    }

    /**
     * 处理从服务端取得的最近会话消息详情
     */

    public List<MsgInfo> dealUnReceiveMessage(List<PushMsg> pushMsgs) {
        // No session is given, so the type 29 mention handling is skipped.
        return dealUnReceiveMessage(pushMsgs, null);
    }

    /**
     * Turns server PushMsg records into MsgInfo objects: direction and status come from the sender
     * and read flag, and the body comes from the content type. Entries that cannot be used are
     * dropped, so the output can be shorter than the input.
     */
    public List<MsgInfo> dealUnReceiveMessage(List<PushMsg> pushMsgs, SessionInfo sessionInfo) {
        List<MsgInfo> msgInfos = null;
        // Returns null rather than an empty list for null or empty input.
        if ((pushMsgs != null) && (!pushMsgs.isEmpty())) {
            msgInfos = new ArrayList<>();
            String userId = LoginManager.getInstance().getUserId();
            for (PushMsg pushMsg : pushMsgs) {
                // A message with no content type or no sender cannot be classified and is skipped.
                if (pushMsg == null) {
                    continue;
                }
                if (pushMsg.getContentType() == null) {
                    continue;
                }
                String senderId = pushMsg.getSenderId();
                if (TextUtils.isEmpty(senderId)) {
                    continue;
                }
                MsgInfo msgInfo = null;
                int type = pushMsg.getContentType();
                // A message counts as sent by this side when this user sent it, or when on a
                // client whose key is "d" it is a team record.
                if (senderId.equals(userId) || (ConfigManager.getClientKey().equals("d") && pushMsg.isDoctorTeamSendRecord())) {
                    // A team record on a "d" client that this user did not send is kept as SEND
                    // but UNREAD; all other sent messages are SENDED.
                    if (ConfigManager.getClientKey().equals("d") && pushMsg.isDoctorTeamSendRecord() && !pushMsg.isDoctorTeamMeSend()) {
                        msgInfo = MsgInfoFactory.creatMsgInfo(pushMsg.getRecordId(), type, MsgInfoFactory.Direct.SEND, MsgInfoFactory.Status.UNREAD, pushMsg.getRecordType());
                    } else {
                        msgInfo = MsgInfoFactory.creatMsgInfo(pushMsg.getRecordId(), type, MsgInfoFactory.Direct.SEND, MsgInfoFactory.Status.SENDED, pushMsg.getRecordType());
                    }
                } else {
                    // Messages from others are UNREAD or READ according to the server's read flag.
                    if (!pushMsg.isReadFlag()) {
                        //从服务端拉取的未读消息
                        msgInfo = MsgInfoFactory.creatMsgInfo(pushMsg.getRecordId(), type, MsgInfoFactory.Direct.RECEIVE, MsgInfoFactory.Status.UNREAD, pushMsg.getRecordType());
                    } else {
                        //从服务端拉取的已读消息
                        msgInfo = MsgInfoFactory.creatMsgInfo(pushMsg.getRecordId(), type, MsgInfoFactory.Direct.RECEIVE, MsgInfoFactory.Status.READ, pushMsg.getRecordType());
                    }
                }
                msgInfo.setTime(pushMsg.getSendDate());
                msgInfo.setMsgId(pushMsg.getId());
                msgInfo.setMsgType(pushMsg.getMessageType());
                msgInfo.setSenderPhotoUrl(pushMsg.getSenderPhotoUrl());
                // toId is set to the record id, which is the key updateSession and
                // confirmReceiveMsgInfo use as the session id.
                msgInfo.setToId(pushMsg.getRecordId());
                msgInfo.setMessageNo(pushMsg.getMessageNo());
                // Stored as 1 for a team record and 0 otherwise.
                msgInfo.setIsTeam(pushMsg.isDoctorTeamSendRecord() ? 1 : 0);
                msgInfo.senderId = pushMsg.getSenderId();
                msgInfo.senderClientKey = pushMsg.senderClientKey;
                msgInfo.senderName = pushMsg.getSenderName();
                switch (type) {
                    case MsgInfoFactory.Type.TEXT:
                        TextMsgBody textMsgBody = new TextMsgBody();
                        String content = pushMsg.getContent();
                        // Mentions are only handled when a type 29 session is known, which the
                        // one-argument overload never supplies.
                        if (sessionInfo != null && sessionInfo.getSessionType() == 29) {
                            MedicineEditTextV2.setAtContentSession(content, sessionInfo, msgInfo.senderName);
                        }
                        textMsgBody.setText(content);
                        msgInfo.setBodyForBaseMsg(textMsgBody);
                        break;
                    case MsgInfoFactory.Type.IMAGE:
                        ImageMsgBody imageMsgBody = new ImageMsgBody();
                        imageMsgBody.setImageFilePath(pushMsg.getContent());
                        msgInfo.setBodyForBaseMsg(imageMsgBody);
                        break;
                    case MsgInfoFactory.Type.VOICE:
                    case MsgInfoFactory.Type.D_SOUND:
                        VoiceMsgBody voiceMsgBody = new VoiceMsgBody();
                        voiceMsgBody.setTime(pushMsg.getVoiceLength());
                        voiceMsgBody.setVoiceFilePath(pushMsg.getContent());
                        // A voice message counts as played when the server marks it as read.
                        voiceMsgBody.setPlay(pushMsg.isReadFlag());
                        msgInfo.setBodyForBaseMsg(voiceMsgBody);
                        break;
                    case MsgInfoFactory.Type.MOVIE:
                        VideoMsgBody videoMsgBody = new VideoMsgBody();
                        videoMsgBody.imageFilePath = pushMsg.getContent();
                        msgInfo.setBodyForBaseMsg(videoMsgBody);
                        break;
                    case MsgInfoFactory.Type.CARD:
                        try {
                            // For these four types the content is JSON, and a parse failure makes
                            // the continue below skip the whole message, so it is never added to
                            // the output.
                            msgInfo.setBodyForBaseMsg(JSONObject.parseObject(pushMsg.getContent(), CardMsgBody.class));
                        } catch (Exception e) {
                            // This continue applies to the enclosing for loop, not the switch.
                            continue;
                        }
                        break;
                    // 推荐服务
                    case MsgInfoFactory.Type.SERVICE:
                        try {
                            msgInfo.setBodyForBaseMsg(JSONObject.parseObject(pushMsg.getContent(), PromotionServiceMsgBody.class));
                        } catch (Exception e) {
                            continue;
                        }
                        break;
                    // 推荐医生
                    case MsgInfoFactory.Type.DOCTOR:
                        try {
                            msgInfo.setBodyForBaseMsg(JSONObject.parseObject(pushMsg.getContent(), PromotionDoctorMsgBody.class));
                        } catch (Exception e) {
                            continue;
                        }
                        break;
                    case MsgInfoFactory.Type.DOCTOR_SERVICE:
                        try {
                            msgInfo.setBodyForBaseMsg(JSONObject.parseObject(pushMsg.getContent(), PromotionDoctorServiceMsgBody.class));
                        } catch (Exception e) {
                            continue;
                        }
                        break;
                    case MsgInfoFactory.Type.MICRO_VIDEO_SHARE_TYPE:
                    case MsgInfoFactory.Type.MICRO_LESSON_SHARE_TYPE:
                    case MsgInfoFactory.Type.NEWS_SHARE_TYPE:
                        // Unlike the cases above, a parse failure here is not caught and leaves
                        // this method with an exception.
                        msgInfo.setBodyForBaseMsg(JSONObject.parseObject(pushMsg.getContent(), ShareMsgBody.class));
                        break;
                    case MsgInfoFactory.Type.SHARE_ACTIVITY:
                        msgInfo.setBodyForBaseMsg(JSONObject.parseObject(pushMsg.getContent(), ActivityMsgBody.class));
                        break;
                }
                // Types with no case above are still added, with no body set.
                msgInfos.add(msgInfo);
            }
        }
        return msgInfos;
    }

    /**
     * 发送消息
     */
    public void sendMsg(SendMsgListener listener, MsgInfo msgInfo, String toId) {
        // No group listener is given, so only the single-chat listener hears about the send.
        sendMsg(listener, msgInfo, toId, null);
    }


    /**
     * Sends one message to the record toId. The listener first gets the message with status
     * SENDING, and later with SENDED or UNSEND. The group listener hears only of success.
     */
    public void sendMsg(SendMsgListener listener, MsgInfo msgInfo, String toId, SendGroupMsgListener groupListener) {
        if (msgInfo.getType() == MsgInfoFactory.Type.TEXT) {
            TextMsgBody textMsgBody = (TextMsgBody) msgInfo.getBaseMsg();
            String msg = textMsgBody.getText();
            // Blank text, including whitespace only, is rejected with a toast before any request;
            // neither listener is called.
            if ((TextUtils.isEmpty(msg)) || (msg.trim().isEmpty())) {
                ToastUtil.toastShortShow(context, "你想说点啥呢？");
                return;
            }
        }
        final int type = msgInfo.getType();
        RequestParams params = new RequestParams();
        // Every message carries the target id, content type and chat record type; what content
        // goes with them depends on the type.
        params.addRequestParameter("id", toId);
        params.addRequestParameter("contentType", String.valueOf(type));
        params.addRequestParameter("recordType", String.valueOf(msgInfo.getRecordType()));  // 聊天类型
        MsgBodyExt msgBody = msgInfo.getBaseMsg();
        switch (type) {
            case MsgInfoFactory.Type.TEXT:
                TextMsgBody textMsgBody = (TextMsgBody) msgBody;
                params.addRequestParameter("content", textMsgBody.getText());
                break;
            case MsgInfoFactory.Type.IMAGE:
                ImageMsgBody imageMsgBody = (ImageMsgBody) msgBody;
                // Image, voice and video bodies are uploaded as files read from their local paths,
                // while the other types send their content as a text parameter.
                File file = new File(imageMsgBody.getImageFilePath());
                params.addBodyParameter("content", file);
                break;
            case MsgInfoFactory.Type.VOICE:
                VoiceMsgBody voiceMsgBody = (VoiceMsgBody) msgBody;
                File voice = new File(voiceMsgBody.getVoiceFilePath());
                params.addBodyParameter("content", voice);
                params.addRequestParameter("voiceLength", "" + voiceMsgBody.getTime());
                break;
            case MsgInfoFactory.Type.MOVIE:
                VideoMsgBody videoMsgBody = (VideoMsgBody) msgBody;
                File video = new File(videoMsgBody.videoLocalFilePath);
                params.addBodyParameter("content", video);
                break;
            // These types send the stored JSON body unchanged. Types with no case here, such as
            // CARD, are sent without any content parameter.
            case MsgInfoFactory.Type.SERVICE:
            case MsgInfoFactory.Type.DOCTOR:
            case MsgInfoFactory.Type.SHARE_ACTIVITY:
            case MsgInfoFactory.Type.MICRO_VIDEO_SHARE_TYPE:
            case MsgInfoFactory.Type.MICRO_LESSON_SHARE_TYPE:
            case MsgInfoFactory.Type.NEWS_SHARE_TYPE:
                params.addRequestParameter("content", msgInfo.getBody());
                break;
        }
        // Reported before the request starts, so the UI can show the message as sending at once.
        msgInfo.setStatus(MsgInfoFactory.Status.SENDING);
        listener.onSendMsgCallback(msgInfo, null);
        ReqManager.getInstance(context).sendRequest(ReqEnum.RECORDDETAILCREATE, new ReqCallBack<PushMsg>() {

            @Override
            public void onReqSuccess(PushMsg msg, String message) {
                // The server's message number and send date replace the local values, so later
                // confirmations and ordering use server data.
                msgInfo.setStatus(MsgInfoFactory.Status.SENDED);
                Long messageNo = msg.getMessageNo();
                msgInfo.setMessageNo(messageNo);
                msgInfo.setTime(msg.getSendDate());

                // The listener is notified before dealMsgInfo updates the database and session.
                listener.onSendMsgCallback(msgInfo, null);
                //更新会话及消息状态
                dealMsgInfo(msg, msgInfo);
                /**
                 * 更新groupInfo 数据
                 */

                if (groupListener != null) {
                    groupListener.onSendMsgCallback(msgInfo);
                }
            }

            @Override
            public void onReqFailed(String errMsg) {
                // On failure the message is marked UNSEND, and its row is updated by msgId at the
                // end.
                msgInfo.setStatus(MsgInfoFactory.Status.UNSEND);
                Long messageNo = msgInfo.getMessageNo();

                //更新groupInfo 数据
                if (groupListener != null && messageNo != null) {
                    // For group sends the message number is stepped back by one unless it is
                    // already 1, so 7 becomes 6 while 1 stays 1.
                    if (messageNo != 1) {
                        messageNo = messageNo - 1;
                        msgInfo.setMessageNo(messageNo);
                    }
                }
                // The listener receives the server's error message as failMsg.
                listener.onSendMsgCallback(msgInfo, errMsg);
                //更新本地数据库中消息发送状态
                EBDBManager.getInstance(context).updateMsgInfo(msgInfo, msgInfo.getMsgId());
            }
        }, params);
    }

    /**
     * Rebuilds the sent message from the server's echo, keeping the local row id, direction,
     * status and record type, then refreshes the session and updates the stored row.
     */
    private void dealMsgInfo(PushMsg msg, MsgInfo info) {
        if (msg != null) {
            // A new MsgInfo is built rather than the original being changed, so the caller's
            // msgInfo keeps its local body.
            MsgInfo msgInfo = MsgInfoFactory.creatMsgInfo(info.getToId(), info.getType(), info.getDirect(), info.getStatus(), info.getRecordType());
            msgInfo.setId(info.getId());
            msgInfo.setMsgId(msg.getId());
            msgInfo.setTime(msg.getSendDate());
            msgInfo.senderId = msg.getSenderId();
            msgInfo.senderName = msg.getSenderName();
            msgInfo.setMessageNo(msg.getMessageNo());
            switch (msg.getContentType()) {
                case MsgInfoFactory.Type.TEXT:
                    TextMsgBody textMsgBody = new TextMsgBody();
                    textMsgBody.setText(msg.getContent());
                    msgInfo.setBodyForBaseMsg(textMsgBody);
                    break;
                case MsgInfoFactory.Type.IMAGE:
                    ImageMsgBody imageMsgBody = new ImageMsgBody();
                    imageMsgBody.setImageFilePath(msg.getContent());
                    msgInfo.setBodyForBaseMsg(imageMsgBody);
                    break;
                case MsgInfoFactory.Type.VOICE:
                case MsgInfoFactory.Type.D_SOUND:
                    VoiceMsgBody voiceMsgBody = new VoiceMsgBody();
                    voiceMsgBody.setTime(msg.getVoiceLength());
                    voiceMsgBody.setVoiceFilePath(msg.getContent());
                    msgInfo.setBodyForBaseMsg(voiceMsgBody);
                    break;
                case MsgInfoFactory.Type.MOVIE:
                    // Video reuses the local body, which still holds the local video path, and
                    // only its image path is replaced with the server content.
                    VideoMsgBody videoMsgBody = (VideoMsgBody) info.getBaseMsg();
                    videoMsgBody.imageFilePath = msg.getContent();
                    msgInfo.setBodyForBaseMsg(videoMsgBody);
                    break;
                case MsgInfoFactory.Type.SERVICE:
                    msgInfo.setBodyForBaseMsg(JSONObject.parseObject(msg.getContent(), PromotionServiceMsgBody.class));
                    break;
                case MsgInfoFactory.Type.DOCTOR:
                    msgInfo.setBodyForBaseMsg(JSONObject.parseObject(msg.getContent(), PromotionDoctorMsgBody.class));
                    break;
            }
            // Refreshing the session with the server send date also moves the session's
            // lastModifyTime forward when that date is newer.
            updateSession(msgInfo);
            EBDBManager.getInstance(context).updateMsgInfo(msgInfo);
        }

    }

    /**
     * Called twice per send: once with SENDING and failMsg null, then once with the final status;
     * failMsg is null on success.
     */
    public interface SendMsgListener {
        void onSendMsgCallback(MsgInfo msgInfo, String failMsg);
    }

    /**
     * Called only after a successful send, with the message already updated from the server
     * response.
     */
    public interface SendGroupMsgListener {
        void onSendMsgCallback(MsgInfo msgInfo);
    }

    /****************** 缓存文件清理 **********************/

    /**
     * 缓存是否需要清理
     */
    public boolean isNeedCleanCache() {
        // Decides whether CleanCacheTask should run. This reads the file system on the caller's
        // thread, so it costs disk access on every voice or video request.
        File cacheImageFile = new File(CacheFileUtils.getCacheImageRootPath());
        String[] list = cacheImageFile.list();
        int length = 0;
        // A missing or unreadable cache folder gives a null list and counts as zero entries.
        if (list != null) {
            length = list.length;
        }
        //SD卡剩余空间不足或缓存文件数超过上限时需要清理
        if (CacheFileUtils.freeSpaceOnSd() <= MIN_SDCARD_CACHE_SPACE || length > MAX_VOICE_CACHE_COUNT) {
            // Either condition triggers cleaning. For example, 501 entries with plenty of free
            // space returns true, and 10 entries with free space at exactly the minimum also
            // returns true.
            return true;
        }
        return false;
    }

    /****************** 语音相关获取方法 **********************/
    public interface DownLoadVoiceListener {
        void onDownLoadOk(String filePath);
    }

    /**
     * @param url
     * @param downLoadVoiceListener 根据url判断本地是否有语音文件，如果没有就下载，如果有就直接获取本地的
     */
    public void downLoadVoiceFile(final String url, final DownLoadVoiceListener downLoadVoiceListener) {
        //检查sdcard是否可用
        if (!CacheFileUtils.isSDCardAvaiable()) {
            // Returns a local voice file when one is cached and still exists, otherwise downloads
            // it. Whenever no local file is available, such as no SD card or a failed download,
            // the listener gets the original url instead.
            downLoadVoiceListener.onDownLoadOk(url);
            return;
        }
        //用处理后url的md5作为缓存主键
        final String fileMd5 = MD5Utils.md5(Utils.replaceUrl(url).trim());
        // If the hash comes back empty, the listener is never called.
        if (!TextUtils.isEmpty(fileMd5)) {
            EBVoiceCache ebVoiceCache = EBDBManager.getInstance(context).queryVoiceCache(fileMd5);
            String voicePath = null;
            if (ebVoiceCache != null) {
                voicePath = ebVoiceCache.getVoicePath();
            }
            //清除缓存
            cleanOld();
            // cleanOld runs just before this check, so a cleanup may start while the cached file
            // is in use.
            if ((!TextUtils.isEmpty(voicePath)) && (CacheFileUtils.isExists(voicePath))) {
                // A cache hit only refreshes the existing cache row for this key; no new row is
                // inserted.
                saveVoice(fileMd5, voicePath, false);
                downLoadVoiceListener.onDownLoadOk(voicePath);
            } else {
                // The download target path comes from the hash, so a repeated download of the same
                // url overwrites the same file.
                final String filePath = CacheFileUtils.getVoiceCachePath(fileMd5);
                ReqManager.getInstance(context).loadFile(url, filePath, false, new RequestCallBack<File>() {
                    @Override
                    public void onSuccess(ResponseInfo<File> responseInfo) {
                        // The caller is notified before the cache row is written.
                        downLoadVoiceListener.onDownLoadOk(filePath);
                        //存储语音
                        saveVoice(fileMd5, filePath, true);
                    }

                    @Override
                    public void onFailure(HttpException e, String s) {
                        // On failure the caller falls back to the remote url.
                        downLoadVoiceListener.onDownLoadOk(url);
                    }
                });
            }
        }
    }

    /**
     * @param url
     * @param downLoadVoiceListener 根据url判断本地是否有缓存文件，如果没有就下载，如果有就直接获取本地的
     */
    public void downLoadVideoFile(final String url, String videoImageName, final DownLoadVoiceListener downLoadVoiceListener) {
        //检查sdcard是否可用
        if (!CacheFileUtils.isSDCardAvaiable()) {
            // Uses the same lookup as voice, keyed on the hashed url in the voice cache table. A
            // miss downloads into the video folder under videoImageName.
            downLoadVoiceListener.onDownLoadOk(url);
            return;
        }
        //用处理后url的md5作为缓存主键
        final String fileMd5 = MD5Utils.md5(Utils.replaceUrl(url).trim());
        if (!TextUtils.isEmpty(fileMd5)) {
            EBVoiceCache ebVoiceCache = EBDBManager.getInstance(context).queryVoiceCache(fileMd5);
            String voicePath = null;
            if (ebVoiceCache != null) {
                voicePath = ebVoiceCache.getVoicePath();
            }
            //清除缓存
            cleanOld();
            if ((!TextUtils.isEmpty(voicePath)) && (CacheFileUtils.isExists(voicePath))) {
                saveVoice(fileMd5, voicePath, false);
                downLoadVoiceListener.onDownLoadOk(voicePath);
            } else {
                // The target file name comes from the caller, not from the url hash.
                final String filePath = CacheFileUtils.getVideoCacheRootPath() + File.separator + videoImageName;
                ReqManager.getInstance(context).loadFile(url, filePath, false, new RequestCallBack<File>() {
                    @Override
                    public void onSuccess(ResponseInfo<File> responseInfo) {
                        // Unlike the voice path, success here does not call saveVoice, so no cache
                        // row is recorded for this download.
                        downLoadVoiceListener.onDownLoadOk(filePath);
                    }

                    @Override
                    public void onFailure(HttpException e, String s) {
                        downLoadVoiceListener.onDownLoadOk(url);
                    }
                });
            }
        }
    }

    /**
     * With isNeedInsert true it inserts a new row stamped with the current time, skipping an empty
     * path; with false it updates the existing row found by md5.
     */
    public void saveVoice(String md5, String filePath, boolean isNeedInsert) {
        if (isNeedInsert) {
            //成功后存储到数据库
            if (!TextUtils.isEmpty(filePath)) {
                // The stored time appears to let cleanup judge how recently a file was used; the
                // hit path refreshes the row for the same reason.
                final EBVoiceCache ebVoiceCache = new EBVoiceCache();
                ebVoiceCache.setVoiceMd5(md5);
                ebVoiceCache.setVoicePath(filePath);
                ebVoiceCache.setCurrentTime(Utils.getCurrentIntTime());
                EBDBManager.getInstance(context).saveCacheVoice(ebVoiceCache);
            }
        } else {
            //已有缓存则直接更新
            EBDBManager.getInstance(context).updateVoiceCacheByMd5(md5);
        }
    }

    /****************** 缓存清理 **********************/
    public <T> void cleanOld() {

        //缓存需要清理时执行清理任务
        if (isNeedCleanCache()) {
            // Cleanup only starts when isNeedCleanCache says so, and then runs asynchronously, so
            // the check and the work can overlap with later calls.
            CleanCacheTask task = new CleanCacheTask(context);
            task.setPriority(TaskPriority.UI_NORMAL);
            task.executeOnExecutor(getExecutor());
        }
    }

    /********************将会话消息标记为已读并通知服务器**********************/

    public void updateMsgReadFromNETAndDB(final String sessionId, final int type) {
        // Marks a session's messages read locally and then tells the server.
        Task<Object, String, List<MsgInfo>> task = new Task<Object, String, List<MsgInfo>>() {
            @Override
            protected List<MsgInfo> doInBackground(Object... params) {
                // The unread list must be read before the bulk update, otherwise it would already
                // be empty.
                List<MsgInfo> readMsgInfos = EBDBManager.getInstance(context).getUnReadMsgListById(sessionId);
                EBDBManager.getInstance(context).updateMsgInfos(sessionId);
                return readMsgInfos;
            }

            @Override
            protected void onPostExecute(List<MsgInfo> msgInfos) {
                super.onPostExecute(msgInfos);
                // A null list sends nothing, and confirmReadMsgInfo also ignores an empty one.
                if (msgInfos != null) {
                    confirmReadMsgInfo(msgInfos, type);
                }
            }
        };
        task.setPriority(TaskPriority.UI_NORMAL);
        task.executeOnExecutor(getExecutor());
    }

    /********************二级会话消息标记为已读并通知服务器**********************/

    public void updateSecMsgReadFromNETAndDB(final int type) {
        // Same flow as updateMsgReadFromNETAndDB for the secondary session, whose id is looked up
        // from the database.
        Task<Object, String, List<MsgInfo>> task = new Task<Object, String, List<MsgInfo>>() {
            @Override
            protected List<MsgInfo> doInBackground(Object... params) {
                List<MsgInfo> readMsgInfos = null;
                String secSessionId = EBDBManager.getInstance(context).querySecSessionId();
                // Without a secondary session nothing is updated, and the null result makes the
                // post step send nothing.
                if (secSessionId != null) {
                    readMsgInfos = EBDBManager.getInstance(context).getUnReadMsgListById(secSessionId);
                    EBDBManager.getInstance(context).updateMsgInfos(secSessionId);
                }
                return readMsgInfos;
            }

            @Override
            protected void onPostExecute(List<MsgInfo> msgInfos) {
                super.onPostExecute(msgInfos);
                if (msgInfos != null) {
                    confirmReadMsgInfo(msgInfos, type);
                }
            }
        };
        task.setPriority(TaskPriority.UI_NORMAL);
        task.executeOnExecutor(getExecutor());
    }

    /**
     * Sends a "read" confirmation; an empty or null list sends nothing.
     */
    public void confirmReadMsgInfo(List<MsgInfo> msgInfos, int type) {
        if ((msgInfos != null) && (!msgInfos.isEmpty())) {
            // The first message's time becomes lastModifyTime, so the list order decides which
            // time is reported.
            confirmReceiveMsgInfo(msgInfos, type, msgInfos.get(0).getTime(), "read");
        }
    }

    /**
     * Wraps a single message in a list so it takes the same path as a batch.
     */
    public void confirmReceiveMsgInfo(MsgInfo msgInfo, int type) {
        if (msgInfo != null) {
            List<MsgInfo> msgInfos = new ArrayList<>();
            msgInfos.add(msgInfo);
            confirmReceiveMsgInfo(msgInfos, type);
        }
    }

    /**
     * Sends a "receive" confirmation using the first message's time; an empty or null list sends
     * nothing.
     */
    public void confirmReceiveMsgInfo(List<MsgInfo> msgInfos, int type) {
        if ((msgInfos != null) && (!msgInfos.isEmpty())) {
            confirmReceiveMsgInfo(msgInfos, type, msgInfos.get(0).getTime(), "receive");
        }
    }

    private void confirmReceiveMsgInfo(List<MsgInfo> msgInfos, int type, long time, String modifyType) {
        // isAllRead is always false on this path.
        confirmReceiveMsgInfo(msgInfos, type, time, modifyType, false);
    }

    /**
     * Sends one confirmation request for a batch. The session id comes from the first message's
     * toId, so the batch is expected to belong to a single session.
     */
    private void confirmReceiveMsgInfo(final List<MsgInfo> msgInfos, final int type, final long time, final String modifyType, final boolean isAllRead) {
        final String[] msgids = new String[msgInfos.size()];
        final MsgInfo modle = msgInfos.get(0);
        Task<Object, String, ReqCallBack.Void> task = new Task<Object, String, ReqCallBack.Void>() {
            @Override
            protected ReqCallBack.Void doInBackground(Object... params) {
                int i = 0;
                for (MsgInfo msgInfo : msgInfos) {
                    if (isAllRead) {
                        if (msgInfo.getMsgType() == 2 && "read".equals(modifyType)) {
                            continue;
                        }
                    }
                    msgids[i] = msgInfo.getMsgId();
                    ++i;
                }
                return null;

            }

            @Override
            protected void onPostExecute(ReqCallBack.Void result) {
                super.onPostExecute(result);
                RequestParams params = new RequestParams();
                // The request carries lastModifyTime, sessionId, modifyType and type, but no list
                // of message ids.
                params.addRequestParameter("lastModifyTime", time);
                params.addRequestParameter("sessionId", modle.getToId());
                params.addRequestParameter("modifyType", modifyType);
                params.addRequestParameter("type", type);
                // Both callbacks are empty, so a failed confirmation is neither retried nor
                // reported.
                ReqManager.getInstance(context).sendRequest(ReqEnum.CONFIRMMESSAGERECEIVE, new ReqCallBack<ReqCallBack.Void>() {
                    @Override
                    public void onReqSuccess(ReqCallBack.Void aVoid, String extra) {

                    }

                    @Override
                    public void onReqFailed(String errMsg) {

                    }
                }, params);
            }
        };
        task.setPriority(TaskPriority.UI_NORMAL);
        task.executeOnExecutor(getExecutor());
    }

}
