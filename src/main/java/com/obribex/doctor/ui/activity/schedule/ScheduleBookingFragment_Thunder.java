/*
 * Installs and removes the fragment's RPC client: bind gives mBookingServiceApi a
 * BookingServiceApi_Rpc tied to the fragment, and unbind detaches the fragment from RpcClientImpl
 * and clears the field.
 */
package com.obribex.doctor.ui.activity.schedule;

import com.obribex.commons.api.BookingServiceApi_Rpc;

import thunder.RpcBind;
import thunder.network.impl.RpcClientImpl;

public final class ScheduleBookingFragment_Thunder<T extends ScheduleBookingFragment>
        implements RpcBind<T> {

  @Override public void bind(final T fragment) {
    fragment.mBookingServiceApi = new BookingServiceApi_Rpc(fragment);
  }

  @Override public void unbind(final T fragment) {
    RpcClientImpl.unBind(fragment);
    fragment.mBookingServiceApi = null;
  }
}
