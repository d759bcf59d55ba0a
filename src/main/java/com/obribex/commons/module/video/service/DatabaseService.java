/*
 * Stores chat message records through the shared EBDBManager, using one lazily created instance
 * per process. insertMsgInfo rejects text messages whose body is blank and stamps the current user
 * id as the owner. It then looks for an existing row with the same owner, message id and target
 * id, and inserts only when there is none. The whole check-and-insert runs under the class lock,
 * so two concurrent inserts of the same message cannot both pass the check.
 */
package com.obribex.commons.module.video.service;

import android.content.Context;
import android.text.TextUtils;

import com.obribex.commons.database.EBDBManager;
import com.obribex.commons.database.MsgInfo;
import com.obribex.commons.database.MsgInfoDao;
import com.obribex.commons.database.MsgInfoFactory;
import com.obribex.commons.datacache.SettingUtil;
import com.obribex.commons.entity.TextMsgBody;

import java.util.List;

import org.greenrobot.greendao.query.QueryBuilder;

public class DatabaseService {

    private Context mContext;
    private EBDBManager mManager;
    private static DatabaseService mInstance = null;

    /**
     * The context of the first call is kept for the life of the process; contexts passed on later
     * calls are ignored.
     */
    public static DatabaseService getInstance(Context context) {
        if (mInstance == null) {
            synchronized (DatabaseService.class) {
                if (mInstance == null) {
                    mInstance = new DatabaseService(context);
                }
            }
        }
        return mInstance;
    }

    public DatabaseService(Context context) {
        this.mContext = context;
        this.mManager = EBDBManager.getInstance(this.mContext);
    }


    public void test(Context context) {
        EBDBManager.getInstance(context);
    }


    public void insertOrReplaceMsgInfo(List<MsgInfo> msgInfoList) {
        mManager.getDaoSession().runInTx(new Runnable() {
            @Override
            public void run() {

            }
        });
    }

    /**
     * Returns -1 when a text message is blank (null, empty or only whitespace), 0 when a matching
     * row already exists, and otherwise the row id that the DAO insert returns.
     */
    public long insertMsgInfo(MsgInfo msgInfo) {
        synchronized (DatabaseService.class) {
            if (msgInfo.getType()==MsgInfoFactory.Type.TEXT)
            {
                // The cast assumes every TEXT message carries a TextMsgBody; any other body type
                // would throw ClassCastException here.
                String sendMessage = ((TextMsgBody)msgInfo.getBaseMsg()).getText();
                if (TextUtils.isEmpty(sendMessage) || sendMessage.trim().isEmpty()) {
                    return -1;
                }
            }
            // The owner is set before the query so that the duplicate check and the stored row use
            // the same owner id.
            String ownerId = SettingUtil.getUserId();
            msgInfo.setOwnerId(ownerId);
            //判断是否存在
            MsgInfoDao msgInfoDao = mManager.getDaoSession().getMsgInfoDao();
            QueryBuilder<MsgInfo> builder = msgInfoDao.queryBuilder();
            builder.where(MsgInfoDao.Properties.OwnerId.eq(ownerId),
                    MsgInfoDao.Properties.MsgId.eq(msgInfo.getMsgId()),
                    MsgInfoDao.Properties.ToId.eq(msgInfo.getToId()));
            // Any matching row counts as a duplicate, so sending the same message id to the same
            // target twice stores it only once.
            if (builder.list() != null && !builder.list().isEmpty()) {
                return 0;
            }
            return msgInfoDao.insert(msgInfo);
        }
    }
}
