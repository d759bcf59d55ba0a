/*
 * Home refresh result: a flag and message with return amounts and a service count.
 */
package com.obribex.doctor.ui.entity.Response;

public class RefreshHomeData {

    public Double alreadyBalanceReturn;

    public Integer alreadyServiceReturn;

    public Integer flag;

    public String message;

    public Double totalProfitReturn;

}
