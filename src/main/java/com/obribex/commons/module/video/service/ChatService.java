/*
 * Loads a page of chat messages for one conversation, from the local database first and from the
 * server second. queryMessage moves the work onto the TaskManager executor. loadMessage reads the
 * database and decides whether that page is already enough; otherwise it asks the server through
 * mMessageApi. A non-empty server answer is written back with insertOrUpdateDatabase, and the page
 * is read again from the database. The final list is posted to the main thread through mHandler.
 */
package com.obribex.commons.module.video.service;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.obribex.commons.api.MessageApi;
import com.obribex.commons.database.EBDBManager;
import com.obribex.commons.database.MsgInfo;
import com.obribex.commons.entity.PushMsg;
import com.obribex.commons.module.Callback;
import com.obribex.commons.module.proxy.RpcCallbackProxy;
import com.obribex.commons.task.TaskManager;

import java.util.List;

import thunder.annotations.RpcService;

public class ChatService {

    /**
     * Bound to the main looper in the constructor, so queryMessage callbacks run on the UI thread
     * whichever thread produced the data.
     */
    private Handler mHandler;

    /**
     * queryDataFromServer dereferences this field, so it must be bound before any server fetch.
     */
    @RpcService
    MessageApi mMessageApi;

    public ChatService() {
        mHandler = new Handler(Looper.getMainLooper());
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
                             final int pageSize, @Nullable final Callback<List<MsgInfo>> callback) {
        // Database and network work run off the calling thread; only the final list is handed back
        // through mHandler.
        TaskManager.getExecutor().execute(new Runnable() {
            @Override
            public void run() {
                loadMessage(context, toId, startMessageNo, messageTime, pageSize, new Callback<List<MsgInfo>>() {
                    @Override
                    public void callback(final List<MsgInfo> data) {
                        // A null callback still runs the whole load, including any database write,
                        // but nothing is posted.
                        if (callback != null) {
                            mHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    callback.callback(data);
                                }
                            });
                        }
                    }
                });
            }
        });
    }

    /**
     * 插入或跟新服务器返回的数据
     *
     * @param context
     * @param msgList
     */
    private void insertOrUpdateDatabase(Context context, List<MsgInfo> msgList) {
        EBDBManager.getInstance(context).insertOrReplaceMsgInfo(msgList);
    }

    /**
     * 从数据库获取数据
     *
     * @param context
     * @param toId
     * @param startMessageNo
     * @param messageTime
     * @param pageSize
     * @return
     */
    private List<MsgInfo> loadMessageFromDatabase(Context context, String toId, Long startMessageNo, Long messageTime, int pageSize) {
        return EBDBManager.getInstance(context).queryMessageInfos(toId, startMessageNo, pageSize, messageTime);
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
    private void loadMessage(@NonNull final Context context, @NonNull final String toId, @Nullable final Long startMessageNo, @Nullable Long messageTime, final int pageSize, @Nullable final Callback<List<MsgInfo>> callback) {

        // A null time is replaced by Long.MAX_VALUE, which serves both as the query bound and as
        // the marker for a request without a given time in the check below.
        messageTime = messageTime != null ? messageTime : Long.MAX_VALUE;

        final Long lastModifyTime = messageTime;

        final List<MsgInfo> data = loadMessageFromDatabase(context, toId, startMessageNo, lastModifyTime, pageSize);

        //如果时间不是最大值，且从本地数据库获取的数据不少于请求数量，则直接返回
        if (lastModifyTime != Long.MAX_VALUE && data != null && data.size() >= pageSize) {
            // Example: with messageTime given, pageSize 20 and 20 local rows, those rows return
            // without a network call; with messageTime null the server is asked even if 20 rows
            // exist.
            if (callback != null) {
                callback.callback(data);
            }
            return;
        }

        // isFirst is true when the local page came back null or empty; the same time bound is sent
        // to the server as the id.
        queryDataFromServer(context, data == null || data.isEmpty(), toId, lastModifyTime, pageSize, new Callback<List<MsgInfo>>() {
            @Override
            public void callback(List<MsgInfo> dataResult) {
                //如果服务器返回数据为空，则直接返回
                if (dataResult == null || dataResult.isEmpty()) {
                    if (callback != null) {
                        // Falls back to the local page, which may itself be null or shorter than
                        // pageSize.
                        callback.callback(data);
                    }
                    return;
                }
                //插入更新数据库
                insertOrUpdateDatabase(context, dataResult);
                //再次返回数据库
                if (callback != null) {
                    // Re-reading with the original bounds, instead of returning dataResult, gives
                    // the page from the same database query as the fast path, with stored and
                    // fetched rows merged.
                    List<MsgInfo> dataFromDatabase = loadMessageFromDatabase(context, toId, startMessageNo, lastModifyTime, pageSize);
                    callback.callback(dataFromDatabase);
                }
            }
        });
    }

    //从服务器查询消息
    private boolean queryDataFromServer(Context context, final boolean isFirst, final String infoListId, final Long id, final int pageSize, final Callback<List<MsgInfo>> callback) {

        // Requests the page for infoListId using isFirst, the time bound as id, and pageSize; the
        // fixed 12 and "backward" arguments are passed as they stand.
        mMessageApi.getMessageInfo(12, infoListId, isFirst, id, "backward", pageSize, new RpcCallbackProxy<List<PushMsg>>(context) {
            @Override
            public void success(List<PushMsg> response) {

            }

            @Override
            public void failed(String errorCode, String errorMessage) {
                super.failed(errorCode, errorMessage);
            }
        });
        return true;
    }
}
