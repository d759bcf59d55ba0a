/*
 * The result of looking up a card number: the number, its issuing bank and two int flags, filled
 * through setters. It is Serializable so it can be put in an Intent or Bundle.
 */
package com.obribex.doctor.ui.entity;

import java.io.Serializable;

/**
 * What the server tells of a card number: its bank, type (1 debit, 2 credit) and validity.
 */
public class EBBankCardInfo implements Serializable {
    private String cardNo;
    private String bankCode;
    private String bankName;
    /**
     * Left at 0 until set, which is neither 1 nor 2.
     */
    private int cardType;
    /**
     * An int flag; like cardType it is 0 until set.
     */
    private int isValid;

    public String getCardNo() {
        return cardNo;
    }

    public void setCardNo(String cardNo) {
        this.cardNo = cardNo;
    }

    public String getBankCode() {
        return bankCode;
    }

    public void setBankCode(String bankCode) {
        this.bankCode = bankCode;
    }

    public String getBankName() {
        return bankName;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public int getCardType() {
        return cardType;
    }

    public void setCardType(int cardType) {
        this.cardType = cardType;
    }

    public int getIsValid() {
        return isValid;
    }

    public void setIsValid(int isValid) {
        this.isValid = isValid;
    }
}
