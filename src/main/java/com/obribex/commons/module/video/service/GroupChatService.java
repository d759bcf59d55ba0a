/*
 * Sends and loads group chat messages, and reports where each loaded page came from. The send
 * methods build a text or voice message, store it in the local database to get its id, then hand
 * it to TaskManager for delivery. queryMessage runs loadMessage on the TaskManager executor. A
 * full page from the database is returned at once; otherwise the server is asked, fetched messages
 * are stored, and the page is read again. Results are reversed and posted to the main thread, with
 * a delay that depends on their source flag.
 */
package com.obribex.commons.module.video.service;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.obribex.commons.api.MessageApi;
import com.obribex.commons.database.EBDBManager;
import com.obribex.commons.database.MsgInfo;
import com.obribex.commons.database.MsgInfoFactory;
import com.obribex.commons.datacache.SettingUtil;
import com.obribex.commons.entity.PushMsg;
import com.obribex.commons.entity.TextMsgBody;
import com.obribex.commons.entity.VoiceMsgBody;
import com.obribex.commons.module.proxy.RpcCallbackProxy;
import com.obribex.commons.task.TaskManager;

import java.util.Collections;
import java.util.List;

import thunder.Thunder;
import thunder.annotations.RpcService;

public class GroupChatService {

    /**
     * Unlike the shared Callback, this one also carries a flag naming the source: FromDatabase,
     * FromNetwork or ERROR_STATUS.
     */
    public interface Callback<T> {
        public void callback(List<T> data, int flag);
    }

    public static final int FromDatabase = 1;
    public static final int FromNetwork = 2;
    /**
     * Only a failed server call produces ERROR_STATUS, and loadMessage turns that into a
     * FromDatabase result because the list is null.
     */
    public static final int ERROR_STATUS = 3;

    /**
     * Created lazily on first use in handleCallback and bound to the main looper.
     */
    private Handler mHandler;

    @RpcService
    MessageApi mMessageApi;

    public GroupChatService() {
        // Binding runs in the constructor so that mMessageApi is set up before queryDataFromServer
        // uses it.
        Thunder.bind(this);
    }

    private void handleCallback(final GroupChatService.Callback<MsgInfo> callback, final int isFromDatabase, final List<MsgInfo> msgInfoList) {
        if (callback != null) {
            if (mHandler == null) {
                mHandler = new Handler(Looper.getMainLooper());
            }

            // The delay is 1000 ms for database results and 500 ms for every other flag, so a
            // FromNetwork page arrives 500 ms after it is ready; nothing is posted when callback
            // is null.
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    callback.callback(msgInfoList, isFromDatabase);
                }
            }, isFromDatabase == FromDatabase ? 1000L : 500);

        }
    }

    /**
     * 操作不区分接口还是数据库
     *
     * @param context
     * @param id
     * @param msgContent
     * @param listener
     * @return
     */
    public MsgInfo sendMessage(Context context, String id, String msgContent, TaskManager.SendMsgListener listener) {
        MsgInfo message = null;
        // Null or empty text returns null without storing or sending anything.
        if (!TextUtils.isEmpty(msgContent)) {
            message = MsgInfoFactory.creatMsgInfo(id, MsgInfoFactory.Type.TEXT, MsgInfoFactory.Direct.SEND, 0, 12);
            message.senderId = SettingUtil.getUserId();
            message.infoListId = id;
            TextMsgBody textBody = new TextMsgBody();
            textBody.setText(msgContent);
            message.setBodyForBaseMsg(textBody);
        }
        if (message != null) {
            // The row is inserted before sending, so the message carries its database id while
            // TaskManager delivers it.
            message.setId(EBDBManager.getInstance(context).insertOrReplaceMsgInfo(message));
            sendMessage(context, message, listener);
        }
        return message;
    }

    /**
     * 操作不区分接口还是数据库
     *
     * @param context
     * @param id
     * @param filePath
     * @param time
     * @param listener
     * @return
     */
    public MsgInfo sendVoiceMessage(Context context, String id, String filePath, long time, TaskManager.SendMsgListener listener) {
        // There is no check on filePath or time, so every call stores and sends a voice message.
        MsgInfo message = MsgInfoFactory.creatMsgInfo(id, MsgInfoFactory.Type.VOICE, MsgInfoFactory.Direct.SEND, 0, 12);
        message.senderId = SettingUtil.getUserId();
        message.infoListId = id;
        VoiceMsgBody body = new VoiceMsgBody();
        body.setTime(time);
        body.setVoiceFilePath(filePath);
        message.setBodyForBaseMsg(body);
        message.setId(EBDBManager.getInstance(context).insertOrReplaceMsgInfo(message));
        sendMessage(context, message, listener);
        return message;
    }

    /**
     * 发送信息
     * @param context
     * @param message
     * @param listener
     */
    public void sendMessage(Context context, MsgInfo message, TaskManager.SendMsgListener listener) {
        // Delivery targets message.infoListId, so the message must be non-null with that field
        // set, as both builders above do.
        TaskManager.getInstance(context).sendMsg(listener, message, message.infoListId);
    }


    /**
     * 查询消息入口函数
     * 1，去除数据库参数，并去回调
     * 2，如果第一步的结果数量不够，则从远程拉取数据，
     * 3，如果服务器拉取到数据，则将数据添加到数据库
     * 4，再次去查询数据库，再回调
     *
     * @param context
     * @param toId
     * @param startMessageNo
     * @param messageTime
     * @param pageSize
     * @param callback
     */
    public void queryMessage(@NonNull final Context context, @NonNull final String toId, @Nullable final Long startMessageNo, @Nullable final Long messageTime,
                             final int pageSize, @Nullable final GroupChatService.Callback<MsgInfo> callback) {

        // Loading runs off the caller's thread; the inner callback reverses the list in place and
        // passes the source flag through to handleCallback.
        TaskManager.getExecutor().execute(new Runnable() {
            @Override
            public void run() {
                GroupChatService.this.loadMessage(context, toId, startMessageNo, messageTime, pageSize, new GroupChatService.Callback<MsgInfo>() {
                    @Override
                    public void callback(List<MsgInfo> data, int flag) {
                        if (data != null) {
                            Collections.reverse(data);
                        }

                        GroupChatService.this.handleCallback(callback, flag, data);
                    }
                });
            }
        });
    }

    /**
     * 查询消息业务逻辑
     *
     * @param context
     * @param toId
     * @param startMessageNo
     * @param messageTime
     * @param pageSize
     * @param callback
     */
    private void loadMessage(@NonNull final Context context, @NonNull final String toId, @Nullable final Long startMessageNo, @Nullable Long messageTime, final int pageSize, @Nullable final GroupChatService.Callback<MsgInfo> callback) {

        // A null time becomes Long.MAX_VALUE, which is both the database bound and the marker that
        // disables the fast path below.
        messageTime = messageTime != null ? messageTime : Long.MAX_VALUE;

        final Long lastModifyTime = messageTime;

        final List<MsgInfo> data = GroupChatService.this.loadMessageFromDatabase(context, toId, startMessageNo, lastModifyTime, pageSize);

        //如果时间不是最大值，且从本地数据库获取的数据不少于请求数量，则直接返回
        if (lastModifyTime != Long.MAX_VALUE && data != null && data.size() >= pageSize) {
            if (callback != null) {
                // Example: with messageTime set, pageSize 20 and 20 local rows, those rows return
                // flagged FromDatabase with no request; 12 rows, or a null messageTime, go to the
                // server.
                callback.callback(data, FromDatabase);
            }
            return;
        }

        // isFirst is true only when nothing was found locally.
        queryDataFromServer(context, data == null || data.isEmpty(), toId, lastModifyTime, pageSize, new GroupChatService.Callback<MsgInfo>() {
            @Override
            public void callback(List<MsgInfo> dataResult, int flag) {
                //如果服务器返回数据为空，则直接返回
                if (dataResult == null || dataResult.isEmpty()) {
                    if (callback != null) {
                        // Covers an empty success and a failure alike, because both arrive with a
                        // null or empty list; the caller gets the local page flagged FromDatabase.
                        callback.callback(data, FromDatabase);
                    }
                    return;
                }
                //插入更新数据库
                GroupChatService.this.insertOrUpdateDatabase(context, dataResult);
                //再次返回数据库
                if (callback != null) {
                    // The re-read uses the original bounds, so stored and fetched rows come back
                    // as one database page, tagged with the flag the server call gave,
                    // FromNetwork.
                    List<MsgInfo> dataFromDatabase = GroupChatService.this.loadMessageFromDatabase(context, toId, startMessageNo, lastModifyTime, pageSize);
                    callback.callback(dataFromDatabase, flag);
                }
            }
        });
    }

    //从服务器查询消息
    private void queryDataFromServer(final Context context, final boolean isFirst, final String infoListId, final Long id, final int pageSize, final GroupChatService.Callback<MsgInfo> callback) {

        // The fixed 12 and "backward" values are passed as they stand; isFirst, the time bound as
        // id, and pageSize come from loadMessage.
        mMessageApi.getMessageInfo(12, infoListId, isFirst, id, "backward", pageSize, new RpcCallbackProxy<List<PushMsg>>(context) {
            @Override
            public void success(List<PushMsg> response) {
                List<MsgInfo> msgInfoList = null;
                if (response != null && response.size() > 0) {
                    // Server PushMsg entries are converted into MsgInfo rows for this conversation
                    // and confirmed as read before being handed back; an empty response skips both
                    // steps and sends null.
                    msgInfoList = TaskManager.getInstance(context).wrapperMessage(response, infoListId);
                    TaskManager.getInstance(context).confirmReadMsgInfo(msgInfoList, 28);
                }
                //在此处直接返回服务器的消息，告诉到来源自服务器
                if (callback != null) {
                    callback.callback(msgInfoList, FromNetwork);
                }
            }

            @Override
            public void failed(String errorCode, String errorMessage) {
                // The proxy's own failure handling runs first, then the caller gets a null list
                // flagged ERROR_STATUS.
                super.failed(errorCode, errorMessage);
                if (callback != null) {
                    callback.callback(null, ERROR_STATUS);
                }
            }
        });
    }

    /**
     * 获取来自数据库的消息
     * @param context
     * @param toId
     * @param startMessageNo
     * @param messageTime
     * @param pageSize
     * @return
     */
    private List<MsgInfo> loadMessageFromDatabase(@NonNull Context context, @NonNull String toId, @Nullable Long startMessageNo, @Nullable Long messageTime, final int pageSize) {
        return EBDBManager.getInstance(context).queryMessageInfos(toId, startMessageNo, pageSize, messageTime);
    }

    /**
     * 插入或跟新服务器返回的数据
     * @param context
     * @param msgList
     */
    private void insertOrUpdateDatabase(Context context, List<MsgInfo> msgList) {
        EBDBManager.getInstance(context).insertOrReplaceMsgInfo(msgList);
    }
}
