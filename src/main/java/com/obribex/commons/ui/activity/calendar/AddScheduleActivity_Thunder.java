/*
 * Supplies the activity's RPC client. bind puts a new BookingServiceApi_Rpc on mBookingServiceApi,
 * and unbind calls RpcClientImpl.unBind for the activity and then sets the field to null.
 */
package com.obribex.commons.ui.activity.calendar;

import com.obribex.commons.api.BookingServiceApi_Rpc;

import thunder.RpcBind;
import thunder.network.impl.RpcClientImpl;

public final class AddScheduleActivity_Thunder<T extends AddScheduleActivity> implements RpcBind<T> {
    @Override
    public void bind(T t) {
        (t).mBookingServiceApi = new BookingServiceApi_Rpc(t);
    }

    @Override
    public void unbind(T t) {
        RpcClientImpl.unBind(t);
        (t).mBookingServiceApi = null;
    }

}
