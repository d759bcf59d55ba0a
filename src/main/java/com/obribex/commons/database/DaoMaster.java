package com.obribex.commons.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.database.StandardDatabase;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

/**
 * Master of DAO (schema version 21): knows all DAOs.
 */
public class DaoMaster extends AbstractDaoMaster {

    private static final String TAG = "DaoMaster";
    public static final int SCHEMA_VERSION = 21;

    /** Creates underlying database table using DAOs. */
    public static void createAllTables(SQLiteDatabase db, boolean ifNotExists) {
        MsgInfoDao.createTable(db, ifNotExists);
        EBVoiceCacheDao.createTable(db, ifNotExists);
        SessionInfoDao.createTable(db, ifNotExists);
        EBSystemCacheDao.createTable(db, ifNotExists);
        ActionInfoDao.createTable(db, ifNotExists);
    }
    
    /** Drops underlying database table using DAOs. */
    public static void dropAllTables(SQLiteDatabase db, boolean ifExists) {
        MsgInfoDao.dropTable(db, ifExists);
        EBVoiceCacheDao.dropTable(db, ifExists);
        SessionInfoDao.dropTable(db, ifExists);
        EBSystemCacheDao.dropTable(db, ifExists);
        ActionInfoDao.dropTable(db, ifExists);
    }
    
    /** String CREATE_USER 创建MsgInfos数据表，从版本10升级时调用*/
    private static final String CREATE_USER = "CREATE TABLE 'MsgInfos' ('_id' INTEGER PRIMARY KEY AUTOINCREMENT ,'MSG_ID' TEXT,'OWNER_ID' TEXT,'TO_ID' TEXT,'BODY' TEXT,'TIME' INTEGER,'DIRECT' INTEGER,'STATUS' INTEGER,'TYPE' INTEGER,'RECORD_TYPE' INTEGER,'MSG_TYPE' INTEGER,'IS_TEAM' INTEGER);";
    /** String CREATE_TEMP_USER 备份MsgInfos数据表*/
    private static final String CREATE_TEMP_USER = "alter table MsgInfos rename to " + "_temp_MsgInfos";
    /** String DROP_USER 删除备份MsgInfos数据表*/
    private static final String DROP_USER = "drop table " + "_temp_MsgInfos";
    /** String INSERT_DATA 从备份表复制数据，新列填空值*/
    private static final String INSERT_DATA = "insert into MsgInfos select *,'' from _temp_MsgInfos";

    /**
     * 重建数据表并保留旧数据，新增的列用空值填充
     *
     * @param db        数据库
     * @param tableName 表名
     * @param createSql 新表的建表语句
     * @param count     新增列的数量
     */
    private static void updateTable(SQLiteDatabase db, String tableName, String createSql, int count) {
        // One transaction covers rename, create, copy and drop. If any step throws,
        // setTransactionSuccessful is skipped and endTransaction rolls everything back, leaving
        // the original table. The exception then ends onUpgrade, so the open fails and the
        // database keeps its old version, to be upgraded again at the next open.
        db.beginTransaction();
        try {
            // 重命名为备份表
            db.execSQL("alter table " + tableName + " rename to _temp_" + tableName);
            // 创建新表
            db.execSQL(createSql);
            // 从备份表中把数据取出来  添加默认值
            String sql = "";
            // Builds one '' per new column, e.g. count 3 gives "'','',''". Count must be at least
            // 1: with 0 the substring below throws and the rebuild is rolled back.
            for (int i = 0; i < count; i++) {
                sql += "'',";
            }
            //去掉最后一个逗号
            sql = sql.substring(0, sql.length() - 1);
            // The copy is by position, so createSql must keep the old columns in their old order
            // and append exactly count new columns at the end.
            db.execSQL("insert into " + tableName + " select *," + sql + " from _temp_" + tableName);
            // 清理垃圾 删除备份表
            db.execSQL("drop table _temp_" + tableName);

            db.setTransactionSuccessful();
        } catch (Exception e) {
            throw e;
        } finally {
            db.endTransaction();
        }
    }

    /**
     * Open helper that migrates the existing tables to the current schema version.
     */
    public static class DevOpenHelper extends OpenHelper {
        public DevOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory);
        }

        /**
         * Here, you get a chance to migrate your data to the new schema.
         */
        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            //如果存在版本升级则添加相关.
            switch (oldVersion) {
                case 10:
                    // Runs the same rename, create, copy and drop steps as updateTable, but
                    // outside a transaction. INSERT_DATA adds one value, so CREATE_USER must have
                    // exactly one more trailing column than the old table.
                    db.execSQL(CREATE_TEMP_USER);
                    db.execSQL(CREATE_USER);
                    db.execSQL(INSERT_DATA);
                    // 4. 清理垃圾
                    db.execSQL(DROP_USER);
                    // Version 10 continues into the later steps.
                // Cases 11 to 19 fall through on purpose, so an older database runs every later
                // step in version order. Reordering the cases or adding a break would skip
                // migrations.
                case 11:
                    SessionInfoDao.createTable(db, true);
                    EBSystemCacheDao.createTable(db, true);
                case 12:
                    ActionInfoDao.createTable(db, true);
                case 13:
                    // The count in each call is how many columns createSql appends after the old
                    // ones: 5, 3 and 1 here.
                    updateTable(db, "SystemCache", "CREATE TABLE 'SystemCache' ('SEND_TIME' TEXT,'SYS_MSG_CONTENT' TEXT,'SYS_MSG_ID' TEXT PRIMARY KEY NOT NULL ,'USER_ID' TEXT,'SYS_MSG_TITLE' TEXT,'ID' TEXT,'STATUS' INTEGER,'LAST_MODIFY_TIME' INTEGER,'MSG_TYPE' INTEGER,'MSG_TYPE_ID' TEXT);", 5);
                    updateTable(db, "SessionInfos", "CREATE TABLE 'SessionInfos' ('_id' INTEGER,'CONTENT' TEXT,'DETAIL_DTO_LIST' TEXT,'LAST_MODIFY_TIME' INTEGER,'OPERATION_TYPE' INTEGER,'RECEIVER_ID' TEXT,'SENDER_HEAD_URL' TEXT,'SENDER_ID' TEXT,'SENDER_NAME' TEXT,'SESSION_ID' TEXT PRIMARY KEY NOT NULL ,'SESSION_STATUS' INTEGER,'SESSION_TYPE' INTEGER,'TITLE' TEXT,'UN_RECEIVE_NUM' INTEGER,'USER_ID' TEXT,'PRIORITY' INTEGER,'DOCTOR_TEAM_ID' TEXT,'SERVICE_DOCTOR_ID' TEXT,'SERVICE_DOCTOR_NAME' TEXT);", 3);
                    updateTable(db, "MsgInfos", "CREATE TABLE 'MsgInfos' ('_id' INTEGER PRIMARY KEY AUTOINCREMENT ,'MSG_ID' TEXT,'OWNER_ID' TEXT,'TO_ID' TEXT,'BODY' TEXT,'TIME' INTEGER,'DIRECT' INTEGER,'STATUS' INTEGER,'TYPE' INTEGER,'RECORD_TYPE' INTEGER,'MSG_TYPE' INTEGER,'IS_TEAM' INTEGER,'SENDERPHOTOURL' TEXT);", 1);
                // MsgInfos is rebuilt again, with MESSAGENO appended after the columns from case
                // 13.
                case 14:
                    updateTable(db, "MsgInfos", "CREATE TABLE 'MsgInfos' ('_id' INTEGER PRIMARY KEY AUTOINCREMENT ,'MSG_ID' TEXT,'OWNER_ID' TEXT,'TO_ID' TEXT,'BODY' TEXT,'TIME' INTEGER,'DIRECT' INTEGER,'STATUS' INTEGER,'TYPE' INTEGER,'RECORD_TYPE' INTEGER,'MSG_TYPE' INTEGER,'IS_TEAM' INTEGER,'SENDERPHOTOURL' TEXT,'MESSAGENO' INTEGER);", 1);
                case 15:
                    updateTable(db, "SessionInfos", "CREATE TABLE 'SessionInfos' ('_id' INTEGER,'CONTENT' TEXT,'DETAIL_DTO_LIST' TEXT,'LAST_MODIFY_TIME' INTEGER,'OPERATION_TYPE' INTEGER,'RECEIVER_ID' TEXT,'SENDER_HEAD_URL' TEXT,'SENDER_ID' TEXT,'SENDER_NAME' TEXT,'SESSION_ID' TEXT PRIMARY KEY NOT NULL ,'SESSION_STATUS' INTEGER,'SESSION_TYPE' INTEGER,'TITLE' TEXT,'UN_RECEIVE_NUM' INTEGER,'USER_ID' TEXT,'PRIORITY' INTEGER,'DOCTOR_TEAM_ID' TEXT,'SERVICE_DOCTOR_ID' TEXT,'SERVICE_DOCTOR_NAME' TEXT,'SESSION_SUB_STATUS' INTEGER);", 1);
                case 16:
                case 17:
                    updateTable(db, "MsgInfos", MsgInfoDao.CREATE_TABLE_SQL_17, 4);
                case 18:
                    updateTable(db, "SessionInfos", SessionInfoDao.CREATE_TABLE_SQL_19, 1);
                case 19:
                    // Removes every stored message and session row but keeps the tables.
                    db.execSQL("DELETE FROM MsgInfos");
                    db.execSQL("DELETE FROM SessionInfos");
                    break;
                default:
                    break;
            }
        }
    }

    public DaoMaster(SQLiteDatabase db) {
        this(new StandardDatabase(db));
    }

    public DaoMaster(Database db) {
        // Passing SCHEMA_VERSION to the base class ties these DAOs to the schema that OpenHelper
        // creates and upgrades to.
        super(db, SCHEMA_VERSION);
        // Only the DAO classes registered here get a config in daoConfigMap, and DaoSession looks
        // up each of them.
        registerDaoClass(MsgInfoDao.class);
        registerDaoClass(EBVoiceCacheDao.class);
        registerDaoClass(SessionInfoDao.class);
        registerDaoClass(EBSystemCacheDao.class);
        registerDaoClass(ActionInfoDao.class);
    }

    @Override
    public DaoSession newSession() {
        // Session scope caches entities per session, so a row loaded twice in one session returns
        // the same object.
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }

    @Override
    public DaoSession newSession(IdentityScopeType type) {
        return new DaoSession(db, type, daoConfigMap);
    }

    /**
     * Calls {@link #createAllTables(SQLiteDatabase, boolean)} in {@link #onCreate(SQLiteDatabase)}
     */
    public static abstract class OpenHelper extends DatabaseOpenHelper {
        public OpenHelper(Context context, String name) {
            // The helper passes SCHEMA_VERSION on. Raising it makes existing databases go through
            // onUpgrade with their stored version as oldVersion.
            super(context, name, SCHEMA_VERSION);
        }

        public OpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            // The database is new at this point, so tables are created without IF NOT EXISTS.
            DaoMaster.createAllTables(db, false);
        }
    }

}
