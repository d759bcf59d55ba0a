/*
 * Wires up the activity's booking RPC client. bind creates a BookingServiceApi_Rpc tied to the
 * activity, and unbind releases that registration and nulls the field.
 */
package com.obribex.doctor.ui.activity.schedule;

import com.obribex.commons.api.BookingServiceApi_Rpc;

import thunder.RpcBind;
import thunder.network.impl.RpcClientImpl;

public final class DoctorScheduleActivity_Thunder<T extends DoctorScheduleActivity> implements RpcBind<T>{

  @Override
  public void bind(T activity) {
    activity.mBookingServiceApi = new BookingServiceApi_Rpc(activity);
  }

  @Override
  public void unbind(T activity) {
    RpcClientImpl.unBind(activity);
    activity.mBookingServiceApi = null;
  }
}
