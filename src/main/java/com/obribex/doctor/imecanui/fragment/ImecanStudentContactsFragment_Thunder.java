/*
 * Attaches a DoctorTeamApi_Rpc built for the student contacts fragment to its doctorApi field, and
 * on unbind releases the host from RpcClientImpl and clears the field.
 */
package com.obribex.doctor.imecanui.fragment;

import com.obribex.doctor.api.DoctorTeamApi_Rpc;

import thunder.RpcBind;
import thunder.network.impl.RpcClientImpl;

public final class ImecanStudentContactsFragment_Thunder<T extends ImecanStudentContactsFragment> implements RpcBind<T> {

    @Override
    public void bind(T host) {
        host.doctorApi = new DoctorTeamApi_Rpc(host);
    }

    @Override
    public void unbind(T host) {
        RpcClientImpl.unBind(host);
        host.doctorApi = null;
    }
}
