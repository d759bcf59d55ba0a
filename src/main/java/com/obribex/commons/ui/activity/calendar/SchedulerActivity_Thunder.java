/*
 * Wires the activity's @RpcService field: bind assigns a BookingServiceApi_Rpc built for the
 * activity, and unbind detaches the activity from RpcClientImpl before clearing the field.
 */
package com.obribex.commons.ui.activity.calendar;

import com.obribex.commons.api.BookingServiceApi_Rpc;

import thunder.RpcBind;
import thunder.network.impl.RpcClientImpl;

public final class SchedulerActivity_Thunder<T extends SchedulerActivity> implements RpcBind<T> {
    @Override
    public void bind(T obj) {
        obj.mBookingServiceApi = new BookingServiceApi_Rpc(obj);
    }

    @Override
    public void unbind(T obj) {
        RpcClientImpl.unBind(obj);
        obj.mBookingServiceApi = null;
    }
}
