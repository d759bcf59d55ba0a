/*
 * A group of orders with totals and a status code; getStatusStr turns the code into a label, and
 * isCanPay and isCanRefund treat only a value of 1 as true.
 */
package com.obribex.commons.entity;

import java.io.Serializable;
import java.util.List;

public class OrderGroupInfoVO implements Serializable {

    public List<OrderInfoVO> orderInfoVOs;

    public int status;

    public String serialNumber;

    public Integer actualCoin;

    public Double actualPayment;

    public String orderGroupId;

    public Long startTime;


    /**
     * Boxes the primitive status, so it is never null.
     */
    public Integer getStatus() {
        return status;


    }


    /**
     * 订单状态  0、未支付  1、未开始（未开始服务）  2、进行中  3、结束    6、已取消
     */
    public String getStatusStr() {
        String statusStr = "未知";
        // Codes 2 and 4 share one label, as do 3 and 5, and 9 and 10; any unlisted code, such as
        // 12, keeps 未知.
        switch (status) {
            case 0:
                statusStr = "未支付";
                break;
            case 1:
                statusStr = "未开始";
                break;
            case 2:
            case 4:
                statusStr = "进行中";

                break;
            case 3:
            case 5:
                statusStr = "已结束";
                break;
            case 6:
                statusStr = "已取消";
                break;
            case 7:
                statusStr = "已付款";
                break;
            case 8:
                statusStr = "退款中";
                break;
            case 9:
            case 10:
                statusStr = "已退款";
                break;
            case 11:
                statusStr = "退款失败";
                break;
        }

        return statusStr;

    }

    public Integer canPay;

    public double actualVoucher;

    public Boolean isCanPay() {
        //1可以支付
        return canPay != null && canPay == 1;
    }


    public Integer canRefund;

    public Boolean isCanRefund() {
        //1可以退款
        return canRefund != null && canRefund == 1;
    }

}
