/*
 * Maps ActionInfo objects to rows of the ActionInfos SQLite table for greenDAO's AbstractDao,
 * which drives inserts, loads and updates through the hooks here. The Property ordinals 0 to 13,
 * the column order in createTable, the 1-based bind indexes 1 to 14 and the cursor offsets 0 to 13
 * in readEntity all describe one column sequence. A column added or moved has to change in each.
 * On insert the fields are bound, SQLite assigns the key when id is null, and updateKeyAfterInsert
 * writes it back. hasKey and getKey then let AbstractDao treat the entity as stored.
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
 * The second type argument, Long, is the key type that getKey, readKey and updateKeyAfterInsert
 * all return.
 */
public class ActionInfoDao extends AbstractDao<ActionInfo, Long> {

    /**
     * Must equal the table name quoted in createTable and dropTable, which repeat the literal
     * instead of using this constant.
     */
    public static final String TABLENAME = "ActionInfos";

    /**
     * Properties of entity ActionInfo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The true flag marks the primary key, mapped to the "_id" column. Each ordinal is the
         * cursor offset readEntity uses, one less than the bind index.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property CurrentUserId = new Property(1, String.class, "currentUserId", false, "CURRENT_USER_ID");
        public final static Property PlanId = new Property(2, String.class, "planId", false, "PLAN_ID");
        public final static Property TaskId = new Property(3, String.class, "taskId", false, "TASK_ID");
        public final static Property ActionGroupId = new Property(4, String.class, "actionGroupId", false, "ACTION_GROUP_ID");
        public final static Property ActionId = new Property(5, String.class, "actionId", false, "ACTION_ID");
        public final static Property ActionName = new Property(6, String.class, "actionName", false, "ACTION_NAME");
        public final static Property ActionNum = new Property(7, Integer.class, "actionNum", false, "ACTION_NUM");
        public final static Property ActionOrder = new Property(8, Integer.class, "actionOrder", false, "ACTION_ORDER");
        public final static Property ActionType = new Property(9, Integer.class, "actionType", false, "ACTION_TYPE");
        public final static Property ActionYbCorn = new Property(10, Integer.class, "actionYbCorn", false, "ACTION_YB_CORN");
        public final static Property ActionYbExp = new Property(11, Integer.class, "actionYbExp", false, "ACTION_YB_EXP");
        public final static Property FailCount = new Property(12, Integer.class, "failCount", false, "FAIL_COUNT");
        /**
         * Last ordinal, 13, pairs with bind index 14 and the final column in createTable.
         */
        public final static Property RecoveryPlanStreamFormId = new Property(13, String.class, "recoveryPlanStreamFormId", false, "RECOVERY_PLAN_STREAM_FORM_ID");
    }


    public ActionInfoDao(DaoConfig config) {
        super(config);
    }

    /**
     * Session form, used when the DAO is created within a DaoSession rather than on its own
     * config.
     */
    public ActionInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true, creating a table that already exists does nothing instead of
        // failing.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // Column order here matches the Property ordinals. AUTOINCREMENT on the INTEGER PRIMARY
        // KEY keeps SQLite from reusing ids of deleted rows.
        db.execSQL("CREATE TABLE " + constraint + "'ActionInfos' (" + //
                "'_id' INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "'CURRENT_USER_ID' TEXT," + // 1: currentUserId
                "'PLAN_ID' TEXT," + // 2: planId
                "'TASK_ID' TEXT," + // 3: taskId
                "'ACTION_GROUP_ID' TEXT," + // 4: actionGroupId
                "'ACTION_ID' TEXT," + // 5: actionId
                "'ACTION_NAME' TEXT," + // 6: actionName
                "'ACTION_NUM' INTEGER," + // 7: actionNum
                "'ACTION_ORDER' INTEGER," + // 8: actionOrder
                "'ACTION_TYPE' INTEGER," + // 9: actionType
                "'ACTION_YB_CORN' INTEGER," + // 10: actionYbCorn
                "'ACTION_YB_EXP' INTEGER," + // 11: actionYbExp
                "'FAIL_COUNT' INTEGER," + // 12: failCount
                "'RECOVERY_PLAN_STREAM_FORM_ID' TEXT);"); // 13: recoveryPlanStreamFormId
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // With ifExists false, dropping a table that is not there makes execSQL throw.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'ActionInfos'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(DatabaseStatement stmt, ActionInfo entity) {
        // greenDAO reuses compiled statements, so old bindings are cleared first. Any field
        // skipped below because it is null is then inserted as NULL instead of keeping a previous
        // entity's value.
        stmt.clearBindings();

        // A null id is left unbound, so the primary key column gets NULL and SQLite assigns the
        // next row id.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        // Bind indexes are 1-based and one above the Property ordinal; currentUserId has ordinal 1
        // and binds at 2.
        String currentUserId = entity.getCurrentUserId();
        if (currentUserId != null) {
            stmt.bindString(2, currentUserId);
        }
 
        String planId = entity.getPlanId();
        if (planId != null) {
            stmt.bindString(3, planId);
        }
 
        String taskId = entity.getTaskId();
        if (taskId != null) {
            stmt.bindString(4, taskId);
        }
 
        String actionGroupId = entity.getActionGroupId();
        if (actionGroupId != null) {
            stmt.bindString(5, actionGroupId);
        }
 
        String actionId = entity.getActionId();
        if (actionId != null) {
            stmt.bindString(6, actionId);
        }
 
        String actionName = entity.getActionName();
        if (actionName != null) {
            stmt.bindString(7, actionName);
        }
 
        // Integer fields are bound through bindLong, widening without loss. A null leaves the
        // parameter NULL.
        Integer actionNum = entity.getActionNum();
        if (actionNum != null) {
            stmt.bindLong(8, actionNum);
        }
 
        Integer actionOrder = entity.getActionOrder();
        if (actionOrder != null) {
            stmt.bindLong(9, actionOrder);
        }
 
        Integer actionType = entity.getActionType();
        if (actionType != null) {
            stmt.bindLong(10, actionType);
        }
 
        Integer actionYbCorn = entity.getActionYbCorn();
        if (actionYbCorn != null) {
            stmt.bindLong(11, actionYbCorn);
        }
 
        Integer actionYbExp = entity.getActionYbExp();
        if (actionYbExp != null) {
            stmt.bindLong(12, actionYbExp);
        }
 
        Integer failCount = entity.getFailCount();
        if (failCount != null) {
            stmt.bindLong(13, failCount);
        }
 
        String recoveryPlanStreamFormId = entity.getRecoveryPlanStreamFormId();
        if (recoveryPlanStreamFormId != null) {
            // Index 14 is the highest placeholder and must stay in step with the column count of
            // the insert statement.
            stmt.bindString(14, recoveryPlanStreamFormId);
        }
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, ActionInfo entity) {
        // Same mapping as the DatabaseStatement overload, for a raw Android SQLiteStatement. Both
        // must change together when a column changes.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String currentUserId = entity.getCurrentUserId();
        if (currentUserId != null) {
            stmt.bindString(2, currentUserId);
        }
 
        String planId = entity.getPlanId();
        if (planId != null) {
            stmt.bindString(3, planId);
        }
 
        String taskId = entity.getTaskId();
        if (taskId != null) {
            stmt.bindString(4, taskId);
        }
 
        String actionGroupId = entity.getActionGroupId();
        if (actionGroupId != null) {
            stmt.bindString(5, actionGroupId);
        }
 
        String actionId = entity.getActionId();
        if (actionId != null) {
            stmt.bindString(6, actionId);
        }
 
        String actionName = entity.getActionName();
        if (actionName != null) {
            stmt.bindString(7, actionName);
        }
 
        Integer actionNum = entity.getActionNum();
        if (actionNum != null) {
            stmt.bindLong(8, actionNum);
        }
 
        Integer actionOrder = entity.getActionOrder();
        if (actionOrder != null) {
            stmt.bindLong(9, actionOrder);
        }
 
        Integer actionType = entity.getActionType();
        if (actionType != null) {
            stmt.bindLong(10, actionType);
        }
 
        Integer actionYbCorn = entity.getActionYbCorn();
        if (actionYbCorn != null) {
            stmt.bindLong(11, actionYbCorn);
        }
 
        Integer actionYbExp = entity.getActionYbExp();
        if (actionYbExp != null) {
            stmt.bindLong(12, actionYbExp);
        }
 
        Integer failCount = entity.getFailCount();
        if (failCount != null) {
            stmt.bindLong(13, failCount);
        }
 
        String recoveryPlanStreamFormId = entity.getRecoveryPlanStreamFormId();
        if (recoveryPlanStreamFormId != null) {
            stmt.bindString(14, recoveryPlanStreamFormId);
        }
    }

    @Override
    protected Long updateKeyAfterInsert(ActionInfo entity, long rowId) {
        // Called by AbstractDao after an insert. It stores the new row id in the entity, so a
        // later hasKey returns true and save updates instead of inserting again.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(ActionInfo entity) {
        // A null entity yields a null key rather than an exception.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    protected boolean hasKey(ActionInfo entity) {
        // Unlike getKey, this does not guard against a null entity and dereferences it directly.
        return entity.getId() != null;
    }

    @Override
    protected boolean isEntityUpdateable() {
        // Returning true marks ActionInfo as changeable after insert, so AbstractDao may write the
        // key back and run updates on it.
        return true;
    }
    
    /** @inheritdoc */
    @Override
    public ActionInfo readEntity(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the cursor row, 0 for a plain query. With
        // offset 3, id is read from column 3 and recoveryPlanStreamFormId from column 16. Each
        // column is null-checked so SQL NULL becomes a null field.
        ActionInfo entity = new ActionInfo( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // currentUserId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // planId
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // taskId
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // actionGroupId
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // actionId
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // actionName
            cursor.isNull(offset + 7) ? null : cursor.getInt(offset + 7), // actionNum
            cursor.isNull(offset + 8) ? null : cursor.getInt(offset + 8), // actionOrder
            cursor.isNull(offset + 9) ? null : cursor.getInt(offset + 9), // actionType
            cursor.isNull(offset + 10) ? null : cursor.getInt(offset + 10), // actionYbCorn
            cursor.isNull(offset + 11) ? null : cursor.getInt(offset + 11), // actionYbExp
            cursor.isNull(offset + 12) ? null : cursor.getInt(offset + 12), // failCount
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13) // recoveryPlanStreamFormId
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, ActionInfo entity, int offset) {
        // Refills an existing entity from the row using the same offsets as the constructor form.
        // Every field is overwritten, including with null.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setCurrentUserId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setPlanId(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setTaskId(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setActionGroupId(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setActionId(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setActionName(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setActionNum(cursor.isNull(offset + 7) ? null : cursor.getInt(offset + 7));
        entity.setActionOrder(cursor.isNull(offset + 8) ? null : cursor.getInt(offset + 8));
        entity.setActionType(cursor.isNull(offset + 9) ? null : cursor.getInt(offset + 9));
        entity.setActionYbCorn(cursor.isNull(offset + 10) ? null : cursor.getInt(offset + 10));
        entity.setActionYbExp(cursor.isNull(offset + 11) ? null : cursor.getInt(offset + 11));
        entity.setFailCount(cursor.isNull(offset + 12) ? null : cursor.getInt(offset + 12));
        entity.setRecoveryPlanStreamFormId(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
     }
    
    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the key column at offset, so a caller can match a row to an entity by id
        // without reading the other thirteen columns.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    
}
