/*
 * Lists the payment methods, each tagged with a fixed integer code kept in the public type field.
 */
package com.obribex.commons.common.adapter;

// 支付方式
public enum PaymentTypeEnum {
    /**
     * 支付宝
     */
    AliPayType(1),
    /**
     * 余额
     */
    BalancePayType(2),
    /**
     * 银行卡
     */
    BankPayType(3),
    /**
     * Yb币
     */
    YbCoinPayType(5);

    PaymentTypeEnum(int type) {
        this.type = type;
    }

    public int type;
}
