/*
 * Maps EBVoiceCache rows of the VoiceCache table for greenDAO's AbstractDao, keyed by the
 * autoincrement _id. Properties, createTable, both bindValues overloads and the read methods share
 * one column order, from 0 id to 3 currentTime. An entity with a null id is inserted without one,
 * SQLite assigns the row id, and updateKeyAfterInsert writes it back onto the entity.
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
 * DAO for table "VoiceCache".
 */
public class EBVoiceCacheDao extends AbstractDao<EBVoiceCache, Long> {

    public static final String TABLENAME = "VoiceCache";

    /**
     * Properties of entity EBVoiceCache.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property VoiceMd5 = new Property(1, String.class, "voiceMd5", false, "VOICE_MD5");
        public final static Property VoicePath = new Property(2, String.class, "voicePath", false, "VOICE_PATH");
        /**
         * The Java property currentTime maps to the column CURRENTTIME, with no underscore.
         */
        public final static Property CurrentTime = new Property(3, Long.class, "currentTime", false, "CURRENTTIME");
    }

    public EBVoiceCacheDao(DaoConfig config) {
        super(config);
    }

    public EBVoiceCacheDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // AUTOINCREMENT makes SQLite hand out ids larger than any used before, so the id of a
        // deleted row is not reused.
        db.execSQL("CREATE TABLE " + constraint + "'VoiceCache' (" + //
                "'_id' INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "'VOICE_MD5' TEXT," + // 1: voiceMd5
                "'VOICE_PATH' TEXT," + // 2: voicePath
                "'CURRENTTIME' INTEGER);"); // 3: currentTime
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'VoiceCache'";
        db.execSQL(sql);
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, EBVoiceCache entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        // A null id stays NULL after clearBindings, which lets SQLite pick the row id on insert; a
        // set id is written as given.
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String voiceMd5 = entity.getVoiceMd5();
        if (voiceMd5 != null) {
            stmt.bindString(2, voiceMd5);
        }

        String voicePath = entity.getVoicePath();
        if (voicePath != null) {
            stmt.bindString(3, voicePath);
        }

        Long currentTime = entity.getCurrentTime();
        if (currentTime != null) {
            stmt.bindLong(4, currentTime);
        }
    }

    /**
     * Mirrors the SQLiteStatement overload for greenDAO's DatabaseStatement; both must change
     * together.
     */
    @Override
    protected void bindValues(DatabaseStatement stmt, EBVoiceCache entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String voiceMd5 = entity.getVoiceMd5();
        if (voiceMd5 != null) {
            stmt.bindString(2, voiceMd5);
        }

        String voicePath = entity.getVoicePath();
        if (voicePath != null) {
            stmt.bindString(3, voicePath);
        }

        Long currentTime = entity.getCurrentTime();
        if (currentTime != null) {
            stmt.bindLong(4, currentTime);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is column offset + 0, _id.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public EBVoiceCache readEntity(Cursor cursor, int offset) {
        // NULL columns become null fields; a non-null _id is read as a Long.
        EBVoiceCache entity = new EBVoiceCache( //
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // voiceMd5
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // voicePath
                cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3) // currentTime
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, EBVoiceCache entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setVoiceMd5(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setVoicePath(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setCurrentTime(cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3));
    }

    @Override
    protected Long updateKeyAfterInsert(EBVoiceCache entity, long rowId) {
        // Stores the new row id on the entity so that later updates and deletes find the row by
        // it.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(EBVoiceCache entity) {
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    protected boolean hasKey(EBVoiceCache entity) {
        // An entity built without an id has no key until an insert sets one.
        return entity.getId() != null;
    }

    @Override
    protected boolean isEntityUpdateable() {
        return true;
    }

}
