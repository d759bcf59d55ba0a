package com.obribex.commons.entity;

public class EBResult {
    /**
     * Defaults to 0 when unset, which is the failure code in the list below.
     */
    public int result;
    //    -1：ybCoin不足
//     0：调用失败
//     1：兑换成功
}
