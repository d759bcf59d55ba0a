/*
 * Declares the order endpoints: refund, booking, listing, creating extra orders and batch
 * deletion. All are HTTPS. Each one that takes a command object marks it @RpcBody and sets
 * methodType 768, so the whole object becomes the request body. Only getOrderList sends query
 * keys, and it sets no methodType. Results come back through the typed handler.
 */
package com.obribex.commons.api;

import com.obribex.commons.api.handler.RpcServiceCallbackAdapter;
import com.obribex.commons.entity.BusinessDataBean;
import com.obribex.commons.entity.CreateExtraOrdersCommand;
import com.obribex.commons.entity.OrderGroupInfoVO;
import com.obribex.commons.entity.OrdersParam;
import com.obribex.commons.entity.RefundOrderCommand;
import com.obribex.commons.entity.request.OrderBookingReqBean;
import com.obribex.commons.entity.response.OrderBookingResBean;

import java.util.List;

import thunder.annotations.Rpc;
import thunder.annotations.RpcApi;
import thunder.annotations.RpcBody;
import thunder.annotations.RpcParam;

@Rpc
public interface OrderApi {
    /**
     * Every body-carrying method here sets methodType 768 explicitly; leaving it out would change
     * the method code sent.
     */
    @RpcApi(value = "/yb-api/order/refund", methodType = 768, isHttps = true)
    // 退款
    void refundOrder(@RpcBody RefundOrderCommand command,
                     RpcServiceCallbackAdapter<String> handler);

    @RpcApi(value = "/yb-api/order/order_booking", methodType = 768, isHttps = true)
    // 预订
    void orderBooking(@RpcBody OrderBookingReqBean command,
                      RpcServiceCallbackAdapter<OrderBookingResBean> handler);

    /**
     * With no methodType given, the implementing class sends 256; status is passed as a plain
     * String key.
     */
    @RpcApi(value = "/yb-api/order/order_list", isHttps = true)
    // 订单列表
    void getOrderList(@RpcParam(name = "pageNo") Integer pageNo,
                      @RpcParam(name = "pageSize") Integer pageSize,
                      @RpcParam(name = "status") String status,
                      RpcServiceCallbackAdapter<List<OrderGroupInfoVO>> handler);

    /**
     * Shares the /yb-api/order/batch path with deleteOrderList but sends a BusinessDataBean body
     * instead of an OrdersParam.
     */
    @RpcApi(value = "/yb-api/order/batch", methodType = 768, isHttps = true)
    // 删除订单
    void orderExtraDelete(@RpcBody BusinessDataBean command, RpcServiceCallbackAdapter<String> handler);

    @RpcApi(value = "/yb-api/order/extra/create", methodType = 768, isHttps = true)
    // 添加订单
    void orderExtraCreate(@RpcBody CreateExtraOrdersCommand command, RpcServiceCallbackAdapter<BusinessDataBean> handler);

    /**
     * Same path and methodType as orderExtraDelete; only the body type differs.
     */
    @RpcApi(value = "/yb-api/order/batch", methodType = 768, isHttps = true)
        // 删除订单
    void deleteOrderList(@RpcBody OrdersParam command, RpcServiceCallbackAdapter<String> handler);

}
