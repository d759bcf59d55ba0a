/*
 * Adds two headers to every outgoing RPC request before it runs: the app version name and a device
 * identifier. A request with no info or no header map gets no headers.
 */
package com.obribex.doctor.api.interceptor;

import com.obribex.commons.manager.ConfigManager;
import com.obribex.doctor.EBApplication;

import java.util.Map;

import thunder.network.RpcRequestInterceptor;
import thunder.network.impl.RequestInfo;

public class DeviceInfoInterceptor implements RpcRequestInterceptor {
    @Override
    public boolean onPreExecute(RequestInfo info) {
        if (info != null&&info.heads!=null) {
            Map<String, String> heads = info.heads;
            heads.put("version", ConfigManager.getVersionName(EBApplication.getInstance()));
            heads.put("kidfv", ConfigManager.getDeviceId(EBApplication.getInstance()));
        }
        // Returns true on both paths, so missing headers never change the result.
        return true;
    }

    @Override
    public void onPostExecute() {

    }
}
