/*
 * Order-creation payload carrying doctor, payment, order-group and price data; it is Serializable,
 * and its toString lists every field for logging.
 */
package com.obribex.commons.entity;

import java.io.Serializable;

public class CreateOrderDto implements Serializable{
    public String doctorName;
    public PaymentVO confirmPayment;
    public String id;
    /**
     * needPay is a primitive int, so it reads 0 when unset, while the boxed price and ybCoin stay
     * null.
     */
    public int needPay ;
    public String orderGroupId;
    public String orderGroupNo;
    public Float price;
    public Integer ybCoin;

	@Override
	public String toString() {
		return "CreateOrderDto{" +
				"doctorName='" + doctorName + '\'' +
				", confirmPayment=" + confirmPayment +
				", id='" + id + '\'' +
				", needPay=" + needPay +
				", orderGroupId='" + orderGroupId + '\'' +
				", orderGroupNo='" + orderGroupNo + '\'' +
				", price=" + price +
				", ybCoin=" + ybCoin +
				'}';
	}
}
