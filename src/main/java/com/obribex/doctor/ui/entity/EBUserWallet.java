/*
 * Serializable holder for an id and four balance amounts, each set and read on its own. Nothing
 * here keeps the total consistent with its parts.
 */
package com.obribex.doctor.ui.entity;

import java.io.Serializable;

/**
 * 医生钱包
 */
public class EBUserWallet implements Serializable {
    /**
     * Fixed serialization id; changing it makes previously serialized instances fail to
     * deserialize with InvalidClassException.
     */
    private static final long serialVersionUID = 1L;

    /**
     * id主键
     */
    private String id;
    /**
     * 余额总计
     */
    private Double allAmount;

    /**
     * 可用余额
     */
    private Double availableBalance;

    /**
     * 可提现余额
     */
    private double enabledWithdrawal;

    /**
     * 冻结资金
     */
    private Double frozenAmount;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public Double getAllAmount() {
        return allAmount;
    }

    public void setAllAmount(Double allAmount) {
        this.allAmount = allAmount;
    }

    public Double getAvailableBalance() {
        return availableBalance;
    }

    public void setAvailableBalance(Double availableBalance) {
        this.availableBalance = availableBalance;
    }

    /**
     * Unlike the three Double balances, this one is a primitive, so it reads 0.0 rather than null
     * when never set.
     */
    public double getEnabledWithdrawal() {
        return enabledWithdrawal;
    }

    /**
     * Takes a Double but stores a primitive, so passing null throws NullPointerException when it
     * is unboxed.
     */
    public void setEnabledWithdrawal(Double enabledWithdrawal) {
        this.enabledWithdrawal = enabledWithdrawal;
    }

    public Double getFrozenAmount() {
        return frozenAmount;
    }

    public void setFrozenAmount(Double frozenAmount) {
        this.frozenAmount = frozenAmount;
    }
}
