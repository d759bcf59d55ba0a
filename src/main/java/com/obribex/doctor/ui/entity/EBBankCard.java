/*
 * Carries one bound bank card's id, bank code and name, and the two ends of its number, filled
 * through setters. It is Serializable so it can travel in an Intent or Bundle.
 */
package com.obribex.doctor.ui.entity;

import java.io.Serializable;

/**
 * A bound bank card, shown by its first and last digits.
 */
public class EBBankCard implements Serializable {
    private String bankInfoId;
    private String bankCode;
    private String bankName;
    /**
     * Digits are held as strings, which keeps any leading zeros.
     */
    private String cardTop;
    private String cardLast;

    /**
     * Every field is a string and stays null until set.
     */
    public String getBankInfoId() {
        return bankInfoId;
    }

    public void setBankInfoId(String bankInfoId) {
        this.bankInfoId = bankInfoId;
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

    public String getCardTop() {
        return cardTop;
    }

    public void setCardTop(String cardTop) {
        this.cardTop = cardTop;
    }

    public String getCardLast() {
        return cardLast;
    }

    public void setCardLast(String cardLast) {
        this.cardLast = cardLast;
    }
}
