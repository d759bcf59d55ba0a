/*
 * Maps EBSystemCache rows of the SystemCache table for greenDAO's AbstractDao, keyed by the text
 * column SYS_MSG_ID. Properties, createTable, both bindValues overloads and the read methods all
 * use one column order, from 0 sendTime to 9 msgTypeId. A statement parameter is the property
 * ordinal plus one, and a cursor column is offset plus the ordinal. Null fields are left unbound
 * on write and read back as null, and inserts keep the entity's own message id as the key rather
 * than the SQLite row id.
 */
package com.obribex.commons.database;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "SystemCache" (the system message box; the columns are those DaoMaster's upgrade
 * from version 13 rebuilds the table with).
 */
public class EBSystemCacheDao extends AbstractDao<EBSystemCache, String> {

    public static final String TABLENAME = "SystemCache";

    /**
     * Properties of entity EBSystemCache.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The first argument of each Property is its column ordinal, which must match its position
         * in createTable and its binding index minus one. The fourth argument flags the primary
         * key, and it is set only for SysMsgId.
         */
        public final static Property SendTime = new Property(0, String.class, "sendTime", false, "SEND_TIME");
        public final static Property SysMsgContent = new Property(1, String.class, "sysMsgContent", false, "SYS_MSG_CONTENT");
        public final static Property SysMsgId = new Property(2, String.class, "sysMsgId", true, "SYS_MSG_ID");
        public final static Property UserId = new Property(3, String.class, "userId", false, "USER_ID");
        public final static Property SysMsgTitle = new Property(4, String.class, "sysMsgTitle", false, "SYS_MSG_TITLE");
        /**
         * ID is a plain text column, not the key; the key is SysMsgId above.
         */
        public final static Property Id = new Property(5, String.class, "id", false, "ID");
        /**
         * Status and MsgType are nullable Integers and LastModifyTime is a nullable Long; all
         * three are stored as SQLite INTEGER.
         */
        public final static Property Status = new Property(6, Integer.class, "status", false, "STATUS");
        public final static Property LastModifyTime = new Property(7, Long.class, "lastModifyTime", false, "LAST_MODIFY_TIME");
        public final static Property MsgType = new Property(8, Integer.class, "msgType", false, "MSG_TYPE");
        public final static Property MsgTypeId = new Property(9, String.class, "msgTypeId", false, "MSG_TYPE_ID");
    }

    public EBSystemCacheDao(DaoConfig config) {
        super(config);
    }

    public EBSystemCacheDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true, the statement becomes CREATE TABLE IF NOT EXISTS and does nothing
        // when the table is already there; with false, an existing table makes execSQL throw.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // SYS_MSG_ID is TEXT PRIMARY KEY NOT NULL, so an entity whose sysMsgId is null cannot be
        // inserted, and a second row with the same id violates the key.
        db.execSQL("CREATE TABLE " + constraint + "'SystemCache' (" + //
                "'SEND_TIME' TEXT," + // 0: sendTime
                "'SYS_MSG_CONTENT' TEXT," + // 1: sysMsgContent
                "'SYS_MSG_ID' TEXT PRIMARY KEY NOT NULL ," + // 2: sysMsgId
                "'USER_ID' TEXT," + // 3: userId
                "'SYS_MSG_TITLE' TEXT," + // 4: sysMsgTitle
                "'ID' TEXT," + // 5: id
                "'STATUS' INTEGER," + // 6: status
                "'LAST_MODIFY_TIME' INTEGER," + // 7: lastModifyTime
                "'MSG_TYPE' INTEGER," + // 8: msgType
                "'MSG_TYPE_ID' TEXT);"); // 9: msgTypeId
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // ifExists adds IF EXISTS, so dropping a missing table is not an error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'SystemCache'";
        db.execSQL(sql);
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, EBSystemCache entity) {
        // A compiled statement can be reused, so clearing first keeps a field that is null now
        // from carrying the previous entity's value; cleared parameters bind as NULL.
        stmt.clearBindings();

        String sendTime = entity.getSendTime();
        if (sendTime != null) {
            stmt.bindString(1, sendTime);
        }

        String sysMsgContent = entity.getSysMsgContent();
        if (sysMsgContent != null) {
            stmt.bindString(2, sysMsgContent);
        }

        String sysMsgId = entity.getSysMsgId();
        if (sysMsgId != null) {
            // The key sits at parameter 3 (ordinal 2), not first, following the column order of
            // the table.
            stmt.bindString(3, sysMsgId);
        }

        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(4, userId);
        }

        String sysMsgTitle = entity.getSysMsgTitle();
        if (sysMsgTitle != null) {
            stmt.bindString(5, sysMsgTitle);
        }

        String id = entity.getId();
        if (id != null) {
            stmt.bindString(6, id);
        }

        Integer status = entity.getStatus();
        if (status != null) {
            // The Integer status is widened to long for bindLong; SQLite stores it as INTEGER
            // either way.
            stmt.bindLong(7, status);
        }

        Long lastModifyTime = entity.getLastModifyTime();
        if (lastModifyTime != null) {
            stmt.bindLong(8, lastModifyTime);
        }

        Integer msgType = entity.getMsgType();
        if (msgType != null) {
            stmt.bindLong(9, msgType);
        }

        String msgTypeId = entity.getMsgTypeId();
        if (msgTypeId != null) {
            stmt.bindString(10, msgTypeId);
        }
    }

    /**
     * Binds the same values as the SQLiteStatement overload, for greenDAO's DatabaseStatement
     * wrapper; a column change has to be made in both.
     */
    @Override
    protected void bindValues(DatabaseStatement stmt, EBSystemCache entity) {
        stmt.clearBindings();

        String sendTime = entity.getSendTime();
        if (sendTime != null) {
            stmt.bindString(1, sendTime);
        }

        String sysMsgContent = entity.getSysMsgContent();
        if (sysMsgContent != null) {
            stmt.bindString(2, sysMsgContent);
        }

        String sysMsgId = entity.getSysMsgId();
        if (sysMsgId != null) {
            stmt.bindString(3, sysMsgId);
        }

        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(4, userId);
        }

        String sysMsgTitle = entity.getSysMsgTitle();
        if (sysMsgTitle != null) {
            stmt.bindString(5, sysMsgTitle);
        }

        String id = entity.getId();
        if (id != null) {
            stmt.bindString(6, id);
        }

        Integer status = entity.getStatus();
        if (status != null) {
            stmt.bindLong(7, status);
        }

        Long lastModifyTime = entity.getLastModifyTime();
        if (lastModifyTime != null) {
            stmt.bindLong(8, lastModifyTime);
        }

        Integer msgType = entity.getMsgType();
        if (msgType != null) {
            stmt.bindLong(9, msgType);
        }

        String msgTypeId = entity.getMsgTypeId();
        if (msgTypeId != null) {
            stmt.bindString(10, msgTypeId);
        }
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // The key is read from column offset + 2, SYS_MSG_ID; with offset 0 that is column 2.
        return cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2);
    }

    @Override
    public EBSystemCache readEntity(Cursor cursor, int offset) {
        // Each column is checked with isNull first so that a NULL comes back as a null field
        // rather than as 0 or a default number.
        EBSystemCache entity = new EBSystemCache( //
                cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // sendTime
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // sysMsgContent
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // sysMsgId
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // userId
                cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // sysMsgTitle
                cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // id
                cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6), // status
                cursor.isNull(offset + 7) ? null : cursor.getLong(offset + 7), // lastModifyTime
                cursor.isNull(offset + 8) ? null : cursor.getInt(offset + 8), // msgType
                cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9) // msgTypeId
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, EBSystemCache entity, int offset) {
        // Refreshes an existing instance in place with the same column reads as the constructor
        // path, overwriting every field, the key included.
        entity.setSendTime(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setSysMsgContent(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setSysMsgId(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setUserId(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setSysMsgTitle(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setId(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setStatus(cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6));
        entity.setLastModifyTime(cursor.isNull(offset + 7) ? null : cursor.getLong(offset + 7));
        entity.setMsgType(cursor.isNull(offset + 8) ? null : cursor.getInt(offset + 8));
        entity.setMsgTypeId(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
    }

    @Override
    protected String updateKeyAfterInsert(EBSystemCache entity, long rowId) {
        // The row id SQLite assigns is ignored; the key remains the message id the entity was
        // inserted with.
        return entity.getSysMsgId();
    }

    @Override
    public String getKey(EBSystemCache entity) {
        // A null entity yields a null key instead of throwing.
        if (entity != null) {
            return entity.getSysMsgId();
        } else {
            return null;
        }
    }

    @Override
    protected boolean hasKey(EBSystemCache entity) {
        // An entity counts as keyed whenever sysMsgId is non-null; an empty string still counts.
        return entity.getSysMsgId() != null;
    }

    @Override
    protected boolean isEntityUpdateable() {
        // Returning true marks this entity type as updatable for AbstractDao.
        return true;
    }

}
