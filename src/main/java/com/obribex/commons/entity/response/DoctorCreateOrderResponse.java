/*
 * Result of a doctor creating an order: a stream form id and the order's pay data.
 */
package com.obribex.commons.entity.response;

public class DoctorCreateOrderResponse {

    public String consultStreamFromId;
    public CreateOrderBean createOrder;

    public static class CreateOrderBean {

        public int needPay;//是否需要支付 1是需要 0是不需要
        public String orderGroupId;//订单id
        public String orderGroupNo;//订单编号
        /**
         * The price is a nullable Float, while needPay and ybCoin are primitive ints that read 0
         * when unset.
         */
        public Float price;//需要支付的价格
        public int ybCoin;//卫宝币
    }
}
