/*
 * Wraps one greenDAO session over the SQLite database "eb_db" and exposes chat-message reads and
 * writes scoped to the signed-in user. initInstance must run once, with the Application, before
 * getInstance returns anything but null; the methods then share the session held in mDaoSession.
 * Nearly every query filters on OwnerId equal to SettingUtil.getUserId(), so rows stored under
 * another user stay in the table but are not seen. Raw SQL updates obtain their connection through
 * getWritableDatabase, which reopens a closed connection and swaps in a new session, and the
 * insert helpers route through insertMsgInfo so its blank-text and duplicate checks apply.
 */
package com.obribex.commons.database;

import android.app.Application;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.obribex.commons.datacache.SettingUtil;
import com.obribex.commons.entity.EBUserAdvice;
import com.obribex.commons.entity.TextMsgBody;
import com.obribex.commons.util.LogUtil;
import com.obribex.commons.util.Utils;

import java.lang.ref.WeakReference;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import org.greenrobot.greendao.query.QueryBuilder;

/**
 * 维护数据库的
 */
public class DatabaseManagerPro {

    private final static String TAG = "DatabaseManagerPro";

    /**
     * Set once by initInstance; until then getInstance hands out null.
     */
    private static DatabaseManagerPro mInstance = null;
    private final static String DATABASE_NAME = "eb_db";
    /**
     * Weak so the singleton does not keep the Application reachable; it is read only when a closed
     * database has to be reopened.
     */
    private WeakReference<Application> mApplicationWeakRef;
    private DaoMaster.DevOpenHelper mDevOpenHelper;
    private DaoMaster mDaoMaster;
    /**
     * Replaced by getWritableDatabase after a reopen, so a session reference taken earlier still
     * points at the old connection.
     */
    private DaoSession mDaoSession;

    private DatabaseManagerPro(Application context) {
        mApplicationWeakRef = new WeakReference<>(context);
        mDevOpenHelper = new DaoMaster.DevOpenHelper(context, DATABASE_NAME, null);
        // greenDAO's DevOpenHelper drops and recreates all tables when the schema version changes,
        // so stored messages do not survive such an upgrade.
        mDaoMaster = new DaoMaster(mDevOpenHelper.getWritableDatabase());
        mDaoSession = mDaoMaster.newSession();
    }

    /**
     * Returns the live connection under the current session. If it is null or closed and the
     * Application is still reachable, it opens a new connection and replaces mDaoSession. If the
     * Application has been collected, the null or closed handle is returned unchanged.
     */
    private SQLiteDatabase getWritableDatabase() {
        SQLiteDatabase db = (SQLiteDatabase) mDaoSession.getDatabase().getRawDatabase();
        if (db != null && db.isOpen()) {
            return db;
        }
        Application context = mApplicationWeakRef.get();
        if (context != null) {//连接已关闭时重新打开数据库并重建会话
            if (mDevOpenHelper == null) {
                mDevOpenHelper = new DaoMaster.DevOpenHelper(context, DATABASE_NAME, null);
            }
            db = mDevOpenHelper.getWritableDatabase();
            mDaoSession = new DaoMaster(db).newSession();
        }
        return db;
    }

    /**
     * Only logs when uninitialised, so callers receive null rather than an exception until
     * initInstance has run.
     */
    public static DatabaseManagerPro getInstance() {
        if (null == mInstance) {
            LogUtil.i(TAG, "DatabaseManagerPro not init, please init in application.");
        }
        return mInstance;
    }

    /**
     * Double-checked locking on the class monitor keeps repeated calls from building a second
     * helper; only the first Application passed in is kept.
     */
    public static void initInstance(Application context) {
        if (null == mInstance) {
            synchronized (DatabaseManagerPro.class) {
                if (null == mInstance) {
                    mInstance = new DatabaseManagerPro(context);
                }
            }
        }
    }

    /**
     * =========================================================
     * <p/>
     * <p/>
     * 以下为消息存储的管理
     */

    /**
     * 添加数据
     *
     * @param info
     */
    public long insertMsgInfo(MsgInfo info) {
        synchronized (DatabaseManagerPro.class) {
            // Text messages whose body text is null, empty or whitespace-only are rejected with -1
            // before any database access; other types skip this check.
            if (info.getType() == MsgInfoFactory.Type.TEXT) {
                TextMsgBody body = (TextMsgBody) info.getBaseMsg();
                String text = body.getText();
                if (TextUtils.isEmpty(text) || text.trim().isEmpty())
                    return -1;
            }
            // Stays 0 when a matching row already exists, so callers get -1 for blank text, 0 for
            // a duplicate, and otherwise the row id returned by insert.
            long nRet = 0;

            String userId = SettingUtil.getUserId();
            // The owner is written onto the caller's object before the duplicate check, so the
            // object is changed even when nothing is inserted.
            info.setOwnerId(userId);
            MsgInfoDao mMsgInfoDao = mDaoSession.getMsgInfoDao();
            QueryBuilder<MsgInfo> qb = mMsgInfoDao.queryBuilder();
            // A row is a duplicate only when owner, MsgId and ToId all match. Example: with (u1,
            // m7, t2) stored, inserting (u1, m7, t3) adds a second row.
            qb.where(MsgInfoDao.Properties.OwnerId.eq(userId), MsgInfoDao.Properties.MsgId.eq(info.getMsgId()), MsgInfoDao.Properties.ToId.eq(info.getToId()));
            if (qb.list() == null || qb.list().isEmpty()) {
                nRet = mMsgInfoDao.insert(info);
            }
            return nRet;
        }
    }

    /**
     * 添加数据
     *
     * @param infoList
     */
    public void insertMsgInfoList(List<MsgInfo> infoList) {
        synchronized (DatabaseManagerPro.class) {
            if (infoList != null && !infoList.isEmpty()) {
                for (MsgInfo info : infoList) {
                    // Skips any message whose id already exists for this user under any ToId, a
                    // wider check than insertMsgInfo's own; messages without an id go straight to
                    // insertMsgInfo.
                    if (info.getMsgId() == null || queryMsgInfo(info.getMsgId()) == null) {
                        insertMsgInfo(info);
                    }
                }
            }
        }
    }

    /**
     * 添加未读消息
     *
     * @param infoList
     */
    public void insertUnreadMsgInfoList(List<MsgInfo> infoList) {
        synchronized (mInstance) {
            if (infoList != null && !infoList.isEmpty()) {
                for (MsgInfo info : infoList) {
                    // No prior lookup by MsgId here, so only insertMsgInfo's owner, MsgId and ToId
                    // match prevents duplicates.
                    insertMsgInfo(info);
                }
            }
        }
    }

    /**
     * @param msgId
     * @return
     * @Description 查询对应的消息
     */
    public MsgInfo queryMsgInfo(String msgId) {
        synchronized (DatabaseManagerPro.class) {
            MsgInfo result = null;
            MsgInfoDao mMsgInfoDao = mDaoSession.getMsgInfoDao();
            String userId = SettingUtil.getUserId();
            QueryBuilder<MsgInfo> qb = mMsgInfoDao.queryBuilder();
            // Matches on owner and MsgId only, not ToId, and returns the first row the query
            // yields, or null when none matches.
            qb.where(MsgInfoDao.Properties.OwnerId.eq(userId), MsgInfoDao.Properties.MsgId.eq(msgId));
            List<MsgInfo> list = qb.list();
            if (!list.isEmpty()) {
                result = list.get(0);
            }
            return result;
        }
    }

    /**
     * @param info
     * @param msgId
     * @Description 跟新对应的消息
     */
    public void updateMsgInfo(MsgInfo info, String msgId) {
        synchronized (DatabaseManagerPro.class) {
            MsgInfoDao mMsgInfoDao = mDaoSession.getMsgInfoDao();
            SQLiteDatabase db = getWritableDatabase();
            // Uses a raw UPDATE rather than the DAO, so only the five columns below change, on
            // rows matched by the given msgId and the current owner; MsgId itself is overwritten
            // with info's id.
            String sql = String.format(Locale.getDefault(), "%s = ? and %s = ?", MsgInfoDao.Properties.MsgId.columnName, MsgInfoDao.Properties.OwnerId.columnName);
            String[] args = new String[]{String.valueOf(msgId), String.valueOf(SettingUtil.getUserId())};
            LogUtil.e(getClass().getSimpleName(), "infos--sql--->" + sql);
            ContentValues values = new ContentValues();
            values.put(MsgInfoDao.Properties.MessageNo.columnName, info.getMessageNo());
            values.put(MsgInfoDao.Properties.MsgId.columnName, info.getMsgId());
            values.put(MsgInfoDao.Properties.Time.columnName, info.getTime());
            values.put(MsgInfoDao.Properties.Body.columnName, info.getBody());
            // A message still marked SENDING is stored as UNSEND, so a row written here is never
            // left in the sending state.
            values.put(MsgInfoDao.Properties.Status.columnName, info.getStatus() == MsgInfoFactory.Status.SENDING ? MsgInfoFactory.Status.UNSEND : info.getStatus());
            long result = db.update(mMsgInfoDao.getTablename(), values, sql, args);
        }
    }

    /**
     * @Description 跟新对应的消息
     */
    public void updateMsgInfo(MsgInfo info) {
        synchronized (mInstance) {
            MsgInfoDao mMsgInfoDao = mDaoSession.getMsgInfoDao();
            // Relies on SQLite INSERT OR REPLACE, which replaces a row only when the entity's key
            // or a unique constraint conflicts; otherwise a new row is added.
            mMsgInfoDao.insertOrReplace(info);
        }
    }

    /**
     * For each entry, changes Status from 4 to 3 on the current user's rows whose ToId equals the
     * entry's id; rows with any other status are left as they are.
     */
    public void updateMsgInfos(List<EBUserAdvice> list) {
        synchronized (mInstance) {
            MsgInfoDao mMsgInfoDao = mDaoSession.getMsgInfoDao();
            SQLiteDatabase db = getWritableDatabase();
            for (EBUserAdvice info : list) {
                String userId = SettingUtil.getUserId();
                StringBuffer sbf = new StringBuffer();
                sbf.append(MsgInfoDao.Properties.Status.columnName)
                        .append(" = ").append("'").append(4).append("' and ");
                sbf.append(MsgInfoDao.Properties.OwnerId.columnName)
                        .append(" = ? and ");
                sbf.append(MsgInfoDao.Properties.ToId.columnName)
                        .append(" = ?");
                String sql = sbf.toString();
                // The owner and ToId are bound parameters, while the status 4 is written into the
                // SQL text as a quoted literal.
                String[] args = new String[]{String.valueOf(userId), String.valueOf(info.getId())};
                ContentValues values = new ContentValues();
                values.put(MsgInfoDao.Properties.Status.columnName, 3);
                // Each entry is a separate UPDATE with no enclosing transaction, so an exception
                // partway leaves earlier entries already changed.
                int result = db.update(mMsgInfoDao.getTablename(), values, sql, args);
                LogUtil.e(getClass().getSimpleName(), "infos--sql--->" + result + "--" + sql);
            }
        }
    }

    /**
     * Same status change for a single conversation: the parameter named userId is bound to ToId,
     * while the owner comes from SettingUtil.
     */
    public void updateMsgInfos(String userId) {
        synchronized (mInstance) {
            MsgInfoDao mMsgInfoDao = mDaoSession.getMsgInfoDao();
            SQLiteDatabase db = getWritableDatabase();

            String value = SettingUtil.getUserId();
            StringBuffer sbf = new StringBuffer();
            sbf.append(MsgInfoDao.Properties.Status.columnName)
                    .append(" = ").append("'").append(4).append("' and ");
            sbf.append(MsgInfoDao.Properties.OwnerId.columnName)
                    .append(" = ? and ");
            sbf.append(MsgInfoDao.Properties.ToId.columnName)
                    .append(" = ?");
            String sql = sbf.toString();
            String[] args = new String[]{String.valueOf(value), String.valueOf(userId)};
            ContentValues values = new ContentValues();
            values.put(MsgInfoDao.Properties.Status.columnName, 3);
            int result = db.update(mMsgInfoDao.getTablename(), values, sql, args);
            LogUtil.e(getClass().getSimpleName(), "infos--sql--->" + result + "--" + sql);
        }
    }

    /**
     * @param info
     */
    public void deleteMsgInfo(MsgInfo info) {
        synchronized (mInstance) {
            MsgInfoDao mMsgInfoDao = mDaoSession.getMsgInfoDao();
            // greenDAO deletes by the entity's key, so info must carry the stored row's key for a
            // row to be removed.
            mMsgInfoDao.delete(info);
        }
    }

    /**
     * 删除所有消息
     */
    public void deleteMsgInfos(String toId) {
        synchronized (mInstance) {
            MsgInfoDao mMsgInfoDao = mDaoSession.getMsgInfoDao();
            QueryBuilder<MsgInfo> qb = mMsgInfoDao.queryBuilder();
            String userId = SettingUtil.getUserId();
            qb.where(MsgInfoDao.Properties.OwnerId.eq(userId), MsgInfoDao.Properties.ToId.eq(toId));
            // One DELETE removes all of this user's messages for toId; MsgInfo objects already
            // loaded into the session are not detached from it.
            qb.buildDelete().executeDeleteWithoutDetachingEntities();
        }
    }

    /**
     * @param toId  会话对象id
     * @param page  页码
     * @param count 每页条数
     * @return
     */
    public List<MsgInfo> queryMsgInfos(String toId, int page, int count) {
        synchronized (DatabaseManagerPro.class) {
            // A negative page is clamped to 0, the newest page.
            if (page < 0) {
                page = 0;
            }
            MsgInfoDao mMsgInfoDao = mDaoSession.getMsgInfoDao();
            String userId = SettingUtil.getUserId();
            QueryBuilder<MsgInfo> qb = mMsgInfoDao.queryBuilder();
            // Pages back from the newest message: sort by Time descending, skip count*page rows,
            // take count, then reverse so the page reads oldest first. Example: times 1..10, count
            // 3, page 1 selects 7,6,5 and returns 5,6,7.
            qb.where(MsgInfoDao.Properties.OwnerId.eq(userId), MsgInfoDao.Properties.ToId.eq(toId)).orderDesc(MsgInfoDao.Properties.Time).limit(count).offset(count * page);
            List<MsgInfo> result = qb.list();
            Collections.reverse(result);
            return result;
        }
    }

    /**
     * @param toId        会话对象id
     * @param page        页码
     * @param count       每页条数
     * @param beforeToday 不为空时只查询该时间之前的数据
     * @return
     */
    public List<MsgInfo> queryMsgInfos(String toId, int page, int count, Long beforeToday) {
        synchronized (DatabaseManagerPro.class) {
            if (page < 0) {
                page = 0;
            }
            MsgInfoDao mMsgInfoDao = mDaoSession.getMsgInfoDao();
            String userId = SettingUtil.getUserId();
            QueryBuilder<MsgInfo> qb = mMsgInfoDao.queryBuilder();
            qb.where(MsgInfoDao.Properties.OwnerId.eq(userId), MsgInfoDao.Properties.ToId.eq(toId)).orderDesc(MsgInfoDao.Properties.Time).limit(count).offset(count * page);
            if (beforeToday != null) {
                // The bound is ANDed with the other conditions before the query runs, so offset
                // and limit apply only to rows strictly older than beforeToday. Example: times
                // 1..10, beforeToday 8, count 3, page 0 returns 5,6,7.
                qb.where(MsgInfoDao.Properties.Time.lt(beforeToday));
            }
            List<MsgInfo> result = qb.list();
            Collections.reverse(result);
            return result;
        }
    }

    /**
     * 查询未读消息
     *
     * @param sessionId
     * @return
     */
    public long queryUnReadMsgCount(String sessionId) {
        synchronized (mInstance) {
            long result = 0;
            // A null or empty session id returns 0 without querying.
            if (TextUtils.isEmpty(sessionId))
                return 0;
            MsgInfoDao mMsgInfoDao = mDaoSession.getMsgInfoDao();
            String userId = SettingUtil.getUserId();
            QueryBuilder<MsgInfo> qb = mMsgInfoDao.queryBuilder();
            // Counts only received messages still marked UNREAD for this owner and conversation.
            qb.where(MsgInfoDao.Properties.OwnerId.eq(userId), MsgInfoDao.Properties.ToId.eq(sessionId), MsgInfoDao.Properties.Status.eq(MsgInfoFactory.Status.UNREAD), MsgInfoDao.Properties.Direct.eq(MsgInfoFactory.Direct.RECEIVE));
            result = qb.buildCount().count();
            return result;
        }
    }

    /**
     * 查询未读消息
     *
     * @return
     */
    public long queryUnReadMsgCount(int recordType) {
        synchronized (mInstance) {
            long result = 0;
            MsgInfoDao mMsgInfoDao = mDaoSession.getMsgInfoDao();
            String userId = SettingUtil.getUserId();
            QueryBuilder<MsgInfo> qb = mMsgInfoDao.queryBuilder();
            // Same unread count, but across every conversation whose RecordType equals recordType.
            qb.where(MsgInfoDao.Properties.OwnerId.eq(userId), MsgInfoDao.Properties.RecordType.eq(recordType), MsgInfoDao.Properties.Status.eq(MsgInfoFactory.Status.UNREAD), MsgInfoDao.Properties.Direct.eq(MsgInfoFactory.Direct.RECEIVE));
            result = qb.buildCount().count();
            return result;
        }
    }

    /**
     * 更新对应的voiceCache
     *
     * @param md5
     */
    public void updateVoiceCacheByMd5(String md5) {
        // Sets CurrentTime to Utils.getCurrentIntTime() on each voice-cache row whose VoiceMd5
        // equals md5; when none matches, nothing is written or added.
        synchronized (mInstance) {
            EBVoiceCacheDao mMsgInfoDao = mDaoSession.getEBVoiceCacheDao();
            SQLiteDatabase db = getWritableDatabase();
            StringBuffer sbf = new StringBuffer();
            sbf.append(EBVoiceCacheDao.Properties.VoiceMd5.columnName)
                    .append(" = ?");
            String sql = sbf.toString();
            String[] args = new String[]{String.valueOf(md5)};
            ContentValues values = new ContentValues();
            values.put(EBVoiceCacheDao.Properties.CurrentTime.columnName, Long.valueOf(Utils.getCurrentIntTime()));
            LogUtil.e(getClass().getSimpleName(), "infos--sql--->" + sql);
            int result = db.update(mMsgInfoDao.getTablename(), values, sql, args);
            LogUtil.e(getClass().getSimpleName(), "infos--sql--->" + result + "--" + sql);
        }
    }

    /**
     * 获取最后更新时间
     *
     * @return
     */
    public long getLastModifyTime() {
        // Returns the largest LastModifyTime among the current user's session rows, or 0 when no
        // connection could be obtained.
        synchronized (mInstance) {
            long result = 0;
            SessionInfoDao table = mDaoSession.getSessionInfoDao();
            String userId = SettingUtil.getUserId();
            SQLiteDatabase db = getWritableDatabase();
            Cursor cursor = null;
            if (db != null) {
                cursor = db.rawQuery("select max(" + SessionInfoDao.Properties.LastModifyTime.columnName + ") " + "from " + table.getTablename() + " where " + SessionInfoDao.Properties.UserId.columnName + "=?", new String[]{userId});
                try {
                    // The max() aggregate yields a single row, so the loop assigns once; the
                    // finally closes the cursor even when reading throws.
                    while (cursor.moveToNext()) {
                        result = cursor.getLong(0);
                    }
                } finally {
                    cursor.close();
                }
            }
            return result;
        }
    }

    /**
     * 获取系统消息最后更新时间
     *
     * @return
     */
    public long getSystemMessageLastModifyTime() {
        // Same maximum lookup as getLastModifyTime, over the system-message cache table for the
        // current user.
        synchronized (mInstance) {
            long result = 0;
            EBSystemCacheDao table = mDaoSession.getEBSystemCacheDao();
            String userId = SettingUtil.getUserId();
            SQLiteDatabase db = getWritableDatabase();
            Cursor cursor = null;
            if (db != null) {
                cursor = db.rawQuery("select max(" + EBSystemCacheDao.Properties.LastModifyTime.columnName + ") " + "from " + table.getTablename() + " where " + SessionInfoDao.Properties.UserId.columnName + "=?", new String[]{userId});
                try {
                    while (cursor.moveToNext()) {
                        result = cursor.getLong(0);
                    }
                } finally {
                    cursor.close();
                }
            }
            return result;
        }
    }

    /**
     * 获取最后更新时间
     *
     * @return
     */
    public long getLastModifyTimeById(String id) {
        // Returns the Time of the newest message in conversation id, found by descending sort with
        // limit 1, or 0 when the conversation has none.
        synchronized (mInstance) {
            long result = 0;
            MsgInfoDao mMsgInfoDao = mDaoSession.getMsgInfoDao();
            String userId = SettingUtil.getUserId();
            QueryBuilder<MsgInfo> qb = mMsgInfoDao.queryBuilder();
            qb.where(MsgInfoDao.Properties.OwnerId.eq(userId), MsgInfoDao.Properties.ToId.eq(id)).orderDesc(MsgInfoDao.Properties.Time).limit(1);
            List<MsgInfo> list = qb.list();
            if (list != null && !list.isEmpty()) {
                result = list.get(0).getTime();
            }
            return result;
        }
    }

    /**
     * 获取最后一条数据
     *
     * @return
     */
    public MsgInfo getLastTimeMsgInfoById(String id) {
        // Same newest-message lookup as getLastModifyTimeById, returning the whole message, or
        // null when none exists.
        synchronized (mInstance) {
            MsgInfo result = null;
            MsgInfoDao mMsgInfoDao = mDaoSession.getMsgInfoDao();
            String userId = SettingUtil.getUserId();
            QueryBuilder<MsgInfo> qb = mMsgInfoDao.queryBuilder();
            qb.where(MsgInfoDao.Properties.OwnerId.eq(userId), MsgInfoDao.Properties.ToId.eq(id)).orderDesc(MsgInfoDao.Properties.Time).limit(1);
            List<MsgInfo> list = qb.list();
            if (!list.isEmpty()) {
                result = list.get(0);
            }
            return result;
        }
    }

    /**
     * 插入或替换聊天记录
     */
    public void insertOrReplaceMsgInfo(final List<MsgInfo> msgInfoList) {
        if (msgInfoList != null && msgInfoList.size() > 0) {
            // The whole batch runs in one transaction. A message whose MsgId is null or not yet
            // stored goes through insertMsgInfo, and any other message through updateMsgInfo's
            // insertOrReplace.
            mDaoSession.runInTx(new Runnable() {
                @Override
                public void run() {
                    for (MsgInfo info : msgInfoList) {
                        if (info.getMsgId() == null || queryMsgInfo(info.getMsgId()) == null) {
                            insertMsgInfo(info);
                        } else {
                            updateMsgInfo(info);
                        }
                    }
                }
            });
        }
    }

    /**
     * 插入或替换聊天记录
     */
    public long insertOrReplaceMsgInfo(MsgInfo msgInfo) {
        // Goes only through insertMsgInfo, so an already stored message is left unchanged and 0 is
        // returned; null input also returns 0.
        long nRet = 0;
        if (msgInfo != null) {
            nRet = insertMsgInfo(msgInfo);
        }
        return nRet;
    }
}
