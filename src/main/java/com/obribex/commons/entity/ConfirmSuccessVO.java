/*
 * Wraps one description string returned after a successful purchase.
 */
package com.obribex.commons.entity;

/**
 * 支付完成后返回信息实体
 */
public class ConfirmSuccessVO {

    public String buySuccessDesc;
}
