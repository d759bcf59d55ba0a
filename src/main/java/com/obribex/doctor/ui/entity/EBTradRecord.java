/*
 * Carries one transaction row: an id, the other party's name, a time kept as text, an amount, a
 * note and a status code, each read and written through accessors.
 */
package com.obribex.doctor.ui.entity;

public class EBTradRecord {

    private String id;// 主键
    private String otherSideName; // 对方姓名
    private String createTime;    //记录时间
    /**
     * A float cannot hold most decimal fractions exactly, so 0.1 is stored as an approximation and
     * should be formatted before display.
     */
    private float amount;        // 交易金额
    /**
     * Public with no accessor, unlike the other fields, so callers read and write it directly.
     */
    public String backupTitle;
    private String backup;    // 交易备注
    private int succFlag;    //交易状态

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getOtherSideName() {
        return otherSideName;
    }

    public void setOtherSideName(String otherSideName) {
        this.otherSideName = otherSideName;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public float getAmount() {
        return amount;
    }

    public void setAmount(float amount) {
        this.amount = amount;
    }

    public String getBackup() {
        return backup;
    }

    public void setBackup(String backup) {
        this.backup = backup;
    }

    public int getSuccFlag() {
        return succFlag;
    }

    public void setSuccFlag(int succFlag) {
        this.succFlag = succFlag;
    }
}
