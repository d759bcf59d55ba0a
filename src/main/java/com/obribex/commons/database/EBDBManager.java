/*
 * Stores and reads a chat app's local data through one greenDAO session over a single SQLite file:
 * messages, conversation sessions, cached voice files, system notices and queued actions. Callers
 * get the shared object from getInstance, and each public method then locks on that instance, so
 * calls from different threads run one at a time. Nested calls from the same thread can re-enter
 * the lock. Almost every query is scoped to the signed-in user id read from SettingUtil at call
 * time, so switching users changes what every method sees. Simple lookups go through QueryBuilder,
 * while joins, counts and bulk status changes use raw SQL or ContentValues updates on the writable
 * database.
 */
package com.obribex.commons.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;
import android.util.Log;

import com.obribex.commons.datacache.SettingUtil;
import com.obribex.commons.entity.EBUserAdvice;
import com.obribex.commons.entity.TextMsgBody;
import com.obribex.commons.util.LogUtil;
import com.obribex.commons.util.Utils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;

import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.query.QueryBuilder;

/**
 * 数据库操作管理
 */
public class EBDBManager {
    /**
     * Log tag used by the session-list queries that call android.util.Log directly.
     */
    private static final String TAG = "EBDBManager";
    /**
     * Shared instance handed out by getInstance. Methods lock on it, so it must be set before any
     * of them runs, or synchronized throws a NullPointerException.
     */
    private static EBDBManager mInstance;
    /**
     * Name of the SQLite database file that the helper opens or creates.
     */
    private static final String dbName = "eb_db";
    /**
     * Static, so every instance shares one session; the constructor and getWritableDatabase
     * replace it, and later calls then use the new session.
     */
    private static DaoSession daoSession;
    /**
     * Helper that owns the database connection; getWritableDatabase rebuilds it from context if it
     * is null.
     */
    private DaoMaster.DevOpenHelper openHelper;
    /**
     * Kept so getWritableDatabase can recreate the open helper later without a caller passing a
     * context again.
     */
    private Context context;

    /**
     * Opens (or creates) the database eagerly and builds a new session over it. Constructing
     * another instance also replaces the static session that earlier instances use.
     */
    public EBDBManager(Context ctx) {
        openHelper = new DaoMaster.DevOpenHelper(ctx, dbName, null);
        context = ctx;
        daoSession = new DaoMaster(openHelper.getWritableDatabase()).newSession();
    }

    /**
     * Double-checked lazy creation under a class lock. The context passed on the first call is the
     * one kept; contexts passed on later calls are ignored.
     */
    public static EBDBManager getInstance(Context ctx) {
        if (mInstance == null) {
            synchronized (EBDBManager.class) {
                if (mInstance == null) {
                    mInstance = new EBDBManager(ctx);
                }
            }
        }
        return mInstance;
    }

    /**
     * Returns the current shared session; after getWritableDatabase reopens the database this is a
     * different object than before.
     */
    public DaoSession getDaoSession() {
        return daoSession;
    }

    // ************************chat记录*****************************

    /**
     * 插入一条消息，空文本消息不插入
     *
     * @param msgInfo
     */
    public long insertMsgInfo(MsgInfo msgInfo) {
        synchronized (mInstance) {
            // Text messages whose body is null, empty or only whitespace are not stored, and -1
            // tells the caller so; any other type skips this check.
            if (msgInfo.getType() == MsgInfoFactory.Type.TEXT) {
                Object object = msgInfo.getBaseMsg();
                // The cast assumes every TEXT message carries a TextMsgBody; another body type
                // would throw ClassCastException here.
                String textBody = ((TextMsgBody)object).getText();
                if (TextUtils.isEmpty(textBody)||textBody.trim().isEmpty())
                    return -1;
            }
            // 0 is returned when a matching row already exists, so callers can tell "duplicate"
            // (0) from "blank text" (-1) and from a new row id (positive).
            long result = 0L;
            String currentUserId = SettingUtil.getUserId();
            // The owner is overwritten with the current user before the duplicate check, so the
            // stored row always belongs to whoever is signed in.
            msgInfo.setOwnerId(currentUserId);
            MsgInfoDao msgInfoDao = daoSession.getMsgInfoDao();
            QueryBuilder<MsgInfo> queryBuilder = msgInfoDao.queryBuilder();
            // A message counts as a duplicate only when owner, msgId and toId all match; the same
            // msgId under another toId is inserted as a new row.
            queryBuilder.where(MsgInfoDao.Properties.OwnerId.eq(currentUserId), MsgInfoDao.Properties.MsgId.eq(msgInfo.getMsgId()), MsgInfoDao.Properties.ToId.eq(msgInfo.getToId()));
            if (queryBuilder.list() == null || queryBuilder.list().isEmpty()) {
                // greenDAO's insert returns the new row id and also writes it into msgInfo's key
                // field.
                result = msgInfoDao.insert(msgInfo);
            }
            return result;
        }
    }

    private void test() {
        Database database = daoSession.getMsgInfoDao().getDatabase();
        Cursor cursor = database.rawQuery("select * from MsgInfos where INFO_LIST_ID='b29b93cae7b742da914516456039cb43'", null);
        if (cursor.moveToFirst()) {
        }
    }

    /**
     * 插入多条消息
     *
     * @param msgInfoList
     */
    public void insertMsgInfoList(List<MsgInfo> msgInfoList) {
        synchronized (mInstance) {
            // A null or empty list is a no-op.
            if (msgInfoList != null
                    && !msgInfoList.isEmpty()) {
                MsgInfo msgInfoTemp;
                for (Iterator<MsgInfo> iterator = msgInfoList
                        .iterator(); iterator.hasNext(); ) {
                    msgInfoTemp = iterator.next();
                    // Skips messages whose msgId already exists for this owner in any
                    // conversation; messages with a null msgId go straight to insertMsgInfo, which
                    // applies its own owner/msgId/toId check.
                    if (msgInfoTemp.getMsgId() != null && queryMsgInfo(msgInfoTemp.getMsgId()) != null) {
                        continue;
                    }
                    insertMsgInfo(msgInfoTemp);
                }
            }
        }
    }

    /**
     * 插入多条未读消息
     *
     * @param msgInfoList
     */
    public void insertUnreadMsgInfoList(List<MsgInfo> msgInfoList) {
        synchronized (mInstance) {
            if (msgInfoList != null
                    && !msgInfoList.isEmpty()) {
                MsgInfo msgInfoTemp;
                for (Iterator<MsgInfo> iterator = msgInfoList
                        .iterator(); iterator.hasNext(); ) {
                    msgInfoTemp = iterator.next();
                    // Unlike insertMsgInfoList there is no pre-check here, so duplicate detection
                    // relies only on insertMsgInfo's owner, msgId and toId match.
                    insertMsgInfo(msgInfoTemp);
                }
            }
        }
    }


    /**
     * Looks up a message by msgId for the current user only, ignoring toId; returns the first
     * match or null.
     */
    public MsgInfo queryMsgInfo(String msgId) {
        synchronized (mInstance) {
            MsgInfo msgInfo = null;
            MsgInfoDao msgInfoDao = daoSession.getMsgInfoDao();
            String currentUserId = SettingUtil.getUserId();
            QueryBuilder<MsgInfo> queryBuilder = msgInfoDao.queryBuilder();
            queryBuilder.where(MsgInfoDao.Properties.OwnerId.eq(currentUserId), MsgInfoDao.Properties.MsgId.eq(msgId));
            List<MsgInfo> list = queryBuilder.list();
            if (!list.isEmpty()) {
                msgInfo = list.get(0);
            }
            return msgInfo;
        }
    }

    /**
     * 更新消息发送状态以及消息id
     *
     * @param msgInfo
     * @param oldMsgId
     */
    public void updateMsgInfo(MsgInfo msgInfo, String oldMsgId) {
        synchronized (mInstance) {
            MsgInfoDao msgInfoDao = daoSession.getMsgInfoDao();
            SQLiteDatabase db = getWritableDatabase();
            StringBuffer sb = new StringBuffer();
            // String.valueOf turns a null oldMsgId into the text null, so the clause then matches
            // only rows whose msgId is that literal string. sqlEscapeString quotes the value for
            // the raw WHERE clause.
            sb.append(MsgInfoDao.Properties.MsgId.columnName).append(" = ").append(DatabaseUtils.sqlEscapeString(String.valueOf(oldMsgId))).append(" and ");
            sb.append(MsgInfoDao.Properties.OwnerId.columnName).append(" = ").append(DatabaseUtils.sqlEscapeString(String.valueOf(SettingUtil.getUserId())));
            String sql = sb.toString();
            LogUtil.e(getClass().getSimpleName(), "infos--sql--->" + sql);
            ContentValues values = new ContentValues();
            values.put(MsgInfoDao.Properties.MessageNo.columnName, msgInfo.getMessageNo());
            values.put(MsgInfoDao.Properties.MsgId.columnName, msgInfo.getMsgId());
            values.put(MsgInfoDao.Properties.Time.columnName, msgInfo.getTime());
            values.put(MsgInfoDao.Properties.Body.columnName, msgInfo.getBody());
            // A message still in SENDING state is stored as UNSEND, so a row never stays SENDING
            // after this update; other statuses are written as given.
            values.put(MsgInfoDao.Properties.Status.columnName, msgInfo.getStatus() == MsgInfoFactory.Status.SENDING ? MsgInfoFactory.Status.UNSEND : msgInfo.getStatus());
            // Only the five columns in values change; other columns of the matched rows keep their
            // stored values.
            long rows = db.update(msgInfoDao.getTablename(), values, sql, null);
        }

    }

    /**
     * @param msgInfo
     */
    public void updateMsgInfo(MsgInfo msgInfo) {
        // Full-entity update keyed on msgInfo's primary key, so the key must already be set, as
        // insertOrReplaceMsgInfo does by copying it from the stored row.
        synchronized (mInstance) {
            MsgInfoDao msgInfoDao = daoSession.getMsgInfoDao();
            msgInfoDao.update(msgInfo);
        }
    }

    /**
     * 更新多条消息
     *
     * @param adviceList
     */
    public void updateMsgInfos(List<EBUserAdvice> adviceList) {
        synchronized (mInstance) {
            MsgInfoDao msgInfoDao = daoSession.getMsgInfoDao();
            SQLiteDatabase db = getWritableDatabase();
            // A null list throws here. For each advice item, rows of the current user whose ToId
            // equals the item's id move from status 4 to status 3; rows in any other status are
            // left alone.
            for (EBUserAdvice item : adviceList) {
                String currentUserId = SettingUtil.getUserId();
                StringBuffer sb = new StringBuffer();
                sb.append(MsgInfoDao.Properties.Status.columnName).append(" = ").append("'").append(4).append("' and ");
                sb.append(MsgInfoDao.Properties.OwnerId.columnName).append(" = ").append(DatabaseUtils.sqlEscapeString(String.valueOf(currentUserId))).append(" and ");
                sb.append(MsgInfoDao.Properties.ToId.columnName).append(" = ").append(DatabaseUtils.sqlEscapeString(String.valueOf(item.getId())));
                String sql = sb.toString();
                ContentValues values = new ContentValues();
                values.put(MsgInfoDao.Properties.Status.columnName, 3);
                int rows = db.update(msgInfoDao.getTablename(), values, sql, null);
                LogUtil.e(getClass().getSimpleName(), "infos--sql--->" + rows + "--" + sql);
            }
        }

    }

    /**
     * 设置某人聊天状态是已读
     *
     * @param toId
     */
    public void updateMsgInfos(String toId) {
        // Same status change as the list overload, from 4 to 3, for a single conversation id; with
        // toId null, String.valueOf makes the clause compare against the text null.
        synchronized (mInstance) {
            MsgInfoDao msgInfoDao = daoSession.getMsgInfoDao();
            SQLiteDatabase db = getWritableDatabase();
            String currentUserId = SettingUtil.getUserId();
            StringBuffer sb = new StringBuffer();
            sb.append(MsgInfoDao.Properties.Status.columnName).append(" = ").append("'").append(4).append("' and ");
            sb.append(MsgInfoDao.Properties.OwnerId.columnName).append(" = ").append(DatabaseUtils.sqlEscapeString(String.valueOf(currentUserId))).append(" and ");
            sb.append(MsgInfoDao.Properties.ToId.columnName).append(" = ").append(DatabaseUtils.sqlEscapeString(String.valueOf(toId)));
            String sql = sb.toString();
            ContentValues values = new ContentValues();
            values.put(MsgInfoDao.Properties.Status.columnName, 3);
            int rows = db.update(msgInfoDao.getTablename(), values, sql, null);
            LogUtil.e(getClass().getSimpleName(), "infos--sql--->" + rows + "--" + sql);
        }

    }

    /**
     * 设置群通知某一类型消息为已读
     *
     * @param recordType
     */
    public void updateNickMsgInfos(int recordType) {
        // Same status change from 4 to 3, but selected by RecordType instead of ToId, so it
        // touches every conversation of the current user holding that record type.
        synchronized (mInstance) {
            MsgInfoDao msgInfoDao = daoSession.getMsgInfoDao();
            SQLiteDatabase db = getWritableDatabase();
            String currentUserId = SettingUtil.getUserId();
            StringBuffer sb = new StringBuffer();
            sb.append(MsgInfoDao.Properties.Status.columnName).append(" = ").append("'").append(4).append("' and ");
            sb.append(MsgInfoDao.Properties.OwnerId.columnName).append(" = ").append(DatabaseUtils.sqlEscapeString(String.valueOf(currentUserId))).append(" and ");
            sb.append(MsgInfoDao.Properties.RecordType.columnName).append(" = ").append("'").append(recordType).append("'");
            String sql = sb.toString();
            ContentValues values = new ContentValues();
            values.put(MsgInfoDao.Properties.Status.columnName, 3);
            int rows = db.update(msgInfoDao.getTablename(), values, sql, null);
            LogUtil.e(getClass().getSimpleName(), "infos--sql--->" + rows + "--" + sql);
        }

    }

    /**
     * 删除消息
     *
     * @param msgInfo
     */
    public void deleteMsgInfo(MsgInfo msgInfo) {
        synchronized (mInstance) {
            MsgInfoDao msgInfoDao = daoSession.getMsgInfoDao();
            // Deletes by the entity's primary key; an entity without a key is not removed.
            msgInfoDao.delete(msgInfo);
        }
    }

    /**
     * 删除消息
     *
     * @param toId
     */
    public void deleteMsgInfos(String toId) {
        // Removes every message of the current user in one conversation.
        synchronized (mInstance) {
            MsgInfoDao msgInfoDao = daoSession.getMsgInfoDao();
            QueryBuilder<MsgInfo> queryBuilder = msgInfoDao.queryBuilder();
            String currentUserId = SettingUtil.getUserId();
            queryBuilder.where(MsgInfoDao.Properties.OwnerId.eq(currentUserId), MsgInfoDao.Properties.ToId.eq(toId));
            // Runs a bulk DELETE without removing matching entities from greenDAO's in-memory
            // cache, so MsgInfo objects held elsewhere are not updated.
            queryBuilder.buildDelete().executeDeleteWithoutDetachingEntities();
        }
    }

    public List<MsgInfo> queryGroupInfos(String toId, int length, Long messageNo) {
        synchronized (mInstance) {
            // A null messageNo yields null rather than an empty list, so callers must check for
            // null.
            if (messageNo == null) {
                return null;
            }
            MsgInfoDao msgInfoDao = daoSession.getMsgInfoDao();
            String currentUserId = SettingUtil.getUserId();
            QueryBuilder<MsgInfo> queryBuilder = msgInfoDao.queryBuilder();
            // messageNo -1 asks for the newest messages: the latest length rows by time.
            if (messageNo == -1) {
                queryBuilder.where(MsgInfoDao.Properties.OwnerId.eq(currentUserId), MsgInfoDao.Properties.ToId.eq(toId)).orderDesc(MsgInfoDao.Properties.Time).limit(length);
            } else {
                // Otherwise the window is the 20 message numbers just below messageNo with no row
                // limit, and length is ignored. Example: messageNo 100 selects messageNo 80 to 99.
                queryBuilder.where(MsgInfoDao.Properties.OwnerId.eq(currentUserId), MsgInfoDao.Properties.ToId.eq(toId), MsgInfoDao.Properties.MessageNo.lt(messageNo),
                        MsgInfoDao.Properties.MessageNo.ge(messageNo - 20)).orderDesc(MsgInfoDao.Properties.Time);
            }

            List<MsgInfo> msgInfoList = queryBuilder.list();
            // Rows come back newest first and are reversed so the caller gets them oldest first.
            Collections.reverse(msgInfoList);
            return msgInfoList;
        }
    }

    /**
     * 根据 toId 分页查询消息
     * 起始位置 page = 0;
     *
     * @param toId
     * @param page
     * @param length
     * @return
     */
    public List<MsgInfo> queryMsgInfos(String toId, int page, int length) {
        synchronized (mInstance) {
            // A negative page is treated as the first page.
            if (page < 0)
                page = 0;
            MsgInfoDao msgInfoDao = daoSession.getMsgInfoDao();
            String currentUserId = SettingUtil.getUserId();
            QueryBuilder<MsgInfo> queryBuilder = msgInfoDao.queryBuilder();
            // Offset is length*page counted from the newest message. Example: page 2, length 20
            // skips the newest 40 and returns the next 20, reversed to oldest-first.
            queryBuilder.where(MsgInfoDao.Properties.OwnerId.eq(currentUserId), MsgInfoDao.Properties.ToId.eq(toId)).
                    orderDesc(MsgInfoDao.Properties.Time).
                    limit(length).offset(length * page);
            List<MsgInfo> msgInfoList = queryBuilder.list();
            Collections.reverse(msgInfoList);
            return msgInfoList;
        }

    }

    /**
     * 查询时间戳之前的消息
     *
     * @param toId
     * @param page
     * @param length
     * @param time
     * @return
     */
    public List<MsgInfo> queryMsgInfos(String toId, int page, int length, Long time) {
        synchronized (mInstance) {
            if (page < 0)
                page = 0;
            MsgInfoDao msgInfoDao = daoSession.getMsgInfoDao();
            String currentUserId = SettingUtil.getUserId();
            QueryBuilder<MsgInfo> queryBuilder = msgInfoDao.queryBuilder();
            queryBuilder.where(MsgInfoDao.Properties.OwnerId.eq(currentUserId), MsgInfoDao.Properties.ToId.eq(toId)).
                    orderDesc(MsgInfoDao.Properties.Time).
                    limit(length).offset(length * page);
            // The time filter can be added after limit and offset because QueryBuilder gathers
            // every where condition before building the SQL; only messages strictly older than
            // time are paged.
            if (time != null) {
                queryBuilder.where(MsgInfoDao.Properties.Time.lt(time));
            }
            List<MsgInfo> msgInfoList = queryBuilder.list();
            Collections.reverse(msgInfoList);
            return msgInfoList;
        }

    }

    /**
     * @param toId
     * @param messageNo
     * @param range     查询的范围
     * @param operator  0表示<=time,非0表示小于time
     * @return
     */
    public List<MsgInfo> queryMessageInfos(String toId, Long messageNo, int range, int operator, Long time) {
        // Unlike the queryMsgInfos overloads, the result is not reversed, so rows come back newest
        // first.
        synchronized (mInstance) {
            MsgInfoDao msgInfoDao = daoSession.getMsgInfoDao();
            String currentUserId = SettingUtil.getUserId();
            QueryBuilder<MsgInfo> queryBuilder = msgInfoDao.queryBuilder();
            queryBuilder.where(MsgInfoDao.Properties.OwnerId.eq(currentUserId), MsgInfoDao.Properties.ToId.eq(toId));
            if (messageNo != null) {
                // The messageNo window is [max(messageNo-range, 0), messageNo). Example: messageNo
                // 15, range 20 gives a lower bound of 0, so numbers 0 to 14.
                queryBuilder.where(MsgInfoDao.Properties.MessageNo.ge(Math.max(messageNo - range, 0)), MsgInfoDao.Properties.MessageNo.lt(messageNo));
            }

            if (time != null) {
                // operator 0 includes messages at exactly time; any other value excludes them.
                if (operator == 0)
                    queryBuilder.where(MsgInfoDao.Properties.Time.le(time));
                else
                    queryBuilder.where(MsgInfoDao.Properties.Time.lt(time));
            }
            // range is reused as the row limit, so at most range rows come back even when only the
            // time filter applies.
            queryBuilder.orderDesc(MsgInfoDao.Properties.Time).limit(range);
            return queryBuilder.list();
        }

    }

    /**
     * Same as the five-argument overload with a non-zero operator: time is an exclusive upper
     * bound and rows come back newest first.
     */
    public List<MsgInfo> queryMessageInfos(String toId, Long messageNo, int range, Long time) {
        synchronized (mInstance) {
            MsgInfoDao msgInfoDao = daoSession.getMsgInfoDao();
            String currentUserId = SettingUtil.getUserId();
            QueryBuilder<MsgInfo> queryBuilder = msgInfoDao.queryBuilder();
            queryBuilder.where(MsgInfoDao.Properties.OwnerId.eq(currentUserId), MsgInfoDao.Properties.ToId.eq(toId));
            if (messageNo != null) {
                queryBuilder.where(MsgInfoDao.Properties.MessageNo.ge(Math.max(messageNo - range, 0)), MsgInfoDao.Properties.MessageNo.lt(messageNo));
            }
            if (time != null) {
                queryBuilder.where(MsgInfoDao.Properties.Time.lt(time));
            }
            queryBuilder.orderDesc(MsgInfoDao.Properties.Time).limit(range);
            return queryBuilder.list();
        }

    }

    /**
     * 是否存在发送的消息
     *
     * @param toId
     * @return
     */
    public boolean queryIsSendMsg(String toId) {
        synchronized (mInstance) {
            MsgInfoDao msgInfoDao = daoSession.getMsgInfoDao();
            SQLiteDatabase db = getWritableDatabase();
            // The outer select yields rows only when the EXISTS subquery finds a message to toId
            // with Direct 0; toId is bound as a parameter. The subquery has no owner filter, so
            // rows of any user count.
            Cursor cursor = db.rawQuery("select 'X' from  " + msgInfoDao.getTablename() + " where exists( select 'X' from  " + msgInfoDao.getTablename() + "  where " + MsgInfoDao.Properties.ToId.columnName + "=? and " + MsgInfoDao.Properties.Direct.columnName + "=0)",
                    new String[]{toId});
            // True when at least one row came back; the cursor is closed before the value is
            // returned.
            boolean result = cursor.moveToNext();
            cursor.close();
            return result;
        }

    }



    /**
     * 根据 记录类型 分页查询消息
     * 起始位置 page = 0;
     *
     * @param recordType
     * @param page
     * @param time 只查此时间之前的消息，null 表示不限
     * @return
     */
    public List<MsgInfo> queryNickMsgInfos(int recordType, int page, int pageSize, Long time) {
        synchronized (mInstance) {
            // Pages messages of one record type for the current user across all conversations,
            // newest first, then reverses the page to oldest first.
            if (page < 0)
                page = 0;
            MsgInfoDao msgInfoDao = daoSession.getMsgInfoDao();
            String currentUserId = SettingUtil.getUserId();
            QueryBuilder<MsgInfo> queryBuilder = msgInfoDao.queryBuilder();
            queryBuilder.where(MsgInfoDao.Properties.OwnerId.eq(currentUserId), MsgInfoDao.Properties.RecordType.eq(recordType)).
                    orderDesc(MsgInfoDao.Properties.Time).
                    limit(pageSize).offset(pageSize * page);
            // The time condition is added after limit and offset and still narrows the paged
            // query, since QueryBuilder applies all conditions together.
            if (time != null) {
                queryBuilder.where(MsgInfoDao.Properties.Time.lt(time));
            }
            List<MsgInfo> msgInfoList = queryBuilder.list();
            Collections.reverse(msgInfoList);
            return msgInfoList;
        }

    }

    /**
     * 查询某个好友未读消息数量
     *
     * @param toId
     * @return
     */
    public long queryUnReadMsgCount(String toId) {
        synchronized (mInstance) {
            long count = 0;
            // An empty or null toId returns 0 without querying.
            if (TextUtils.isEmpty(toId)) {
                return count;
            }
            MsgInfoDao msgInfoDao = daoSession.getMsgInfoDao();
            String currentUserId = SettingUtil.getUserId();
            QueryBuilder<MsgInfo> queryBuilder = msgInfoDao.queryBuilder();
            // Counts only received messages in UNREAD status for this owner and conversation; sent
            // messages never add to the count.
            queryBuilder.where(MsgInfoDao.Properties.OwnerId.eq(currentUserId), MsgInfoDao.Properties.ToId.eq(toId), MsgInfoDao.Properties.Status.eq(MsgInfoFactory.Status.UNREAD), MsgInfoDao.Properties.Direct.eq(MsgInfoFactory.Direct.RECEIVE));
            count = queryBuilder.buildCount().count();
            return count;
        }

    }

    /**
     * 查询某一类型消息未读数
     *
     * @param recordType
     * @return
     */
    public long queryUnReadMsgCount(int recordType) {
        synchronized (mInstance) {
            long count = 0;
            MsgInfoDao msgInfoDao = daoSession.getMsgInfoDao();
            String currentUserId = SettingUtil.getUserId();
            QueryBuilder<MsgInfo> queryBuilder = msgInfoDao.queryBuilder();
            // Same count as the toId overload, but grouped by record type across every
            // conversation.
            queryBuilder.where(MsgInfoDao.Properties.OwnerId.eq(currentUserId), MsgInfoDao.Properties.RecordType.eq(recordType), MsgInfoDao.Properties.Status.eq(MsgInfoFactory.Status.UNREAD), MsgInfoDao.Properties.Direct.eq(MsgInfoFactory.Direct.RECEIVE));
            count = queryBuilder.buildCount().count();
            return count;
        }
    }

    /**
     * 查询助手会话的 sessionId
     *
     * @return
     */
    public String querySecSessionId() {
        // Returns null when querySecSession finds no session; otherwise the id of the first
        // IM-type session.
        SessionInfo sessionInfo = querySecSession();
        return sessionInfo != null ? sessionInfo.getSessionId() : null;
    }

    public SessionInfo querySecSession() {
        synchronized (mInstance) {
            SessionInfo session = null;
            SessionInfoDao sessionInfoDao = daoSession.getSessionInfoDao();
            String currentUserId = SettingUtil.getUserId();
            QueryBuilder<SessionInfo> queryBuilder = sessionInfoDao.queryBuilder();
            // If the user has more than one IM-type session, the first row returned is used, in no
            // stated order.
            queryBuilder.where(SessionInfoDao.Properties.UserId.eq(currentUserId), SessionInfoDao.Properties.SessionType.eq(SessionInfoFactory.SessionType.IM));
            List<SessionInfo> sessionInfoList = queryBuilder.list();
            if (sessionInfoList != null && !sessionInfoList.isEmpty()) {
                session = sessionInfoList.get(0);
            }
            return session;
        }

    }

    public SessionInfo queryHelperSession() {
        synchronized (mInstance) {
            SessionInfo session = null;
            SessionInfoDao sessionInfoDao = daoSession.getSessionInfoDao();
            String currentUserId = SettingUtil.getUserId();
            QueryBuilder<SessionInfo> queryBuilder = sessionInfoDao.queryBuilder();
            // Same lookup as querySecSession, but for the DOCTOR_HELPER session type.
            queryBuilder.where(SessionInfoDao.Properties.UserId.eq(currentUserId), SessionInfoDao.Properties.SessionType.eq(SessionInfoFactory.SessionType.DOCTOR_HELPER));
            List<SessionInfo> sessionInfoList = queryBuilder.list();
            if (sessionInfoList != null && !sessionInfoList.isEmpty()) {
                session = sessionInfoList.get(0);
            }
            return session;
        }

    }

    public String queryDoctorTeamByDoctorTeamId(String doctorTeamId) {
        synchronized (mInstance) {
            String senderName = null;
            SessionInfoDao sessionInfoDao = daoSession.getSessionInfoDao();
            String currentUserId = SettingUtil.getUserId();
            QueryBuilder<SessionInfo> queryBuilder = sessionInfoDao.queryBuilder();
            // Takes the sender name of the first Team-type session for this team id, or null when
            // none matches.
            queryBuilder.where(SessionInfoDao.Properties.UserId.eq(currentUserId), SessionInfoDao.Properties.SessionType.eq(SessionInfoFactory.SessionType.Team), SessionInfoDao.Properties.DoctorTeamId.eq(doctorTeamId));
            List<SessionInfo> sessionInfoList = queryBuilder.list();
            if (sessionInfoList != null && !sessionInfoList.isEmpty()) {
                senderName = sessionInfoList.get(0).getSenderName();
            }
            return senderName;
        }

    }

    /**
     * 查询助手未读消息
     *
     * @return
     */
    public long queryUnReadSecMsgCount() {
        synchronized (mInstance) {
            long count = 0;
            MsgInfoDao msgInfoDao = daoSession.getMsgInfoDao();
            String currentUserId = SettingUtil.getUserId();
            QueryBuilder<MsgInfo> queryBuilder = msgInfoDao.queryBuilder();
            // Counts unread received NICK record-type messages for the current user, leaving out
            // the conversation whose ToId equals the literal shown.
            queryBuilder.where(MsgInfoDao.Properties.OwnerId.eq(currentUserId),
                    MsgInfoDao.Properties.ToId.notEq("xms"),
                    MsgInfoDao.Properties.RecordType.eq(MsgInfoFactory.RecordType.NICK),
                    MsgInfoDao.Properties.Status.eq(MsgInfoFactory.Status.UNREAD),
                    MsgInfoDao.Properties.Direct.eq(MsgInfoFactory.Direct.RECEIVE));
            count = queryBuilder.buildCount().count();
            return count;
        }

    }


    /**
     * 查询该用户未读消息总数
     *
     * @return
     */
    public long getUnReadMsgCount() {
        synchronized (mInstance) {
            long count = 0;
            MsgInfoDao msgInfoDao = daoSession.getMsgInfoDao();
            String currentUserId = SettingUtil.getUserId();
            QueryBuilder<MsgInfo> queryBuilder = msgInfoDao.queryBuilder();
            // Total of unread received messages for the current user across all conversations and
            // record types.
            queryBuilder.where(MsgInfoDao.Properties.OwnerId.eq(currentUserId), MsgInfoDao.Properties.Status.eq(MsgInfoFactory.Status.UNREAD), MsgInfoDao.Properties.Direct.eq(MsgInfoFactory.Direct.RECEIVE));
            count = queryBuilder.buildCount().count();
            LogUtil.e(getClass().getSimpleName(), "infos--count--->" + count);
            return count;
        }

    }

    //    *********************************************
    public void saveCacheVoice(EBVoiceCache ebVoiceCache) {
        // A null cache entry is ignored before the lock is taken.
        if (ebVoiceCache == null)
            return;
        synchronized (mInstance) {
            EBVoiceCacheDao ebVoiceCacheDao = daoSession.getEBVoiceCacheDao();
            QueryBuilder<EBVoiceCache> queryBuilder = ebVoiceCacheDao.queryBuilder();
            String voiceMd5 = ebVoiceCache.getVoiceMd5();
            LogUtil.e(getClass().getSimpleName(), "infos--voiceMd5--->" + voiceMd5);
            // VoiceMd5 is the match key. When no row has it the entry is inserted, otherwise
            // updateVoiceCache rewrites only path and time on the existing rows.
            queryBuilder.where(EBVoiceCacheDao.Properties.VoiceMd5.eq(voiceMd5));
            List<EBVoiceCache> ebVoiceCacheList = queryBuilder.list();
            if (ebVoiceCacheList == null || ebVoiceCacheList.isEmpty()) {
                ebVoiceCacheDao.insertOrReplace(ebVoiceCache);
            } else {
                updateVoiceCache(ebVoiceCache);
            }
        }

    }

    /**
     * Returns the first cached entry with this md5, or null; the cache has no per-user filter.
     */
    public EBVoiceCache queryVoiceCache(String voiceMd5) {
        synchronized (mInstance) {
            EBVoiceCache ebVoiceCache = null;
            EBVoiceCacheDao ebVoiceCacheDao = daoSession.getEBVoiceCacheDao();
            QueryBuilder<EBVoiceCache> queryBuilder = ebVoiceCacheDao.queryBuilder();
            queryBuilder.where(EBVoiceCacheDao.Properties.VoiceMd5.eq(voiceMd5));
            List<EBVoiceCache> ebVoiceCacheList = queryBuilder.list();
            if (ebVoiceCacheList != null && !ebVoiceCacheList.isEmpty()) {
                ebVoiceCache = ebVoiceCacheList.get(0);
            }
            return ebVoiceCache;
        }

    }

    /**
     * 更新缓存语音,路径,时间
     *
     * @param ebVoiceCache
     */
    public void updateVoiceCache(EBVoiceCache ebVoiceCache) {
        if (ebVoiceCache != null) {
            synchronized (mInstance) {
                EBVoiceCacheDao ebVoiceCacheDao = daoSession.getEBVoiceCacheDao();
                SQLiteDatabase db = getWritableDatabase();
                StringBuffer sb = new StringBuffer();
                // Every row with this md5 gets the new path and time; other columns stay as
                // stored.
                sb.append(EBVoiceCacheDao.Properties.VoiceMd5.columnName).append(" = ").append(DatabaseUtils.sqlEscapeString(String.valueOf(ebVoiceCache.getVoiceMd5())));
                String sql = sb.toString();
                ContentValues values = new ContentValues();
                values.put(EBVoiceCacheDao.Properties.VoicePath.columnName, ebVoiceCache.getVoicePath());
                values.put(EBVoiceCacheDao.Properties.CurrentTime.columnName, ebVoiceCache.getCurrentTime());
                int rows = db.update(ebVoiceCacheDao.getTablename(), values, sql, null);
                LogUtil.e(getClass().getSimpleName(), "infos--sql--->" + rows + "--" + sql);
            }
        }
    }

    /**
     * 更新某条语音缓存时间
     *
     * @param voiceMd5
     */
    public void updateVoiceCacheByMd5(String voiceMd5) {
        synchronized (mInstance) {
            EBVoiceCacheDao ebVoiceCacheDao = daoSession.getEBVoiceCacheDao();
            SQLiteDatabase db = getWritableDatabase();
            StringBuffer sb = new StringBuffer();
            sb.append(EBVoiceCacheDao.Properties.VoiceMd5.columnName).append(" = ").append(DatabaseUtils.sqlEscapeString(String.valueOf(voiceMd5)));
            String sql = sb.toString();
            ContentValues values = new ContentValues();
            // Marks the entry as just used by writing the current time from
            // Utils.getCurrentIntTime; nothing else changes.
            values.put(EBVoiceCacheDao.Properties.CurrentTime.columnName, Utils.getCurrentIntTime());
            LogUtil.e(getClass().getSimpleName(), "infos--sql--->" + sql);
            int rows = db.update(ebVoiceCacheDao.getTablename(), values, sql, null);
            LogUtil.e(getClass().getSimpleName(), "infos--sql--->" + rows + "--" + sql);
        }

    }

    /**
     * Returns every voice cache row for all users, in no stated order.
     */
    public List<EBVoiceCache> queryIHYVoiceCaches() {
        synchronized (mInstance) {
            EBVoiceCacheDao ebVoiceCacheDao = daoSession.getEBVoiceCacheDao();
            QueryBuilder<EBVoiceCache> queryBuilder = ebVoiceCacheDao.queryBuilder();
            return queryBuilder.list();
        }

    }

    public void deleteIHYVoiceCache(EBVoiceCache ebVoiceCache) {
        synchronized (mInstance) {
            EBVoiceCacheDao ebVoiceCacheDao = daoSession.getEBVoiceCacheDao();
            // Deletes by the entity's primary key.
            ebVoiceCacheDao.delete(ebVoiceCache);
        }

    }

    // 数据库被关闭时重新打开并重建 session
    private SQLiteDatabase getWritableDatabase() {
        // The DAO methods keep the session's database, but raw updates need the underlying
        // SQLiteDatabase, so it is unwrapped here.
        SQLiteDatabase db = (SQLiteDatabase) daoSession.getDatabase().getRawDatabase();
        // If the connection is gone or closed it is reopened and the static session is rebuilt, so
        // later calls in every method use the fresh session.
        if (db == null || !db.isOpen()) {
            if (openHelper == null) {
                openHelper = new DaoMaster.DevOpenHelper(context, dbName, null);
            }
            db = openHelper.getWritableDatabase();
            daoSession = new DaoMaster(db).newSession();
        }
        return db;
    }
//    *********************************************

    // *******************session*************************************

    /**
     * 查询私聊会话列表数据
     * @param page
     * @param size
     * @return
     */
    public ArrayList<SessionInfo> querySessionListDoctor(int page, int size) {
        synchronized (mInstance) {
            ArrayList<SessionInfo> sessionInfoList = null;
            SessionInfoDao sessionInfoDao = daoSession.getSessionInfoDao();
            // Left-joins each session to its messages in status 4 for the same owner and counts
            // them as UNREAD_NUM. Sessions with session status 3 or type -1 are left out, as are
            // those served by another doctor name. A blank name means the NULL or single-space
            // value in the SQL.
            String sql = "select a.*, count(b.TO_ID) as UNREAD_NUM from SessionInfos a " +
                    "left join MsgInfos b on a.SESSION_ID = b.TO_ID and b.[STATUS]=4 " +
                    " and b.OWNER_ID=a.USER_ID WHERE a.USER_ID=? AND a.SESSION_STATUS!=3 AND a.SESSION_TYPE!=-1 " +
                    "AND (a.SERVICE_DOCTOR_NAME IS NULL " +
                    "OR a.SERVICE_DOCTOR_NAME=' ' " +
                    "OR a.SERVICE_DOCTOR_NAME=" + DatabaseUtils.sqlEscapeString(String.valueOf(SettingUtil.getUserName())) + ") " +
                    " group by a.SESSION_ID order by  a.LAST_MODIFY_TIME DESC LIMIT ? OFFSET ?";

            String currentUserId = SettingUtil.getUserId();
            SQLiteDatabase db = getWritableDatabase();
            // Parameters bind in order: user id, page size, then offset size*page. Example: page
            // 1, size 20 gives LIMIT 20 OFFSET 20.
            Cursor cursor = db.rawQuery(sql, new String[]{currentUserId, size + "", size * page + ""});
            sessionInfoList = new ArrayList<SessionInfo>();
            try {
                while (cursor.moveToNext()) {
                    // readEntity reads from column 0 because a.* puts every SessionInfos column
                    // first; the count added by the join is the last column.
                    SessionInfo item = sessionInfoDao.readEntity(cursor, 0);
                    item.setUnReadNum(cursor.getInt(cursor.getColumnCount() - 1));
                    sessionInfoList.add(item);
                }
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }

            return sessionInfoList;
        }

    }


    /**
     * 查询医生端私聊会话数据
     * @param page
     * @param size
     * @return
     */
    public ArrayList<SessionInfo> querySessionListDoctor2(int page, int size) {
        synchronized (mInstance) {
            ArrayList<SessionInfo> sessionInfoList = null;
            // Builds a cut-off two days back. Calendar is lenient by default, so a day-of-year
            // that goes to zero or below rolls into the previous year.
            Calendar calendar = Calendar.getInstance();
            calendar.set(Calendar.DAY_OF_YEAR, calendar.get(Calendar.DAY_OF_YEAR)-2);
            SessionInfoDao sessionInfoDao = daoSession.getSessionInfoDao();
            // Keeps sessions whose type is not the first bound value, and sessions of that type
            // where the current user sent the latest message after the cut-off. Both kinds must
            // also pass the same user, type and doctor-name filters as querySessionListDoctor.
            String sql = "select a.*, count(b.TO_ID) as UNREAD_NUM from SessionInfos a " +
                    "left join MsgInfos b on a.SESSION_ID = b.TO_ID and b.[STATUS]=4 " +
                    " and b.OWNER_ID=a.USER_ID WHERE " +
                    " (a.SESSION_TYPE!=? OR " +
                    "a.SESSION_ID  IN (SELECT TO_ID from MsgInfos  where OWNER_ID=? and time>? " +
                    "group by TO_ID HAVING time=max(time) and SENDER_ID=?" +
                    ")) AND a.USER_ID=? " +
                    "AND a.SESSION_TYPE!=-1 AND (a.SERVICE_DOCTOR_NAME IS NULL " +
                    "OR a.SERVICE_DOCTOR_NAME=' ' " +
                    "OR a.SERVICE_DOCTOR_NAME=" + DatabaseUtils.sqlEscapeString(String.valueOf(SettingUtil.getUserName())) + ") " +
                    " group by a.SESSION_ID order by  a.LAST_MODIFY_TIME DESC LIMIT ? OFFSET ?";
            Log.i(TAG, "session: " + sql);

            String currentUserId = SettingUtil.getUserId();
            SQLiteDatabase db = getWritableDatabase();
            Log.i(TAG, "session: "+currentUserId + "; "+calendar.getTimeInMillis()+"; "+currentUserId+"; "+currentUserId+"; "+size + "; "+size * page + "");
            // Seven parameters bind in SQL order: type 31, owner id, cut-off millis, sender id,
            // user id, limit and offset; all three id slots get the current user id.
            Cursor cursor = db.rawQuery(sql, new String[]{"31",currentUserId, calendar.getTimeInMillis()+"",currentUserId,currentUserId, size + "", size * page + ""});
            sessionInfoList = new ArrayList<SessionInfo>();
            try {
                while (cursor.moveToNext()) {
                    SessionInfo item = sessionInfoDao.readEntity(cursor, 0);
                    // 跳过已结束的会话
                    if(item.getSessionStatus()!=SessionInfoFactory.SessionStatus.End){
                        item.setUnReadNum(cursor.getInt(cursor.getColumnCount() - 1));
                        sessionInfoList.add(item);
                    }
                }
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }

            return sessionInfoList;
        }

    }

    /**
     * 查询医生端进行中私聊会话数据
     *
     * @param page
     * @param size
     * @return
     */
    public ArrayList<SessionInfo> queryUndoneSessionListDoctor(int page, int size) {
        synchronized (mInstance) {
            if (page < 0)
                page = 0;
            // Gets the current user's sessions that are not ended, are not Team type, and are
            // served by no doctor, a blank one, or the current user.
            LogUtil.d("page" + page + "  " + size);
            SessionInfoDao sessionInfoDao = daoSession.getSessionInfoDao();
            String currentUserId = SettingUtil.getUserId();
            QueryBuilder<SessionInfo> queryBuilder = sessionInfoDao.queryBuilder();
            // These are static QueryBuilder switches, so from here on every greenDAO query in the
            // process logs its SQL and values.
            QueryBuilder.LOG_SQL = true;
            QueryBuilder.LOG_VALUES = true;

            queryBuilder.where(SessionInfoDao.Properties.UserId.eq(currentUserId),
                    SessionInfoDao.Properties.SessionStatus.notEq(SessionInfoFactory.SessionStatus.End),
                    SessionInfoDao.Properties.SessionType.notEq(SessionInfoFactory.SessionType.Team),
                    queryBuilder.or(SessionInfoDao.Properties.ServiceDoctorName.isNull(),
                            SessionInfoDao.Properties.ServiceDoctorName.eq(""),
                            SessionInfoDao.Properties.ServiceDoctorName.eq(SettingUtil.getUserName())))
                    .orderDesc(SessionInfoDao.Properties.LastModifyTime)
                    .limit(size)
                    .offset(size * page);
            // The cast holds only when greenDAO's list() returns an ArrayList; it is not checked
            // before the cast.
            return (ArrayList<SessionInfo>) queryBuilder.list();
        }

    }

    public ArrayList<SessionInfo> queryEndSessionListDoctor(int page, int size) {
        synchronized (mInstance) {
            if (page < 0)
                page = 0;
            SessionInfoDao sessionInfoDao = daoSession.getSessionInfoDao();
            String currentUserId = SettingUtil.getUserId();
            QueryBuilder<SessionInfo> queryBuilder = sessionInfoDao.queryBuilder();
            // Lists non-Team sessions that are ended or served by another doctor name. In SQL a
            // NULL ServiceDoctorName never satisfies notEq, so rows with no doctor show up only
            // when ended.
            queryBuilder.where(SessionInfoDao.Properties.UserId.eq(currentUserId),
                    SessionInfoDao.Properties.SessionType.notEq(SessionInfoFactory.SessionType.Team),
                    queryBuilder.or(SessionInfoDao.Properties.SessionStatus.eq(SessionInfoFactory.SessionStatus.End),
                            SessionInfoDao.Properties.ServiceDoctorName.notEq(SettingUtil.getUserName())))
                    .orderDesc(SessionInfoDao.Properties.LastModifyTime)
                    .limit(size)
                    .offset(size * page);
            return (ArrayList<SessionInfo>) queryBuilder.list();
        }

    }

    /**
     * 查询终止和过期的会话
     *
     * @param page
     * @param size
     * @return
     */
    public ArrayList<SessionInfo> queryEndSessionListDoctor2(int page, int size) {
        synchronized (mInstance) {
            if (page < 0)
                page = 0;
            // Uses the same two-day cut-off as querySessionListDoctor2, so these two lists are
            // built from the same inner session set.
            Calendar calendar = Calendar.getInstance();
            calendar.set(Calendar.DAY_OF_YEAR, calendar.get(Calendar.DAY_OF_YEAR)-2);
            SessionInfoDao sessionInfoDao = daoSession.getSessionInfoDao();
            String currentUserId = SettingUtil.getUserId();
            SQLiteDatabase db = getWritableDatabase();
            // The inner select repeats the filter of querySessionListDoctor2, without its
            // ended-session check or paging, and yields only SESSION_ID values.
            String inStr = "(select SESSION_ID from SessionInfos a " +
                    "left join MsgInfos b on a.SESSION_ID = b.TO_ID and b.[STATUS]=4 " +
                    " and b.OWNER_ID=a.USER_ID WHERE " +
                    " (a.SESSION_TYPE!=? OR " +
                    "(a.SESSION_ID  IN (SELECT TO_ID from MsgInfos  where OWNER_ID=? and time>? " +
                    "group by TO_ID HAVING time=max(time) and SENDER_ID=?" +
                    "))) AND a.USER_ID=? " +
                    " AND a.SESSION_TYPE!=-1 AND (a.SERVICE_DOCTOR_NAME IS NULL " +
                    "OR a.SERVICE_DOCTOR_NAME=' ' " +
                    "OR a.SERVICE_DOCTOR_NAME=" + DatabaseUtils.sqlEscapeString(String.valueOf(SettingUtil.getUserName())) + ") " +
                    " group by a.SESSION_ID)";
            // Returns the current user's sessions outside that set, skipping type -1, newest
            // change first.
            String sql = "select * from SessionInfos where SESSION_ID NOT IN "+ inStr +
                    " AND USER_ID=? " +
                    " AND SESSION_TYPE!=-1 group by SESSION_ID order by  LAST_MODIFY_TIME DESC LIMIT ? OFFSET ?";
            // Eight parameters bind in SQL order: five for the inner select (type 31, owner,
            // cut-off, sender, user), then user id for the outer filter, limit and offset.
            Cursor cursor = db.rawQuery(sql, new String[]{"31",currentUserId, calendar.getTimeInMillis()+"",currentUserId,currentUserId,currentUserId, size + "", size * page + ""});
            ArrayList<SessionInfo> sessionInfoList = new ArrayList<SessionInfo>();
            try {
                while (cursor.moveToNext()) {
                    SessionInfo item = sessionInfoDao.readEntity(cursor, 0);
                    // Unread count is fixed at 0 because this query has no join to messages to
                    // count from.
                    item.setUnReadNum(0);
                    sessionInfoList.add(item);
                }
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
            return sessionInfoList;
        }

    }

    /**
     * 查询医生端团队会话数据
     *
     * @param doctorTeamId
     * @param page
     * @param size
     * @return
     */
    public ArrayList<SessionInfo> queryTeamSessionList(String doctorTeamId, int page, int size) {
        synchronized (mInstance) {
            ArrayList<SessionInfo> sessionInfoList = null;
            SessionInfoDao sessionInfoDao = daoSession.getSessionInfoDao();
            // Lists one team's sessions of the listed types with the same status-4 message count,
            // highest priority first, then most recently changed.
            String sql = "select a.*, count(b.TO_ID) as UNREAD_NUM from SessionInfos a " +
                    "left join MsgInfos b on a.SESSION_ID = b.TO_ID and b.[STATUS]=4 " +
                    " and b.OWNER_ID=a.USER_ID " +
                    "where a.USER_ID=? and a.SESSION_TYPE  IN (15,16,18,22,23) and a.DOCTOR_TEAM_ID=? " +
                    "group by a.SESSION_ID order by a.PRIORITY DESC ,a.LAST_MODIFY_TIME DESC LIMIT ? OFFSET ?";
            String currentUserId = SettingUtil.getUserId();
            SQLiteDatabase db = getWritableDatabase();
            // Parameters bind as user id, team id, limit and offset size*page.
            Cursor cursor = db.rawQuery(sql, new String[]{currentUserId, doctorTeamId, size + "", size * page + ""});
            sessionInfoList = new ArrayList<SessionInfo>();
            try {
                while (cursor.moveToNext()) {
                    SessionInfo item = sessionInfoDao.readEntity(cursor, 0);
                    item.setUnReadNum(cursor.getInt(cursor.getColumnCount() - 1));
                    sessionInfoList.add(item);
                }
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
            return sessionInfoList;
        }

    }

    public List<SessionInfo> querySessionListMass() {
        synchronized (mInstance) {
            List<SessionInfo> sessionInfoList;
            SessionInfoDao sessionInfoDao = daoSession.getSessionInfoDao();
            // Every session of the current user with its status-4 message count, with no paging
            // and no type or status filter, newest change first and priority breaking ties.
            String sql = "select a.*, count(b.TO_ID) as UNREAD_NUM from SessionInfos a " +
                    "left join MsgInfos b on a.SESSION_ID = b.TO_ID and b.[STATUS]=4 " +
                    " and b.OWNER_ID=a.USER_ID where a.USER_ID=? group by a.SESSION_ID order by a.LAST_MODIFY_TIME DESC,a.PRIORITY DESC";
            String currentUserId = SettingUtil.getUserId();
            SQLiteDatabase db = getWritableDatabase();
            Cursor cursor = db.rawQuery(sql, new String[]{currentUserId});
            sessionInfoList = new ArrayList<SessionInfo>();
            try {
                while (cursor.moveToNext()) {
                    SessionInfo item = sessionInfoDao.readEntity(cursor, 0);
                    item.setUnReadNum(cursor.getInt(cursor.getColumnCount() - 1));
                    sessionInfoList.add(item);
                }
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }

            return sessionInfoList;
        }

    }

    /**
     * 查询未读的会话列表
     *
     * @return
     */
    public List<SessionInfo> queryUnReadSessionList() {
        synchronized (mInstance) {
            List<SessionInfo> list = null;
            SessionInfoDao sessionInfoDao = daoSession.getSessionInfoDao();
            // Joins each session to its single newest message by TIME, chosen per TO_ID by a
            // correlated subquery with no owner filter. Sessions with UN_RECEIVE_NUM -1 (as set by
            // updateSessionReadAll) are left out, as are the listed types.
            String sql = "SELECT c.* , t.MSG_TYPE FROM sessionInfos c "
                    + "LEFT JOIN (SELECT * FROM MsgInfos a WHERE _id IN "
                    + "( SELECT _id FROM MsgInfos b WHERE a.TO_ID = b.TO_ID ORDER BY TIME DESC LIMIT (1) ) ) t "
                    + "ON c.SESSION_ID = t.TO_ID WHERE c.SESSION_TYPE!=6" +
                    " AND c.SESSION_TYPE!=24" +
                    " AND c.SESSION_TYPE!=29" +
                    " AND c.SESSION_TYPE!=5" +
                    " AND c.UN_RECEIVE_NUM!=-1 AND "
                    + " c.USER_ID = ? AND ((c.UN_RECEIVE_NUM > 0 and  t._id IS NULL) "
                    + "or t.STATUS==4)";
            String currentUserId = SettingUtil.getUserId();
            SQLiteDatabase db =getWritableDatabase();
            Cursor cursor = db.rawQuery(sql, new String[]{currentUserId});
            list = new ArrayList<SessionInfo>();
            try {
                while (cursor.moveToNext()) {
                    SessionInfo item = sessionInfoDao.readEntity(cursor, 0);
                    // MSG_TYPE of the newest message is the last column; when the join found no
                    // message it is SQL NULL.
                    item.setMsgType(cursor.getInt(cursor.getColumnCount() - 1));
                    list.add(item);
                }
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
            return list;
        }

    }

    /**
     * 查询未读的会话列表的个数
     *
     * @return
     */
    public long queryUnReadSessionListSize() {
        synchronized (mInstance) {
            long size;
            // Same SQL as queryUnReadSessionList, so both always agree; only the row count is
            // used.
            String sql = "SELECT c.* , t.MSG_TYPE FROM sessionInfos c "
                    + "LEFT JOIN (SELECT * FROM MsgInfos a WHERE _id IN "
                    + "( SELECT _id FROM MsgInfos b WHERE a.TO_ID = b.TO_ID ORDER BY TIME DESC LIMIT (1) ) ) t "
                    + "ON c.SESSION_ID = t.TO_ID WHERE c.SESSION_TYPE!=6" +
                    " AND c.SESSION_TYPE!=24" +
                    " AND c.SESSION_TYPE!=29" +
                    " AND c.SESSION_TYPE!=5" +
                    " AND c.UN_RECEIVE_NUM!=-1 AND "
                    + " c.USER_ID = ? AND ((c.UN_RECEIVE_NUM > 0 and  t._id IS NULL) "
                    + "or t.STATUS==4)";
            String currentUserId = SettingUtil.getUserId();
            SQLiteDatabase db = getWritableDatabase();
            Cursor cursor = db.rawQuery(sql, new String[]{currentUserId});
            try {
                // getCount runs the whole query to count rows, so the cost is the same as listing
                // the sessions.
                size = cursor.getCount();
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
            return size;
        }

    }

    /**
     * 保存一条会话列表数据
     *
     * @param sessionInfo
     */
    public void insertSessionInfo(SessionInfo sessionInfo) {
        synchronized (mInstance) {
            String currentUserId = SettingUtil.getUserId();
            // The session is stamped with the current user before saving, so it is stored under
            // whoever is signed in.
            sessionInfo.setUserId(currentUserId);
            SessionInfoDao sessionInfoDao = daoSession.getSessionInfoDao();
            QueryBuilder<SessionInfo> queryBuilder = sessionInfoDao.queryBuilder();
            String sessionId = sessionInfo.getSessionId();
            // Existence is checked by session id alone, with no user filter, so a session id
            // already stored for another user is updated rather than inserted.
            queryBuilder.where(SessionInfoDao.Properties.SessionId.eq(sessionId));
            List<SessionInfo> sessionInfoList = queryBuilder.list();
            if (sessionInfoList != null && !sessionInfoList.isEmpty()) {
                updateSessionInfo(sessionInfo);
            } else {
                sessionInfoDao.insert(sessionInfo);
            }
        }

    }

    /**
     * 保存多条会话列表数据
     *
     * @param sessionInfoList
     */

    public void insertSessionInfoLists(final List<SessionInfo> sessionInfoList) {
        if (sessionInfoList != null && !sessionInfoList.isEmpty()) {
            synchronized (mInstance) {
                // runInTx runs the Runnable on this thread inside one transaction, so the per-item
                // lock on mInstance in insertSessionInfo is re-entered rather than blocked.
                daoSession.runInTx(
                        new Runnable() {
                            @Override
                            public void run() {
                                for (int i = 0; i < sessionInfoList.size(); i++) {
                                    // The class lock is the same one getInstance uses, and it is
                                    // held for each single insert only.
                                    synchronized (EBDBManager.class) {
                                        SessionInfo sessionInfo = sessionInfoList.get(i);
                                        insertSessionInfo(sessionInfo);
                                    }

                                }
                            }
                        });
            }
        }

    }


    /**
     * 更新会话状态及优先级
     */
    public void updateSessionInfoStatus(String sid, int status) {
        synchronized (mInstance) {
            SessionInfoDao sessionInfoDao = daoSession.getSessionInfoDao();
            SQLiteDatabase db = getWritableDatabase();
            ContentValues values = new ContentValues();
            values.put(SessionInfoDao.Properties.SessionStatus.columnName, status);
            // Status 1 and 2 raise priority to 100, status 3 sets it to 0, and any other status
            // leaves the stored priority unchanged.
            switch (status) {
                case 1:
                    values.put(SessionInfoDao.Properties.Priority.columnName, 100);
                    break;
                case 2:
                    values.put(SessionInfoDao.Properties.Priority.columnName, 100);
                    break;
                case 3:
                    values.put(SessionInfoDao.Properties.Priority.columnName, 0);
                    break;
            }
            // Matched by session id only, with no user filter, and bound as a parameter.
            db.update(sessionInfoDao.getTablename(), values, SessionInfoDao.Properties.SessionId.columnName + "=?", new String[]{sid});
        }

    }
    public void updateSessionRead(String sid) {
        synchronized (mInstance) {
            SessionInfoDao sessionInfoDao = daoSession.getSessionInfoDao();
            SQLiteDatabase db = getWritableDatabase();
            ContentValues values = new ContentValues();
            // Zeroes the unreceived count for one session, so queryUnReadSessionList shows it only
            // if its newest message is still in status 4.
            values.put(SessionInfoDao.Properties.UnReceiveNum.columnName, 0);
            db.update(sessionInfoDao.getTablename(), values, SessionInfoDao.Properties.SessionId.columnName + "=?", new String[]{sid});
        }


    }

    public void updateSessionReadAll(ArrayList<SessionInfo> list) {
        synchronized (mInstance) {
            SessionInfoDao sessionInfoDao = daoSession.getSessionInfoDao();
            SQLiteDatabase db = getWritableDatabase();
            ContentValues values = new ContentValues();
            // -1 is the value queryUnReadSessionList and its size query filter out, so these
            // sessions leave those results whatever their messages say.
            values.put(SessionInfoDao.Properties.UnReceiveNum.columnName, -1);
            StringBuffer sb = new StringBuffer();
            SessionInfo item;
            for (Iterator<SessionInfo> iterator = list.iterator(); iterator.hasNext(); ) {
                item = iterator.next();
                // Each id adds a quoted "SESSION_ID = 'id' or " term; a null list throws here.
                sb.append(SessionInfoDao.Properties.SessionId.columnName).append(" = ").append(DatabaseUtils.sqlEscapeString(String.valueOf(item.getSessionId()))).append(" or ");
            }
            String sql = sb.toString();
            // An empty list builds an empty clause and returns before any update.
            if (sql.isEmpty()) {
                return;
            }
            // Dropping the last three characters removes the final "or " and leaves a trailing
            // space. Example: "SESSION_ID = 'a' or SESSION_ID = 'b' or " becomes "SESSION_ID = 'a'
            // or SESSION_ID = 'b' ".
            int rows = db.update(sessionInfoDao.getTablename(), values, sql.substring(0, sql.length() - 3), null);
        }

    }

    /**
     * 删除某条会话列表数据
     *
     * @param sessionInfo
     */
    public void deleteSessionInfo(SessionInfo sessionInfo) {
        synchronized (mInstance) {
            SessionInfoDao sessionInfoDao = daoSession.getSessionInfoDao();
            // The session id is the primary key, so this deletes exactly that row no matter which
            // user owns it.
            sessionInfoDao.deleteByKey(sessionInfo.getSessionId());
        }
    }

    /**
     * 删除多条会话列表数据
     *
     * @param sessionInfoList
     */
    public void deleteSessionInfoList(List<SessionInfo> sessionInfoList) {
        synchronized (mInstance) {
            SessionInfoDao sessionInfoDao = daoSession.getSessionInfoDao();
            // Deletes each entity by key inside one transaction.
            sessionInfoDao.deleteInTx(sessionInfoList);
        }
    }

    /**
     * 查询当前用户会话的最大修改时间
     */
    public long getLastModifyTime() {
        synchronized (mInstance) {
            long max = 0;
            SessionInfoDao sessionInfoDao = daoSession.getSessionInfoDao();
            String currentUserId = SettingUtil.getUserId();
            SQLiteDatabase db = getWritableDatabase();
            if (db != null) {
                // MAX over the current user's sessions yields one row; when there are none it is
                // SQL NULL, which getLong reads here as 0, so callers get 0.
                Cursor cursor = db.rawQuery("select max(" + SessionInfoDao.Properties.LastModifyTime.columnName + ") from " + sessionInfoDao.getTablename() + " where " + SessionInfoDao.Properties.UserId.columnName + "=?"
                        , new String[]{currentUserId});
                try {
                    while (cursor.moveToNext()) {
                        max = cursor.getLong(0);
                    }
                } finally {
                    if (cursor != null) {
                        cursor.close();
                    }
                }
            }
            return max;
        }

    }

    public long getSystemMessageLastModifyTime() {
        synchronized (mInstance) {
            long max = 0;
            EBSystemCacheDao sessionInfoDao = daoSession.getEBSystemCacheDao();
            String currentUserId = SettingUtil.getUserId();
            SQLiteDatabase db = getWritableDatabase();
            if (db != null) {
                // Reads MAX of the EBSystemCache table's LastModifyTime column, filtered by a
                // column named after SessionInfoDao's UserId property; 0 when the query finds
                // nothing.
                Cursor cursor = db.rawQuery("select max(" + EBSystemCacheDao.Properties.LastModifyTime.columnName + ") from " + sessionInfoDao.getTablename() + " where " + SessionInfoDao.Properties.UserId.columnName + "=?"
                        , new String[]{currentUserId});
                try {
                    while (cursor.moveToNext()) {
                        max = cursor.getLong(0);
                    }
                } finally {
                    if (cursor != null) {
                        cursor.close();
                    }
                }
            }
            return max;
        }

    }

    /**
     * 查询与某人最后一条消息的时间
     *
     * @param toId
     * @return
     */
    public long getLastModifyTimeById(String toId) {
        synchronized (mInstance) {
            long lastModifyTime = 0;
            MsgInfoDao msgInfoDao = daoSession.getMsgInfoDao();
            String currentUserId = SettingUtil.getUserId();
            QueryBuilder<MsgInfo> queryBuilder = msgInfoDao.queryBuilder();
            // Up to 20 rows are loaded but only the newest row's time is used; 0 when the
            // conversation has no messages.
            queryBuilder.where(MsgInfoDao.Properties.OwnerId.eq(currentUserId), MsgInfoDao.Properties.ToId.eq(toId)).orderDesc(MsgInfoDao.Properties.Time).limit(20);
            List<MsgInfo> msgInfoList = queryBuilder.list();
            if (msgInfoList != null && !msgInfoList.isEmpty()) {
                lastModifyTime = msgInfoList.get(0).getTime();
            }
            return lastModifyTime;
        }

    }

    /**
     * 查询与某人最后一条消息
     *
     * @param toId
     * @return
     */
    public MsgInfo getLastTimeMsgInfoById(String toId) {
        synchronized (mInstance) {
            MsgInfo lastTimeMsg = null;
            MsgInfoDao msgInfoDao = daoSession.getMsgInfoDao();
            String currentUserId = SettingUtil.getUserId();
            QueryBuilder<MsgInfo> queryBuilder = msgInfoDao.queryBuilder();
            // Newest message of the current user in this conversation, or null.
            queryBuilder.where(MsgInfoDao.Properties.OwnerId.eq(currentUserId), MsgInfoDao.Properties.ToId.eq(toId)).
                    orderDesc(MsgInfoDao.Properties.Time).limit(1);
            List<MsgInfo> msgInfoList = queryBuilder.list();
            if (!msgInfoList.isEmpty()) {
                lastTimeMsg = msgInfoList.get(0);
            }
            return lastTimeMsg;
        }

    }

    /**
     * 查询某人的未读消息
     *
     * @param toId
     * @return
     */

    public List<MsgInfo> getUnReadMsgListById(String toId) {
        synchronized (mInstance) {
            MsgInfoDao msgInfoDao = daoSession.getMsgInfoDao();
            String currentUserId = SettingUtil.getUserId();
            QueryBuilder<MsgInfo> queryBuilder = msgInfoDao.queryBuilder();
            // Unread messages newest first; unlike queryUnReadMsgCount this does not filter on
            // Direct, so sent messages in UNREAD status are included.
            queryBuilder.where(MsgInfoDao.Properties.OwnerId.eq(currentUserId), MsgInfoDao.Properties.ToId.eq(toId),MsgInfoDao.Properties.Status.eq(MsgInfoFactory.Status.UNREAD)).orderDesc(MsgInfoDao.Properties.Time);
            return queryBuilder.list();
        }
    }

    public SessionInfo getSessionInfoBySId(String sId) {
        synchronized (mInstance) {
            SessionInfoDao sessionInfoDao = daoSession.getSessionInfoDao();
            // Loads by primary key for any user; null when no row has that session id.
            SessionInfo sessionInfo = sessionInfoDao.load(sId);
            return sessionInfo;
        }

    }


    public SessionInfo getFriendSessionInfoByDoctorId(String doctorId, String doctorTeamId) {
        synchronized (mInstance) {
            SessionInfoDao sessionInfoDao = daoSession.getSessionInfoDao();
            QueryBuilder<SessionInfo> queryBuilder = sessionInfoDao.queryBuilder();
            String userId = SettingUtil.getUserId();
            // A non-null doctorTeamId selects by team and ignores doctorId; otherwise the sender
            // id must match. Only the most recently changed MOMENTS session comes back.
            queryBuilder.where(SessionInfoDao.Properties.UserId.eq(userId),
                    SessionInfoDao.Properties.SessionType.eq(SessionInfoFactory.SessionType.MOMENTS),
                    doctorTeamId != null ? SessionInfoDao.Properties.DoctorTeamId.eq(doctorTeamId) : SessionInfoDao.Properties.SenderId.eq(doctorId))
                    .orderDesc(SessionInfoDao.Properties.LastModifyTime)
                    .limit(1);
            List<SessionInfo> list = queryBuilder.list();
            return !list.isEmpty() ? list.get(0) : null;
        }

    }
    public int getFriendSessionInfoUnreadNumByDoctorId(String doctorId, String doctorTeamId) {
        synchronized (mInstance) {
            SessionInfoDao sessionInfoDao = daoSession.getSessionInfoDao();
            String currentUserId = SettingUtil.getUserId();
            SQLiteDatabase db = getWritableDatabase();
            // Builds the same status-4 message count as the other session lists, choosing the
            // team-id or sender-id column in the SQL text with the same null test as the parameter
            // below.
            String sql = "select a.*, count(b.TO_ID) as UNREAD_NUM from SessionInfos a " +
                    "left join MsgInfos b on a.SESSION_ID = b.TO_ID and b.[STATUS]=4 " +
                    " and b.OWNER_ID=a.USER_ID " +
                    "where a.USER_ID=? and a.SESSION_TYPE=? " +
                    "and "+(doctorTeamId != null ? "a.DOCTOR_TEAM_ID=? " : "a.SENDER_ID=? ")+
                    "group by a.SESSION_ID order by a.PRIORITY DESC ,a.LAST_MODIFY_TIME DESC";
            // Binds user id, session type 29, and either the team id or the doctor id, matching
            // the column chosen above.
            Cursor cursor = db.rawQuery(sql, new String[]{currentUserId,"29",( doctorTeamId != null ? doctorTeamId : doctorId )});
            int count = 0;
            try {
                // The moveToNext result is not checked: with no row, getInt throws, the catch
                // below swallows it and 0 is returned. With several rows only the first one is
                // read.
                cursor.moveToNext();
                    count = cursor.getInt(cursor.getColumnCount() - 1);
            }catch (Exception e){

            }finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
            return count;
        }

    }

    /**
     * 保存一条会话列表数据
     *
     * @param sessionInfo
     */
    public long saveSessionInfo(SessionInfo sessionInfo) {
        synchronized (mInstance) {
            SessionInfoDao sessionInfoDao = daoSession.getSessionInfoDao();
            // Inserts, or replaces the row with the same primary key, and returns greenDAO's row
            // id.
            return sessionInfoDao.insertOrReplace(sessionInfo);
        }

    }

    /**
     * 更新一条会话列表数据
     *
     * @param sessionInfo
     */
    public void updateSessionInfo(SessionInfo sessionInfo) {
        synchronized (mInstance) {
            SessionInfoDao sessionInfoDao = daoSession.getSessionInfoDao();
            // Updates by primary key inside its own transaction; insertSessionInfo calls this for
            // sessions that already exist.
            sessionInfoDao.updateInTx(sessionInfo);
        }

    }

    /**
     * 查询未读的会话数目
     *
     * @return
     */
    public long getUnReadSessionCount() {
        synchronized (mInstance) {
            int max = 0;
            SessionInfoDao sessionInfoDao = daoSession.getSessionInfoDao();
            String currentUserId = SettingUtil.getUserId();
            SQLiteDatabase db = getWritableDatabase();
            // Sums the stored UnReceiveNum of every session of the current user as stored, so any
            // -1 written by updateSessionReadAll is added in as -1.
            Cursor cursor = db.rawQuery("select sum(" + SessionInfoDao.Properties.UnReceiveNum.columnName + ") from " + sessionInfoDao.getTablename() + " where " + SessionInfoDao.Properties.UserId.columnName + "=?"
                    , new String[]{currentUserId});
            try {
                while (cursor.moveToNext()) {
                    // The sum is read as an int into the local value, then widened to long on
                    // return.
                    max = cursor.getInt(0);
                }
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
            return max;
        }

    }

    /**
     * 更新会话列表上次修改的时间
     *
     * @param msgInfo
     */
    public void updateLastModifyTimeBySessionId(MsgInfo msgInfo) {
        synchronized (mInstance) {
            SessionInfoDao sessionInfoDao = daoSession.getSessionInfoDao();
            SQLiteDatabase db = getWritableDatabase();
            StringBuffer sb = new StringBuffer();
            // The message's toId is used as the session id, so the session of that conversation is
            // stamped with the current time in millis.
            sb.append(SessionInfoDao.Properties.SessionId.columnName).append(" = ").append(DatabaseUtils.sqlEscapeString(String.valueOf(msgInfo.getToId())));
            String sql = sb.toString();
            ContentValues values = new ContentValues();
            values.put(SessionInfoDao.Properties.LastModifyTime.columnName, System.currentTimeMillis());
            LogUtil.e(getClass().getSimpleName(), "infos--sql--->" + sql);
            int rows = db.update(sessionInfoDao.getTablename(), values, sql, null);
            LogUtil.e(getClass().getSimpleName(), "infos--sql--->" + rows + "--" + sql);
        }

    }

    /**
     * 判断会话是否已经存在
     *
     * @param sessionId
     * @return
     */
    public boolean getSessionIsExist(String sessionId) {
        // Delegates to a primary-key load, so the result is true for a session stored under any
        // user.
        SessionInfo sessionInfo = getSessionInfoBySId(sessionId);
        if (sessionInfo != null) {
            return true;
        }
        return false;
    }


    // ******************************* system cache *************************************

    /**
     * 保存一条通知盒子
     *
     * @param ebSystemCache
     */
    public long saveSystemCache(EBSystemCache ebSystemCache) {
        synchronized (mInstance) {
            // Inserts, or replaces by primary key, and returns the row id from greenDAO.
            return daoSession.insertOrReplace(ebSystemCache);
        }

    }

    /**
     * 保存多条通知盒子
     *
     * @param ebSystemCaches
     */
    public void saveSystemCacheLists(final List<EBSystemCache> ebSystemCaches) {
        // A null or empty list is a no-op.
        if (ebSystemCaches != null && !ebSystemCaches.isEmpty()) {
            synchronized (mInstance) {
                daoSession.runInTx(
                        new Runnable() {
                            @Override
                            public void run() {
                                for (int i = 0; i < ebSystemCaches.size(); i++) {
                                    synchronized (EBDBManager.class) {
                                        EBSystemCache ebSystemCache = ebSystemCaches.get(i);
                                        // Each notice is stamped with the current user inside the
                                        // transaction before it is saved, so the whole batch
                                        // belongs to one user.
                                        ebSystemCache.setUserId(SettingUtil.getUserId());
                                        saveSystemCache(ebSystemCache);
                                    }
                                }
                            }
                        });
            }

        }
    }

    /**
     * 分页查询通知盒子
     */
    public ArrayList<EBSystemCache> queryAllSystemTeamCacheLists(int page, int size) {
        synchronized (mInstance) {
            ArrayList<EBSystemCache> mEBSystemCaches = null;
            EBSystemCacheDao ebSystemCacheDao = daoSession.getEBSystemCacheDao();
            QueryBuilder<EBSystemCache> queryBuilder = ebSystemCacheDao.queryBuilder();
            // Pages the current user's notices newest first by SendTime with offset size*page;
            // there is no guard for a negative page.
            mEBSystemCaches = (ArrayList<EBSystemCache>) queryBuilder.orderDesc(EBSystemCacheDao.Properties.SendTime).where(EBSystemCacheDao.Properties.UserId.eq(SettingUtil.getUserId())).limit(size).offset(size * page).list();
            return mEBSystemCaches;
        }

    }

    public ArrayList<EBSystemCache> queryAllSystemCacheLists() {
        synchronized (mInstance) {
            ArrayList<EBSystemCache> mEBSystemCaches = null;
            EBSystemCacheDao ebSystemCacheDao = daoSession.getEBSystemCacheDao();
            QueryBuilder<EBSystemCache> queryBuilder = ebSystemCacheDao.queryBuilder();
            // All notices of the current user, newest first, with no paging.
            mEBSystemCaches = (ArrayList<EBSystemCache>) queryBuilder.orderDesc(EBSystemCacheDao.Properties.SendTime).where(EBSystemCacheDao.Properties.UserId.eq(SettingUtil.getUserId())).list();
            return mEBSystemCaches;
        }

    }

    /**
     * 根据查询条件查询通知消息列表
     */
    public List<EBSystemCache> querySystemCacheLists(String condition, String... values) {
        synchronized (mInstance) {
            List<EBSystemCache> mList = null;
            EBSystemCacheDao ebSystemCacheDao = daoSession.getEBSystemCacheDao();
            // condition is a raw SQL clause appended to the DAO's select, and values are bound to
            // its placeholders in order; no user filter is added.
            mList = ebSystemCacheDao.queryRaw(condition, values);
            return mList;
        }
    }


    public List<ActionInfo> queryAllActionInfoLists() {
        synchronized (mInstance) {
            List<ActionInfo> mList;
            // Every queued action of the current user, in no stated order.
            mList = daoSession.getActionInfoDao().queryBuilder().where(ActionInfoDao.Properties.CurrentUserId.eq(SettingUtil.getUserId())).list();
            return mList;
        }
    }

    public void removeActionInfo(ActionInfo ai) {
        if (ai != null) {
            synchronized (mInstance) {
                QueryBuilder<ActionInfo> queryBuilder = daoSession.getActionInfoDao().queryBuilder();
                // Deletes by action id and current user, so the same action id kept for another
                // user survives.
                queryBuilder.where(ActionInfoDao.Properties.ActionId.eq(ai.getActionId()), ActionInfoDao.Properties.CurrentUserId.eq(SettingUtil.getUserId())).buildDelete().executeDeleteWithoutDetachingEntities();
            }
        }
    }


    public void removeActionInfoLists(final List<ActionInfo> aiList) {
        if (aiList != null && !aiList.isEmpty()) {
            // Action ids are copied out before the lock, so the transaction only needs the id
            // array.
            int size = aiList.size();
            final String[] actionIds = new String[size];
            for (int i = 0; i < size; i++) {
                actionIds[i] = aiList.get(i).getActionId();
            }

            synchronized (mInstance) {
            daoSession.runInTx(new Runnable() {
                @Override
                public void run() {
                    synchronized (mInstance) {
                        // One DELETE ... IN removes every listed action of the current user in the
                        // transaction.
                        daoSession.getActionInfoDao().queryBuilder().where(ActionInfoDao.Properties.ActionId.in(actionIds), ActionInfoDao.Properties.CurrentUserId.eq(SettingUtil.getUserId())).buildDelete().executeDeleteWithoutDetachingEntities();
                    }
                }
            });
            }

        }
    }

    public void removeActionInfoListsForActionIds(final List<String> actionIdList) {

        synchronized (mInstance) {
        daoSession.runInTx(new Runnable() {
            @Override
            public void run() {
                synchronized (mInstance) {
                    // Same bulk delete as removeActionInfoLists, but from a list of action ids.
                    daoSession.getActionInfoDao().queryBuilder().where(ActionInfoDao.Properties.ActionId.in(actionIdList), ActionInfoDao.Properties.CurrentUserId.eq(SettingUtil.getUserId())).buildDelete().executeDeleteWithoutDetachingEntities();

                }
            }
        });
        }
    }

    public void saveActionInfo(final ActionInfo actionInfo) {
        if (actionInfo == null) {
            return;
        }
        synchronized (mInstance) {
            daoSession.runInTx(new Runnable() {
                @Override
                public void run() {
                    ActionInfoDao actionInfoDao = daoSession.getActionInfoDao();

                    // Upsert keyed on action id plus current user. When a row exists, its primary
                    // key is copied onto actionInfo so update rewrites that row instead of adding
                    // one.
                    actionInfo.setCurrentUserId(SettingUtil.getUserId());
                    QueryBuilder<ActionInfo> queryBuilder = actionInfoDao.queryBuilder();
                    String actionId = actionInfo.getActionId();
                    queryBuilder.where(ActionInfoDao.Properties.ActionId.eq(actionId), ActionInfoDao.Properties.CurrentUserId.eq(SettingUtil.getUserId()));
                    List<ActionInfo> list = queryBuilder.list();
                    if (list != null && !list.isEmpty()) {
                        actionInfo.setId(list.get(0).getId());
                        actionInfoDao.update(actionInfo);
                    } else {
                        actionInfoDao.insert(actionInfo);
                    }
                }
            });
        }
    }

    public void updateActionInfoForActionIdsFailCount(final List<String> actionIdList) {
        if (actionIdList == null) {
            return;
        }
        synchronized (mInstance) {
            daoSession.runInTx(new Runnable() {
                @Override
                public void run() {
                    QueryBuilder<ActionInfo> queryBuilder = daoSession.getActionInfoDao().queryBuilder();
                    // Loads the current user's rows for these action ids; when none match, the
                    // transaction ends with no change.
                    List<ActionInfo> actionInfos = queryBuilder.where(ActionInfoDao.Properties.ActionId.in(actionIdList), ActionInfoDao.Properties.CurrentUserId.eq(SettingUtil.getUserId())).list();
                    if (actionInfos == null || actionInfos.isEmpty()) {
                        return;
                    }

                    for (ListIterator<ActionInfo> iterator = actionInfos.listIterator(); iterator.hasNext(); ) {
                        ActionInfo item = iterator.next();

                        Integer failCount = item.getFailCount();
                        // A row with no count gets its first failure recorded as 1.
                        if (failCount == null) {
                            item.setFailCount(1);
                            daoSession.update(item);

                            continue;
                        }

                        // 失败 3 次后删除
                        if (failCount == 3) {
                            // A row already at 3 is deleted on the next failure. Example: null
                            // becomes 1, then 2, then 3, and the fourth reported failure removes
                            // the row.
                            removeActionInfo(item);

                        } else {
                            // Any other count goes up by one and is saved; counts above 3 keep
                            // rising and are never deleted by this branch.
                            item.setFailCount(++failCount);
                            daoSession.update(item);

                        }
                    }
                }
            });

        }
    }

    /**
     * summary : 插入或替换消息
     */
    public void insertOrReplaceMsgInfo(final List<MsgInfo> msgInfoList) {
        if (msgInfoList != null && msgInfoList.size() > 0) {
            synchronized (mInstance) {
            daoSession.runInTx(new Runnable() {
                @Override
                public void run() {
                    for (MsgInfo item : msgInfoList) {
                        if (item.getMsgId() != null) {
                            // Messages with a known msgId that already exist for this owner take
                            // the stored primary key and stored message body, then the full entity
                            // is updated; all other fields come from the new item.
                            MsgInfo msg = queryMsgInfo(item.getMsgId());
                            if (msg != null) {
                                item.setId(msg.getId());
                                item.setBodyForBaseMsg(msg.getBaseMsg());
                                updateMsgInfo(item);
                                continue;
                            }
                        }
                        // New messages, and those with no msgId, go through insertMsgInfo, which
                        // still skips blank text and owner/msgId/toId duplicates.
                        insertMsgInfo(item);
                    }
                }
            });
            }
        }
    }

    /**
     * summary : 插入或替换消息
     */
    public long insertOrReplaceMsgInfo(final MsgInfo msgInfo) {

        // Unlike the list overload this never updates: it returns insertMsgInfo's result, a new
        // row id, 0 for an existing match or -1 for blank text. A null message returns 0.
        if (msgInfo != null) {

            return insertMsgInfo(msgInfo);
        }
        return 0;

    }



}
