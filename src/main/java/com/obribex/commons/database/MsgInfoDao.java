/*
 * Maps message rows of the MsgInfos table to MsgInfo objects and back for greenDAO, which calls
 * the overridden hooks below. Writes go through bindValues, which fills statement parameters 1 to
 * 18 in the same order as the Properties ordinals and the table columns. Reads go through
 * readEntity, which takes columns offset+0 to offset+17 in that same order. Every member here
 * depends on one invariant: the SQL column list, the Properties indexes, the bind indexes and the
 * cursor offsets must stay aligned. After an insert the new row id is written back into the
 * entity, so later updates and deletes can find the row by its _id key.
 */
package com.obribex.commons.database;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;
import android.util.Log;

import java.util.Locale;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * 数据库中与消息相关的数据
 */
public class MsgInfoDao extends AbstractDao<MsgInfo, Long> {
    private static final String TAG = "MsgInfoDao";
    /**
     * Table name, single-quoted in every CREATE and DROP statement built below.
     */
    public static final String TABLENAME = "MsgInfos";
    /**
     * Creates the table with 13 columns, _id through SENDERPHOTOURL. A table made by it holds only
     * the first 13 of the 18 columns this DAO binds and reads.
     */
    public static final String CREATE_TABLESQL_14 = "CREATE TABLE '" + TABLENAME + "' (" +  //1 id (PK)
            "'_id' INTEGER PRIMARY KEY AUTOINCREMENT ," +// id
            "'MSG_ID' TEXT," + // msgId
            "'OWNER_ID' TEXT," + //ownerId
            "'TO_ID' TEXT," + //toId
            "'BODY' TEXT," + //body
            "'TIME' INTEGER," + //time
            "'DIRECT' INTEGER," + //direct
            "'STATUS' INTEGER," + //status
            "'TYPE' INTEGER," + //type
            "'RECORD_TYPE' INTEGER," + //recordType
            "'MSG_TYPE' INTEGER," + //msgType
            "'IS_TEAM' INTEGER," + //isTeam
            "'SENDERPHOTOURL' TEXT" +//senderPhotoUrl
            ");";
    /**
     * Same as the 13-column statement plus MESSAGENO, giving 14 columns.
     */
    public static final String CREATE_TABLESQL_15 = "CREATE TABLE '" + TABLENAME + "' (" +  //1 id (PK)
            "'_id' INTEGER PRIMARY KEY AUTOINCREMENT ," +// id
            "'MSG_ID' TEXT," + // msgId
            "'OWNER_ID' TEXT," + //ownerId
            "'TO_ID' TEXT," + //toId
            "'BODY' TEXT," + //body
            "'TIME' INTEGER," + //time
            "'DIRECT' INTEGER," + //direct
            "'STATUS' INTEGER," + //status
            "'TYPE' INTEGER," + //type
            "'RECORD_TYPE' INTEGER," + //recordType
            "'MSG_TYPE' INTEGER," + //msgType
            "'IS_TEAM' INTEGER," + //isTeam
            "'SENDERPHOTOURL' TEXT," +//senderPhotoUrl
            "'MESSAGENO' INTEGER" +//messageNo
            ");";
    /**
     * Adds INFO_LIST_ID and SENDER_CLIENT_KEY for 16 columns. Unlike the two statements above, it
     * has no trailing semicolon.
     */
    public static final String CREATE_TABLESQL_16 = "CREATE TABLE '" + TABLENAME + "' (" +  //1 id (PK)
            "'_id' INTEGER PRIMARY KEY AUTOINCREMENT ," +// id
            "'MSG_ID' TEXT," + // msgId
            "'OWNER_ID' TEXT," + //ownerId
            "'TO_ID' TEXT," + //toId
            "'BODY' TEXT," + //body
            "'TIME' INTEGER," + //time
            "'DIRECT' INTEGER," + //direct
            "'STATUS' INTEGER," + //status
            "'TYPE' INTEGER," + //type
            "'RECORD_TYPE' INTEGER," + //recordType
            "'MSG_TYPE' INTEGER," + //msgType
            "'IS_TEAM' INTEGER," + //isTeam
            "'SENDERPHOTOURL' TEXT," +//senderPhotoUrl
            "'MESSAGENO' INTEGER," +//messageNo
            "'INFO_LIST_ID' TEXT," +//infoListId
            "'SENDER_CLIENT_KEY' TEXT" + //senderClientKey
            ")";
    /**
     * Full 18-column template whose column order is what Properties, bindValues and readEntity
     * index against. The %s is the only format slot and sits between CREATE TABLE and the name. It
     * therefore takes either an empty string or a clause such as IF NOT EXISTS followed by a
     * space.
     */
    private final static String CREATE_TABLE_SQL_16_TEMP = "CREATE TABLE %s '" + TABLENAME + "' (" +  //1 id (PK)
            "'_id' INTEGER PRIMARY KEY AUTOINCREMENT ," +// id
            "'MSG_ID' TEXT," + // msgId
            "'OWNER_ID' TEXT," + //ownerId
            "'TO_ID' TEXT," + //toId
            "'BODY' TEXT," + //body
            "'TIME' INTEGER," + //time
            "'DIRECT' INTEGER," + //direct
            "'STATUS' INTEGER," + //status
            "'TYPE' INTEGER," + //type
            "'RECORD_TYPE' INTEGER," + //recordType
            "'MSG_TYPE' INTEGER," + //msgType
            "'IS_TEAM' INTEGER," + //isTeam
            "'SENDERPHOTOURL' TEXT," +//senderPhotoUrl
            "'MESSAGENO' INTEGER," +//messageNo
            "'INFO_LIST_ID' TEXT," +//infoListId
            "'SENDER_CLIENT_KEY' TEXT," +//senderClientKey
            "'SENDER_NAME' TEXT," +//senderName
            "'SENDER_ID' TEXT" +//senderId
            ")";
    /**
     * Template filled with an empty string, so it reads CREATE TABLE, two spaces, then the quoted
     * name; SQLite ignores the extra space. The default locale has no effect because only a string
     * is substituted.
     */
    public static final String CREATE_TABLE_SQL_17 = String.format(Locale.getDefault(), CREATE_TABLE_SQL_16_TEMP, "");


    /**
     * Properties of entity MsgInfo.<br/>
     * 主要是一个内部类，用于拿到每一个属性对应的数据库列名和该属性对应的数据类型
     *
     */
    public static class Properties
    {

        /**
         * Ordinal 0 is the primary key (the true flag) mapped to _id. Each ordinal equals the
         * cursor offset used in readEntity and is one less than the bind index in bindValues. For
         * example, Body is ordinal 4, read at offset+4 and bound at index 5.
         */
        public static final Property Id = new Property(0, Long.class, "id", true, "_id");
        public static final Property MsgId = new Property(1, String.class, "msgId", false, "MSG_ID");
        public static final Property OwnerId = new Property(2, String.class, "ownerId", false, "OWNER_ID");
        public static final Property ToId = new Property(3, String.class, "toId", false, "TO_ID");
        public static final Property Body = new Property(4, String.class, "body", false, "BODY");
        public static final Property Time = new Property(5, Long.class, "time", false, "TIME");
        public static final Property Direct = new Property(6, Integer.class, "direct", false, "DIRECT");
        public static final Property Status = new Property(7, Integer.class, "status", false, "STATUS");
        public static final Property Type = new Property(8, Integer.class, "type", false, "TYPE");
        public static final Property RecordType = new Property(9, Integer.class, "recordType" ,false, "RECORD_TYPE");
        public static final Property MsgType = new Property(10, Integer.class, "msgType", false, "MSG_TYPE");
        public static final Property IsTeam = new Property(11, Integer.class, "isTeam", false, "IS_TEAM");
        public static final Property SenderPhotoUrl = new Property(12, String.class, "senderPhotoUrl", false, "SENDERPHOTOURL");
        public static final Property MessageNo = new Property(13, Long.class, "messageNo", false, "MESSAGENO");
        /**
         * The last four properties follow the same ordinal rule. Their entity fields are read and
         * written directly as fields rather than through getters and setters.
         */
        public static final Property INFO_LIST_ID = new Property(14,String.class,"infoListId",false,"INFO_LIST_ID");
        public static final Property SenderClientKey = new Property(15,String.class,"senderClientKey",false,"SENDER_CLIENT_KEY");
        public static final Property SENDER_NAME = new Property(16,String.class,"senderName",false,"SENDER_NAME");
        public static final Property SENDER_ID = new Property(17,String.class,"senderId",false,"SENDER_ID");
    }

    /**
     * Both constructors only hand their arguments to AbstractDao; the one taking a DaoSession also
     * lets greenDAO tie this DAO to that session.
     */
    public MsgInfoDao(DaoConfig config) {
        super(config);
    }

    public MsgInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // The trailing space matters because the clause is spliced directly before the quoted
        // table name. With ifNotExists true the result is CREATE TABLE IF NOT EXISTS 'MsgInfos';
        // with false it is CREATE TABLE  'MsgInfos'.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Always builds the full 18-column layout, not one of the narrower public constants.
        String sql = String.format(Locale.getDefault(), CREATE_TABLE_SQL_16_TEMP, constraint);
        Log.i(TAG, "createTable: " + sql);
        db.execSQL(sql);
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // With ifExists false, SQLite raises an error if the table is absent. With true, the IF
        // EXISTS clause makes the drop a no-op in that case.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'" + TABLENAME + "'";
        Log.i(TAG, "dropTable: " + sql);
        db.execSQL(sql);
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, MsgInfo entity) {
        // Clearing first matters because a statement can be reused for several entities. Fields
        // that are null are skipped below; without the clear, such a parameter would keep the
        // value bound for the previous entity. With the clear, it reads as NULL.
        stmt.clearBindings();

        Long id = entity.getId();
        // A null id leaves parameter 1 as NULL, so INTEGER PRIMARY KEY AUTOINCREMENT makes SQLite
        // assign the next row id, which updateKeyAfterInsert copies back. An id that is already
        // set is inserted as given.
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String msgId = entity.getMsgId();
        if (msgId != null) {
            stmt.bindString(2, msgId);
        }

        String ownerId = entity.getOwnerId();
        if (ownerId != null) {
            stmt.bindString(3, ownerId);
        }

        String toId = entity.getToId();
        if (toId != null) {
            stmt.bindString(4, toId);
        }

        String body = entity.getBody();
        if (body != null) {
            stmt.bindString(5, body);
        }

        Long time = entity.getTime();
        if (time != null) {
            stmt.bindLong(6, time);
        }

        Integer direct = entity.getDirect();
        if (direct != null) {
            // Integer values are widened to long because SQLite binds integers as 64-bit; for
            // example, direct 1 binds as 1L.
            stmt.bindLong(7, direct);
        }

        Integer status = entity.getStatus();
        if (status != null) {
            stmt.bindLong(8, status);
        }

        Integer type = entity.getType();
        if (type != null) {
            stmt.bindLong(9, type);
        }

        Integer recordType = entity.getRecordType();
        if (recordType != null) {
            stmt.bindLong(10, recordType);
        }

        Integer msgType = entity.getMsgType();
        if (msgType != null) {
            stmt.bindLong(11, msgType);
        }

        Integer isTeam = entity.getIsTeam();
        if (isTeam != null) {
            stmt.bindLong(12, isTeam);
        }

        String senderPhotoUrl = entity.getSenderPhotoUrl();
        if (senderPhotoUrl != null) {
            stmt.bindString(13, senderPhotoUrl);
        }
        Long messageNo = entity.getMessageNo();
        if (messageNo!=null){
            stmt.bindLong(14,messageNo);
        }
        // From here the entity fields are read directly instead of through getters. Bind indexes
        // 15 to 18 must still match ordinals 14 to 17 in Properties.
        String infoListId = entity.infoListId;
        if(infoListId!=null){
            stmt.bindString(15,infoListId);
        }
        String senderClientKey = entity.senderClientKey;
        if(senderClientKey!=null){
            stmt.bindString(16, senderClientKey);
        }

        String senderName = entity.senderName;
        if (senderName!=null){
            stmt.bindString(17,senderName);
        }

        String senderId = entity.senderId;
        if (senderId!=null){
            stmt.bindString(18,senderId);
        }
    }

    /**
     * Same binding as the SQLiteStatement overload, done on greenDAO's statement wrapper. greenDAO
     * may call either overload, so any column change must be made in both, in the same order.
     */
    @Override
    protected void bindValues(DatabaseStatement stmt, MsgInfo entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String msgId = entity.getMsgId();
        if (msgId != null) {
            stmt.bindString(2, msgId);
        }

        String ownerId = entity.getOwnerId();
        if (ownerId != null) {
            stmt.bindString(3, ownerId);
        }

        String toId = entity.getToId();
        if (toId != null) {
            stmt.bindString(4, toId);
        }

        String body = entity.getBody();
        if (body != null) {
            stmt.bindString(5, body);
        }

        Long time = entity.getTime();
        if (time != null) {
            stmt.bindLong(6, time);
        }

        Integer direct = entity.getDirect();
        if (direct != null) {
            stmt.bindLong(7, direct);
        }

        Integer status = entity.getStatus();
        if (status != null) {
            stmt.bindLong(8, status);
        }

        Integer type = entity.getType();
        if (type != null) {
            stmt.bindLong(9, type);
        }

        Integer recordType = entity.getRecordType();
        if (recordType != null) {
            stmt.bindLong(10, recordType);
        }

        Integer msgType = entity.getMsgType();
        if (msgType != null) {
            stmt.bindLong(11, msgType);
        }

        Integer isTeam = entity.getIsTeam();
        if (isTeam != null) {
            stmt.bindLong(12, isTeam);
        }

        String senderPhotoUrl = entity.getSenderPhotoUrl();
        if (senderPhotoUrl != null) {
            stmt.bindString(13, senderPhotoUrl);
        }
        Long messageNo = entity.getMessageNo();
        if (messageNo!=null){
            stmt.bindLong(14,messageNo);
        }
        String infoListId = entity.infoListId;
        if(infoListId!=null){
            stmt.bindString(15,infoListId);
        }
        String senderClientKey = entity.senderClientKey;
        if(senderClientKey!=null){
            stmt.bindString(16, senderClientKey);
        }

        String senderName = entity.senderName;
        if (senderName!=null){
            stmt.bindString(17,senderName);
        }

        String senderId = entity.senderId;
        if (senderId!=null){
            stmt.bindString(18,senderId);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the _id column at the start of the entity's columns. The offset is nonzero
        // when those columns do not begin at cursor column 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public MsgInfo readEntity(Cursor cursor, int offset) {
        // The constructor takes only the first 14 columns, in Properties order. Checking isNull
        // first turns a NULL cell into a null field instead of whatever getLong or getInt would
        // return for it.
        MsgInfo entity = new MsgInfo( //
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // msgId
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // ownerId
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // toId
                cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // body
                cursor.isNull(offset + 5) ? null : cursor.getLong(offset + 5), // time
                cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6), // direct
                cursor.isNull(offset + 7) ? null : cursor.getInt(offset + 7), // status
                cursor.isNull(offset + 8) ? null : cursor.getInt(offset + 8), // type
                cursor.isNull(offset + 9) ? null : cursor.getInt(offset + 9), // recordType
                cursor.isNull(offset + 10) ? null : cursor.getInt(offset + 10), // msgType
                cursor.isNull(offset + 11) ? null : cursor.getInt(offset + 11), // isTeam
                cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // senderPhotoUrl
                cursor.isNull(offset + 13) ? null : cursor.getLong(offset+13) // messageNo
        );
        // The remaining four columns are assigned after construction; with offset 0, senderId
        // comes from cursor column 17, the last of the 18.
        entity.infoListId = cursor.isNull(offset+14)? null : cursor.getString(offset+14);
        entity.senderClientKey = cursor.isNull(offset+15)? null: cursor.getString(offset + 15);
        entity.senderName = cursor.isNull(offset+16)? null: cursor.getString(offset + 16);
        entity.senderId = cursor.isNull(offset + 17)? null: cursor.getString(offset + 17);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, MsgInfo entity, int offset) {
        // Overwrites every field of an existing instance and sets a field to null wherever the row
        // holds NULL, so the refreshed entity matches the row exactly.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setMsgId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setOwnerId(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setToId(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setBody(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setTime(cursor.isNull(offset + 5) ? null : cursor.getLong(offset + 5));
        entity.setDirect(cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6));
        entity.setStatus(cursor.isNull(offset + 7) ? null : cursor.getInt(offset + 7));
        entity.setType(cursor.isNull(offset + 8) ? null : cursor.getInt(offset + 8));
        entity.setRecordType(cursor.isNull(offset + 9) ? null : cursor.getInt(offset + 9));
        entity.setMsgType(cursor.isNull(offset + 10) ? null : cursor.getInt(offset + 10));
        entity.setIsTeam(cursor.isNull(offset + 11) ? null : cursor.getInt(offset + 11));
        entity.setSenderPhotoUrl(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setMessageNo(cursor.isNull(offset + 13) ? null : cursor.getLong(offset+13));
        entity.infoListId = cursor.isNull(offset+14)? null : cursor.getString(offset+14);
        entity.senderClientKey = cursor.isNull(offset+15)? null: cursor.getString(offset + 15);
        entity.senderName = cursor.isNull(offset+16)? null: cursor.getString(offset + 16);
        entity.senderId = cursor.isNull(offset + 17)? null: cursor.getString(offset + 17);

    }

    @Override
    protected Long updateKeyAfterInsert(MsgInfo entity, long rowId) {
        // Stores the row id SQLite assigned, giving the entity a key. After this, hasKey returns
        // true and updates and deletes can address the row by _id.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(MsgInfo entity) {
        // A null entity yields a null key instead of an exception.
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    protected boolean hasKey(MsgInfo entity) {
        // An entity whose id is still null counts as not yet stored. The entity passed here must
        // not be null.
        return entity.getId() != null;
    }

    @Override
    protected boolean isEntityUpdateable() {
        // Returning true tells greenDAO that entities of this type may be changed in place, which
        // update and refresh rely on.
        return true;
    }


}
