/*
 * Loads group chat history and sends group text messages. queryGroupChatMessage goes straight to
 * the server when there is no lastModifyTime; otherwise it reads the local database on a
 * TaskManager thread. It falls back to the server when the database returns fewer than pageSize
 * rows. Server results are reversed, converted to MsgInfo, cached in the database and then
 * delivered. Success results reach the caller on the main thread through a shared Handler.
 * sendMessage first stores the new message locally and then passes it to TaskManager for delivery.
 */
package com.obribex.commons.module.video.service;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.obribex.commons.api.MessageApi;
import com.obribex.commons.database.EBDBManager;
import com.obribex.commons.database.MsgInfo;
import com.obribex.commons.database.MsgInfoFactory;
import com.obribex.commons.datacache.SettingUtil;
import com.obribex.commons.entity.PushMsg;
import com.obribex.commons.entity.TextMsgBody;
import com.obribex.commons.module.proxy.RpcCallbackProxy;
import com.obribex.commons.task.TaskManager;

import java.util.Collections;
import java.util.List;

import thunder.Thunder;
import thunder.annotations.RpcService;

public class GroupChatServicePro {
    /**
     * Filled by Thunder.bind in the constructor; queryChatMessageFromServer needs it to be
     * non-null.
     */
    @RpcService
    MessageApi mMessageApi;

    public GroupChatServicePro() {
        Thunder.bind(this);

    }

    /**
     * Receives a page of messages, or null when the server returns no data or the request fails.
     */
    public interface Callback<T> {
        void callback(List<T> t);
    }

    public void queryGroupChatMessage(final Context context, final String infoListId, final Long startMessageNo, final Long lastModifyTime, final
    int offset, final int pageSize, final Callback<MsgInfo> callback) {
        // A first load has no timestamp, so it always comes from the server, with offset 0.
        if (lastModifyTime == null) {
            queryChatMessageFromServer(context, infoListId, startMessageNo, null, 0, pageSize, callback);
        } else {
            loadChatMessageFromDatabase(context, infoListId, startMessageNo, lastModifyTime, offset, pageSize, callback);
        }
    }

    private void loadChatMessageFromDatabase(final Context context, final String infoListId, final Long startMessageNo, final Long lastModifyTime,
                                             final int offset, final int pageSize, final Callback<MsgInfo> callback) {
        TaskManager.getExecutor().execute(new Runnable() {
            @Override
            public void run() {
                final List<MsgInfo> databaseResult = EBDBManager.getInstance(context).queryMessageInfos(infoListId, startMessageNo, pageSize, offset,
                        lastModifyTime);
                // A full page from the database is enough; for example, with pageSize 20, 20 local
                // rows skip the network, while 19 rows trigger a server request.
                if (databaseResult != null && databaseResult.size() >= pageSize) {
                    handleCallback(callback, true, databaseResult);
                } else {
                    queryChatMessageFromServer(context, infoListId, startMessageNo, lastModifyTime, offset, pageSize, new Callback<MsgInfo>() {
                        @Override
                        public void callback(List<MsgInfo> serverResult) {
                            // If the server returns nothing, the shorter database page is still
                            // delivered instead of an empty result.
                            boolean empty = serverResult == null || serverResult.size() == 0;
                            handleCallback(callback, false, empty ? databaseResult : serverResult);
                        }
                    });
                }
            }
        });
    }

    /**
     * Created on first use and bound to the main looper, so every posted callback runs on the UI
     * thread.
     */
    private Handler mHandler;

    private void handleCallback(final Callback<MsgInfo> callback, boolean shouldDelay, final List<MsgInfo> msgInfoList) {
        if (callback != null) {
            if (mHandler == null) {
                mHandler = new Handler(Looper.getMainLooper());
            }
            // Pages served from the database are delivered after 1080 ms; server pages are
            // delivered at once.
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    callback.callback(msgInfoList);
                }
            }, shouldDelay ? 1080 : 0);
        }
    }

    /**
     * The offset is accepted but not passed to the API, so server paging depends only on
     * lastModifyTime and pageSize.
     */
    private void queryChatMessageFromServer(final Context context, final String infoListId, final Long startMessageNo, Long lastModifyTime, final
    int offset, int pageSize, final Callback<MsgInfo> callback) {
        mMessageApi.getMessageInfo(12, infoListId, true, lastModifyTime, "backward", pageSize, new RpcCallbackProxy<List<PushMsg>
                >(context) {
            @Override
            public void success(List<PushMsg> data) {
                if (data == null) {
                    handleCallback(callback, false, null);
                    return;
                }
                // The server list is reversed before conversion, so the cached and returned lists
                // are in the opposite order to the response.
                Collections.reverse(data);
                final List<MsgInfo> resultList = TaskManager.getInstance(context).wrapperMessage(data, infoListId);
                if (resultList != null) {
                    EBDBManager.getInstance(context).insertOrReplaceMsgInfo(resultList);
                }
                handleCallback(callback, false, resultList);
            }

            // The failure callback is called directly, on whichever thread the RPC layer uses, not
            // posted through mHandler.
            @Override
            public void failed(String errorCode, String errorMsg) {
                super.failed(errorCode, errorMsg);
                if (callback != null) {
                    callback.callback(null);
                }
            }
        });
    }

    /**
     * Returns null and sends nothing when the text is null or empty. Otherwise the message gets
     * its database id before it is handed to TaskManager.
     */
    public MsgInfo sendMessage(Context context, String groupId, String text, TaskManager.SendMsgListener sendMsgListener) {
        MsgInfo msgEntity = null;
        boolean sendMessage = !TextUtils.isEmpty(text);
        if (sendMessage) {
            msgEntity = MsgInfoFactory.creatMsgInfo(groupId, MsgInfoFactory.Type.TEXT, MsgInfoFactory.Direct.SEND, 0, 12);
            msgEntity.senderId = SettingUtil.getUserId();
            msgEntity.infoListId = groupId;
            TextMsgBody textMsgBody = new TextMsgBody();
            textMsgBody.setText(text);
            msgEntity.setBodyForBaseMsg(textMsgBody);
        }
        if (msgEntity != null) {
            msgEntity.setId(EBDBManager.getInstance(context).insertOrReplaceMsgInfo(msgEntity));
            sendMessage(context, msgEntity, sendMsgListener);
        }
        return msgEntity;
    }

    public void sendMessage(Context context, MsgInfo msg, TaskManager.SendMsgListener sendMsgListener) {
        TaskManager.getInstance(context).sendMsg(sendMsgListener, msg, msg.infoListId);
    }
}
