/*
 * Maps SessionInfo objects to rows of the SQLite table SessionInfos through greenDAO's
 * AbstractDao, keyed by the text SESSION_ID column rather than the numeric _id. Writes go through
 * the two bindValues overloads, which copy getter values into 1-based statement parameters; reads
 * go through readKey and the two readEntity methods, which take the same columns back from 0-based
 * cursor positions counted from an offset. Property ordinals, bind indices, cursor positions and
 * the column order of the CREATE TABLE text must stay in step: ordinal n is bound at n+1 and read
 * at offset+n. The schema strings hold 19-, 20- and 21-column layouts of one table, and
 * createTable builds the 21-column one.
 */
package com.obribex.commons.database;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;
import android.util.Log;

import com.obribex.commons.entity.PushMsg;
import com.obribex.commons.util.JsonUtils;

import java.util.List;
import java.util.Locale;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "SessionInfos".
*/
public class SessionInfoDao extends AbstractDao<SessionInfo, String> {

    /**
     * Log tag for the SQL text that createTable writes at info level.
     */
    private static final String TAG = "SessionInfoDao";

    /**
     * Only the 19-column schema string and greenDAO's own use read this constant; the other schema
     * strings, createTable and dropTable spell 'SessionInfos' literally, so renaming the table
     * means editing each of them.
     */
    public static final String TABLENAME = "SessionInfos";

    //v14
    public static final String CREATE_TABLESQL_14 = ""+
        "CREATE TABLE '"+TABLENAME+"' ("+
                    "'_id' INTEGER," +
                    "'CONTENT' TEXT," +
                    "'DETAIL_DTO_LIST' TEXT," +
                    "'LAST_MODIFY_TIME' INTEGER," +
                    "'OPERATION_TYPE' INTEGER," +
                    "'RECEIVER_ID' TEXT," +
                    "'SENDER_HEAD_URL' TEXT," +
                    "'SENDER_ID' TEXT," +
                    "'SENDER_NAME' TEXT," +
                    "'SESSION_ID' TEXT PRIMARY KEY NOT NULL ," +
                    "'SESSION_STATUS' INTEGER," +
                    "'SESSION_TYPE' INTEGER," +
                    "'TITLE' TEXT," +
                    "'UN_RECEIVE_NUM' INTEGER," +
                    "'USER_ID' TEXT,"+
                    "'PRIORITY' INTEGER,"+
                    "'DOCTOR_TEAM_ID' TEXT,"+
                    "'SERVICE_DOCTOR_ID' TEXT,"+
                    "'SERVICE_DOCTOR_NAME' TEXT"+
        ");";
//v16
    public static final String CREATE_TABLESQL_16 = ""+
            "CREATE TABLE '"+TABLENAME+"' ("+
                    "'_id' INTEGER," +
                    "'CONTENT' TEXT," +
                    "'DETAIL_DTO_LIST' TEXT," +
                    "'LAST_MODIFY_TIME' INTEGER," +
                    "'OPERATION_TYPE' INTEGER," +
                    "'RECEIVER_ID' TEXT," +
                    "'SENDER_HEAD_URL' TEXT," +
                    "'SENDER_ID' TEXT," +
                    "'SENDER_NAME' TEXT," +
                    "'SESSION_ID' TEXT PRIMARY KEY NOT NULL ," +
                    "'SESSION_STATUS' INTEGER," +
                    "'SESSION_TYPE' INTEGER," +
                    "'TITLE' TEXT," +
                    "'UN_RECEIVE_NUM' INTEGER," +
                    "'USER_ID' TEXT,"+
                    "'PRIORITY' INTEGER,"+
                    "'DOCTOR_TEAM_ID' TEXT,"+
                    "'SERVICE_DOCTOR_ID' TEXT,"+
                    "'SERVICE_DOCTOR_NAME' TEXT,"+
                    "'SESSION_SUB_STATUS' INTEGER"+
                    ");";

    /**
     * The same 21-column layout that createTable builds, with the %s slot still unfilled, so a
     * caller must format it with either an empty string or an IF NOT EXISTS clause before running
     * it.
     */
    private static final String CREATE_TABLE_T_SQL_19 = ""+
            "CREATE TABLE "+"%s" + " 'SessionInfos' ("+
                    "'_id' INTEGER," +
                    "'CONTENT' TEXT," +
                    "'DETAIL_DTO_LIST' TEXT," +
                    "'LAST_MODIFY_TIME' INTEGER," +
                    "'OPERATION_TYPE' INTEGER," +
                    "'RECEIVER_ID' TEXT," +
                    "'SENDER_HEAD_URL' TEXT," +
                    "'SENDER_ID' TEXT," +
                    "'SENDER_NAME' TEXT," +
                    "'SESSION_ID' TEXT PRIMARY KEY NOT NULL ," +
                    "'SESSION_STATUS' INTEGER," +
                    "'SESSION_TYPE' INTEGER," +
                    "'TITLE' TEXT," +
                    "'UN_RECEIVE_NUM' INTEGER," +
                    "'USER_ID' TEXT,"+
                    "'PRIORITY' INTEGER,"+
                    "'DOCTOR_TEAM_ID' TEXT,"+
                    "'SERVICE_DOCTOR_ID' TEXT,"+
                    "'SERVICE_DOCTOR_NAME' TEXT,"+
                    "'SESSION_SUB_STATUS' INTEGER,"+
                    " 'BUSINESS_DATE_1' TEXT"+
                    ");";

    /**
     * The slot is filled with an empty string, so this statement has no IF NOT EXISTS clause and
     * running it on a database that already has the table raises an SQLite error.
     */
    public static final String CREATE_TABLE_SQL_19 = String.format(Locale.getDefault(),"CREATE TABLE %s 'SessionInfos' ('_id' INTEGER,'CONTENT' TEXT,'DETAIL_DTO_LIST' TEXT,'LAST_MODIFY_TIME' INTEGER,'OPERATION_TYPE' INTEGER,'RECEIVER_ID' TEXT,'SENDER_HEAD_URL' TEXT,'SENDER_ID' TEXT,'SENDER_NAME' TEXT,'SESSION_ID' TEXT PRIMARY KEY NOT NULL ,'SESSION_STATUS' INTEGER,'SESSION_TYPE' INTEGER,'TITLE' TEXT,'UN_RECEIVE_NUM' INTEGER,'USER_ID' TEXT,'PRIORITY' INTEGER,'DOCTOR_TEAM_ID' TEXT,'SERVICE_DOCTOR_ID' TEXT,'SERVICE_DOCTOR_NAME' TEXT,'SESSION_SUB_STATUS' INTEGER, 'BUSINESS_DATE_1' TEXT);","");


    /**
     * Properties of entity SessionInfo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Each Property gives its ordinal, Java type, entity field name, primary-key flag and
         * column name; the ordinal must equal the column's position in the CREATE TABLE text,
         * because binding uses ordinal+1 and reading uses offset+ordinal.
         */
        public final static Property Id = new Property(0, Long.class, "id", false, "_id");
        public final static Property Content = new Property(1, String.class, "content", false, "CONTENT");
        public final static Property DetailDTOList = new Property(2, String.class, "detailDTOList", false, "DETAIL_DTO_LIST");
        public final static Property LastModifyTime = new Property(3, Long.class, "lastModifyTime", false, "LAST_MODIFY_TIME");
        public final static Property OperationType = new Property(4, Integer.class, "operationType", false, "OPERATION_TYPE");
        public final static Property ReceiverId = new Property(5, String.class, "receiverId", false, "RECEIVER_ID");
        public final static Property SenderHeadUrl = new Property(6, String.class, "senderHeadUrl", false, "SENDER_HEAD_URL");
        public final static Property SenderId = new Property(7, String.class, "senderId", false, "SENDER_ID");
        public final static Property SenderName = new Property(8, String.class, "senderName", false, "SENDER_NAME");
        /**
         * The only property flagged as primary key, matching SESSION_ID TEXT PRIMARY KEY NOT NULL;
         * _id above is a plain INTEGER column with no key role.
         */
        public final static Property SessionId = new Property(9, String.class, "sessionId", true, "SESSION_ID");
        public final static Property SessionStatus = new Property(10, Integer.class, "sessionStatus", false, "SESSION_STATUS");
        public final static Property SessionType = new Property(11, Integer.class, "sessionType", false, "SESSION_TYPE");
        public final static Property Title = new Property(12, String.class, "title", false, "TITLE");
        public final static Property UnReceiveNum = new Property(13, Integer.class, "unReceiveNum", false, "UN_RECEIVE_NUM");
        public final static Property UserId = new Property(14, String.class, "userId", false, "USER_ID");
        public final static Property Priority = new Property(15, Integer.class, "priority", false, "PRIORITY");
        public final static Property DoctorTeamId = new Property(16, String.class, "doctorTeamId", false, "DOCTOR_TEAM_ID");
        public final static Property ServiceDoctorId = new Property(17, String.class, "serviceDoctorId", false, "SERVICE_DOCTOR_ID");
        public final static Property ServiceDoctorName = new Property(18, String.class, "serviceDoctorName", false, "SERVICE_DOCTOR_NAME");
        public final static Property SessionSubStatus = new Property(19, Integer.class, "sessionSubStatus", false, "SESSION_SUB_STATUS");
        /**
         * The entity field is businessData1 while the column is BUSINESS_DATE_1; ordinal 20 means
         * parameter 21 on write and cursor position offset+20 on read.
         */
        public final static Property BUSINESS_DATA_1=new Property(20, String.class, "businessData1", false, "BUSINESS_DATE_1");
    }


    /**
     * Builds the DAO without a session; only the DaoConfig passed to the superclass is used.
     */
    public SessionInfoDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Builds the DAO tied to a DaoSession, which the superclass keeps alongside the config.
     */
    public SessionInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // The trailing space matters because the text is spliced straight into "CREATE TABLE %s
        // 'SessionInfos'".
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // With ifNotExists true this gives CREATE TABLE IF NOT EXISTS 'SessionInfos' (...); with
        // false it gives CREATE TABLE  'SessionInfos' (...), which fails if the table already
        // exists. The column list must match the Properties ordinals.
        String sql = String.format(Locale.getDefault(),"CREATE TABLE %s 'SessionInfos' ('_id' INTEGER,'CONTENT' TEXT,'DETAIL_DTO_LIST' TEXT,'LAST_MODIFY_TIME' INTEGER,'OPERATION_TYPE' INTEGER,'RECEIVER_ID' TEXT,'SENDER_HEAD_URL' TEXT,'SENDER_ID' TEXT,'SENDER_NAME' TEXT,'SESSION_ID' TEXT PRIMARY KEY NOT NULL ,'SESSION_STATUS' INTEGER,'SESSION_TYPE' INTEGER,'TITLE' TEXT,'UN_RECEIVE_NUM' INTEGER,'USER_ID' TEXT,'PRIORITY' INTEGER,'DOCTOR_TEAM_ID' TEXT,'SERVICE_DOCTOR_ID' TEXT,'SERVICE_DOCTOR_NAME' TEXT,'SESSION_SUB_STATUS' INTEGER, 'BUSINESS_DATE_1' TEXT);",constraint);
        Log.i(TAG, "createTable: "+sql);
        // Runs the statement directly on the passed database; any SQL error propagates to the
        // caller.
        db.execSQL(sql);
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // Without IF EXISTS, dropping a table that is not present raises an SQLite error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'SessionInfos'";
        db.execSQL(sql);
    }

    /**
     * Writes all 21 columns of one entity into a compiled statement for insert or update; each
     * non-null getter value goes to the parameter at its Properties ordinal plus one.
     */
    @Override
    protected void bindValues(SQLiteStatement stmt, SessionInfo entity) {
        // Clearing first turns every parameter back to NULL, so a null field is stored as NULL
        // instead of keeping a value bound earlier on the same statement.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            // Ordinal 0 binds at parameter 1; for example sessionId, ordinal 9, is bound at 10
            // below.
            stmt.bindLong(1, id);
        }
 
        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(2, content);
        }
 
        List<PushMsg> detailDTOList = entity.getDetailDTOList();
        if (detailDTOList != null) {
            // The list goes into the TEXT column as its toString() output; on read, readEntity
            // parses that column with JsonUtils.jsonToList into PushMsg objects.
            stmt.bindString(3, detailDTOList.toString());
        }
 
        Long lastModifyTime = entity.getLastModifyTime();
        if (lastModifyTime != null) {
            stmt.bindLong(4, lastModifyTime);
        }
 
        Integer operationType = entity.getOperationType();
        if (operationType != null) {
            stmt.bindLong(5, operationType);
        }
 
        String receiverId = entity.getReceiverId();
        if (receiverId != null) {
            stmt.bindString(6, receiverId);
        }
 
        String senderHeadUrl = entity.getSenderHeadUrl();
        if (senderHeadUrl != null) {
            stmt.bindString(7, senderHeadUrl);
        }
 
        String senderId = entity.getSenderId();
        if (senderId != null) {
            stmt.bindString(8, senderId);
        }
 
        String senderName = entity.getSenderName();
        if (senderName != null) {
            stmt.bindString(9, senderName);
        }
 
        String sessionId = entity.getSessionId();
        if (sessionId != null) {
            // A null sessionId leaves parameter 10 as NULL, and the NOT NULL primary key on
            // SESSION_ID then makes SQLite reject the row.
            stmt.bindString(10, sessionId);
        }
 
        Integer sessionStatus = entity.getSessionStatus();
        if (sessionStatus != null) {
            stmt.bindLong(11, sessionStatus);
        }
 
        Integer sessionType = entity.getSessionType();
        if (sessionType != null) {
            stmt.bindLong(12, sessionType);
        }
 
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(13, title);
        }
 
        Integer unReceiveNum = entity.getUnReceiveNum();
        if (unReceiveNum != null) {
            stmt.bindLong(14, unReceiveNum);
        }
 
        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(15, userId);
        }

        Integer priority = entity.getPriority();
        if (priority != null) {
            stmt.bindLong(16, priority);
        }
        String doctorTeamId = entity.getDoctorTeamId();
        if (doctorTeamId != null) {
            stmt.bindString(17, doctorTeamId);
        }
 
        String serviceDoctorId = entity.getServiceDoctorId();
        if (serviceDoctorId != null) {
            stmt.bindString(18, serviceDoctorId);
        }
 
        String serviceDoctorName = entity.getServiceDoctorName();
        if (serviceDoctorName != null) {
            stmt.bindString(19, serviceDoctorName);
        }
        Integer sessionSubStatus = entity.getSessionSubStatus();
        if (sessionSubStatus != null) {
            stmt.bindLong(20, sessionSubStatus);
        }

        // Read as a field rather than through a getter, unlike the other columns.
        if (entity.businessData1!=null) {
            stmt.bindString(21,entity.businessData1);
        }

    }

    /**
     * Same mapping as the SQLiteStatement overload but for greenDAO's DatabaseStatement wrapper;
     * the two must be changed together or the write path used will store different columns.
     */
    @Override
    protected void bindValues(final DatabaseStatement stmt, final SessionInfo entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(2, content);
        }
 
        List<PushMsg> detailDTOList = entity.getDetailDTOList();
        if (detailDTOList != null) {
            // Stored with toString(), as in the other overload.
            stmt.bindString(3, detailDTOList.toString());
        }
 
        Long lastModifyTime = entity.getLastModifyTime();
        if (lastModifyTime != null) {
            stmt.bindLong(4, lastModifyTime);
        }
 
        Integer operationType = entity.getOperationType();
        if (operationType != null) {
            stmt.bindLong(5, operationType);
        }
 
        String receiverId = entity.getReceiverId();
        if (receiverId != null) {
            stmt.bindString(6, receiverId);
        }
 
        String senderHeadUrl = entity.getSenderHeadUrl();
        if (senderHeadUrl != null) {
            stmt.bindString(7, senderHeadUrl);
        }
 
        String senderId = entity.getSenderId();
        if (senderId != null) {
            stmt.bindString(8, senderId);
        }
 
        String senderName = entity.getSenderName();
        if (senderName != null) {
            stmt.bindString(9, senderName);
        }
 
        String sessionId = entity.getSessionId();
        if (sessionId != null) {
            stmt.bindString(10, sessionId);
        }
 
        Integer sessionStatus = entity.getSessionStatus();
        if (sessionStatus != null) {
            stmt.bindLong(11, sessionStatus);
        }
 
        Integer sessionType = entity.getSessionType();
        if (sessionType != null) {
            stmt.bindLong(12, sessionType);
        }
 
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(13, title);
        }
 
        Integer unReceiveNum = entity.getUnReceiveNum();
        if (unReceiveNum != null) {
            stmt.bindLong(14, unReceiveNum);
        }
 
        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(15, userId);
        }

        Integer priority = entity.getPriority();
        if (priority != null) {
            stmt.bindLong(16, priority);
        }
        String doctorTeamId = entity.getDoctorTeamId();
        if (doctorTeamId != null) {
            stmt.bindString(17, doctorTeamId);
        }
        String serviceDoctorId = entity.getServiceDoctorId();
        if (serviceDoctorId != null) {
            stmt.bindString(18, serviceDoctorId);
        }
        String serviceDoctorName = entity.getServiceDoctorName();
        if (serviceDoctorName != null) {
            stmt.bindString(19, serviceDoctorName);
        }
        Integer sessionSubStatus = entity.getSessionSubStatus();
        if (sessionSubStatus != null) {
            stmt.bindLong(20, sessionSubStatus);
        }

        if (entity.businessData1!=null) {
            stmt.bindString(21,entity.businessData1);
        }
    }

    /**
     * Returns the primary key without building an entity: SESSION_ID has ordinal 9, so with offset
     * 0 it is read from cursor column 9, and a NULL cell yields null.
     */
    @Override
    public String readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9);
    }    

    /** @inheritdoc */
    @Override
    public SessionInfo readEntity(Cursor cursor, int offset) {
        // Reads ordinals 0 to 19 through the constructor, each NULL cell becoming null; the offset
        // lets the columns start later in the row, so with offset 3 sessionId comes from cursor
        // column 12.
        SessionInfo entity = new SessionInfo( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // content
            cursor.isNull(offset + 2) ? null : JsonUtils.jsonToList(cursor.getString(offset + 2), PushMsg.class), // detailDTOList
            cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3), // lastModifyTime
            cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4), // operationType
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // receiverId
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // senderHeadUrl
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // senderId
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // senderName
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // sessionId
            cursor.isNull(offset + 10) ? null : cursor.getInt(offset + 10), // sessionStatus
            cursor.isNull(offset + 11) ? null : cursor.getInt(offset + 11), // sessionType
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // title
            cursor.isNull(offset + 13) ? null : cursor.getInt(offset + 13), // unReceiveNum
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // userId
            cursor.isNull(offset + 15) ? null : cursor.getInt(offset + 15), // priority
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // doctorTeamId
            cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), // serviceDoctorId
            cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18), // serviceDoctorName
            cursor.isNull(offset + 19) ? null : cursor.getInt(offset + 19) // sessionSubStatus

        );
        // The constructor takes no argument for this column, so it is set on the field after
        // construction from position offset+20.
        entity.businessData1=cursor.isNull(offset+20)?null:cursor.getString(offset+20);
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, SessionInfo entity, int offset) {
        // Overwrites every field of an existing entity in place from the current cursor row, using
        // the same offsets as the constructing readEntity, so the two must stay aligned.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setContent(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        // A non-NULL cell is parsed by JsonUtils.jsonToList into a list of PushMsg; a NULL cell
        // leaves the list null.
        entity.setDetailDTOList(cursor.isNull(offset + 2) ? null : JsonUtils.jsonToList(cursor.getString(offset + 2), PushMsg.class));
        entity.setLastModifyTime(cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3));
        entity.setOperationType(cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4));
        entity.setReceiverId(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setSenderHeadUrl(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setSenderId(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setSenderName(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setSessionId(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setSessionStatus(cursor.isNull(offset + 10) ? null : cursor.getInt(offset + 10));
        entity.setSessionType(cursor.isNull(offset + 11) ? null : cursor.getInt(offset + 11));
        entity.setTitle(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setUnReceiveNum(cursor.isNull(offset + 13) ? null : cursor.getInt(offset + 13));
        entity.setUserId(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setPriority(cursor.isNull(offset + 15) ? null : cursor.getInt(offset + 15));
        entity.setDoctorTeamId(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setServiceDoctorId(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setServiceDoctorName(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
     entity.setSessionSubStatus(cursor.isNull(offset + 19) ? null : cursor.getInt(offset + 19));
// Same direct field write for businessData1 as in the constructing readEntity.
entity.businessData1=cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20);
    }
    

    /**
     * The key is the entity's own sessionId rather than the SQLite rowid, so rowId is ignored and
     * the entity is left unchanged.
     */
    @Override
    protected String updateKeyAfterInsert(SessionInfo entity, long rowId) {
        return entity.getSessionId();
    }
      
    @Override
    public String getKey(SessionInfo entity) {
        // A null entity gives a null key instead of throwing.
        return entity != null ? entity.getSessionId() : null;
    }

    @Override
    protected boolean hasKey(SessionInfo entity) {
        // Unlike getKey, there is no null check here, so the entity must not be null.
        return entity.getSessionId() != null;
    }

    /**
     * Returning true lets the superclass run update and refresh operations on SessionInfo rows.
     */
    @Override
    protected boolean isEntityUpdateable() {
        return true;
    }
    

}
