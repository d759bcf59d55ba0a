/*
 * Withdrawal state for an account: balances and amounts, bank or Alipay payee details, a status
 * code, and whether an unarrived record exists. The boxed fields default to null, so check them
 * for null before unboxing.
 */
package com.obribex.doctor.ui.entity.Response;

public class WithdrawalsNoArrivalVO    {

    /**
     * 账户余额
     **/
    public Double accountBalance;

    /**
     * 银行卡编号 eg：ICBC
     **/
    public String bankCode;

    /**
     * 银行卡信息id
     **/
    public String bankInfoId;

    /**
     * 银行卡名称
     **/
    public String bankName;

    public Double extractedAmount;

    /**
     * 是否有未到账记录
     **/
    public Boolean hasNoArrival;

    /**
     * 支付宝账户姓名
     **/
    public String payeeAccountName;

    /**
     * 支付宝账户
     **/
    public String payeeAccountNo;

    /**
     * 支付金额
     **/
    public Double paymentAmount;

    public String statrTime;

    /**
     * 提现状态 0待审核 1审核不通过 2审核通过。已打款，提现申请成功 3提现失败
     **/
    public Integer status;

    /**
     * 是否有已绑定银行卡或支付宝
     **/
    public String validCard;

}
