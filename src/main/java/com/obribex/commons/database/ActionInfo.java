/*
 * Holds one row of the ActionInfos table, which ActionInfoDao reads and writes column by column.
 * Every field is a boxed type, so a SQL NULL column reads back as null rather than 0 and a null
 * field is stored as NULL. A null id marks an entity that has not been inserted yet.
 */
package com.obribex.commons.database;

public class ActionInfo {

    /**
     * Primary key. It stays null until the DAO inserts the row and writes the generated row id
     * back through setId.
     */
    private Long id;
    private String currentUserId;
    private String planId;
    private String taskId;
    private String actionGroupId;
    private String actionId;
    private String actionName;
    /**
     * Boxed Integers, so a missing value stays null instead of turning into 0 when read from the
     * cursor.
     */
    private Integer actionNum;
    private Integer actionOrder;
    private Integer actionType;
    private Integer actionYbCorn;
    private Integer actionYbExp;
    private Integer failCount;
    private String recoveryPlanStreamFormId;
    /**
     * Key-only constructor; every other field stays null.
     */
    public ActionInfo(Long id) {
        this.id = id;
    }
    /**
     * Parameter order matches column offsets 0 to 13 in ActionInfoDao.readEntity. A new field has
     * to be added at the same position in both places, or values land in the wrong fields.
     */
    public ActionInfo(Long id, String currentUserId, String planId,
            String taskId, String actionGroupId, String actionId,
            String actionName, Integer actionNum, Integer actionOrder,
            Integer actionType, Integer actionYbCorn, Integer actionYbExp,
            Integer failCount, String recoveryPlanStreamFormId) {
        this.id = id;
        this.currentUserId = currentUserId;
        this.planId = planId;
        this.taskId = taskId;
        this.actionGroupId = actionGroupId;
        this.actionId = actionId;
        this.actionName = actionName;
        this.actionNum = actionNum;
        this.actionOrder = actionOrder;
        this.actionType = actionType;
        this.actionYbCorn = actionYbCorn;
        this.actionYbExp = actionYbExp;
        this.failCount = failCount;
        this.recoveryPlanStreamFormId = recoveryPlanStreamFormId;
    }
    /**
     * Leaves every field null, including id, so an insert lets SQLite pick the key.
     */
    public ActionInfo() {
    }
    public String getRecoveryPlanStreamFormId() {
        return this.recoveryPlanStreamFormId;
    }
    public void setRecoveryPlanStreamFormId(String recoveryPlanStreamFormId) {
        this.recoveryPlanStreamFormId = recoveryPlanStreamFormId;
    }
    public Integer getFailCount() {
        return this.failCount;
    }
    public void setFailCount(Integer failCount) {
        this.failCount = failCount;
    }
    public Long getId() {
        return this.id;
    }
    /**
     * Also called by ActionInfoDao.updateKeyAfterInsert with the row id SQLite assigned.
     */
    public void setId(Long id) {
        this.id = id;
    }
    public String getCurrentUserId() {
        return this.currentUserId;
    }
    public void setCurrentUserId(String currentUserId) {
        this.currentUserId = currentUserId;
    }
    public String getPlanId() {
        return this.planId;
    }
    public void setPlanId(String planId) {
        this.planId = planId;
    }
    public String getTaskId() {
        return this.taskId;
    }
    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }
    public String getActionGroupId() {
        return this.actionGroupId;
    }
    public void setActionGroupId(String actionGroupId) {
        this.actionGroupId = actionGroupId;
    }
    public String getActionId() {
        return this.actionId;
    }
    public void setActionId(String actionId) {
        this.actionId = actionId;
    }
    public String getActionName() {
        return this.actionName;
    }
    public void setActionName(String actionName) {
        this.actionName = actionName;
    }
    public Integer getActionNum() {
        return this.actionNum;
    }
    public void setActionNum(Integer actionNum) {
        this.actionNum = actionNum;
    }
    public Integer getActionOrder() {
        return this.actionOrder;
    }
    public void setActionOrder(Integer actionOrder) {
        this.actionOrder = actionOrder;
    }
    public Integer getActionType() {
        return this.actionType;
    }
    public void setActionType(Integer actionType) {
        this.actionType = actionType;
    }
    public Integer getActionYbCorn() {
        return this.actionYbCorn;
    }
    public void setActionYbCorn(Integer actionYbCorn) {
        this.actionYbCorn = actionYbCorn;
    }
    public Integer getActionYbExp() {
        return this.actionYbExp;
    }
    public void setActionYbExp(Integer actionYbExp) {
        this.actionYbExp = actionYbExp;
    }
}
