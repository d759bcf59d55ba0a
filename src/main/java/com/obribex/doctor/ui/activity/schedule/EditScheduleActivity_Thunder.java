/*
 * Gives the activity its booking service client on bind; unbind releases the object's binding in
 * RpcClientImpl and clears the field.
 */
package com.obribex.doctor.ui.activity.schedule;

import com.obribex.commons.api.BookingServiceApi_Rpc;

import thunder.RpcBind;
import thunder.network.impl.RpcClientImpl;

public final class EditScheduleActivity_Thunder<T extends EditScheduleActivity> implements RpcBind<T> {
    @Override public void bind(final T object ) {
        object.mBookingServiceApi = new BookingServiceApi_Rpc(object);
    }

    @Override public void unbind(T object) {
        RpcClientImpl.unBind(object);
        object.mBookingServiceApi = null;
    }
}
