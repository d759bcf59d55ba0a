/*
 * Reacts to connectivity broadcasts by reading the Wi-Fi and mobile network states from the system
 * connectivity service, and reports a loss to the listener given at construction. Nothing is
 * reported while Wi-Fi is connected. Otherwise the listener gets WIFI_DISCONNECTED if mobile data
 * is still connected, and NET_DISCONNECTED if it is not.
 */
package com.obribex.commons.module.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * <p>网络状态 <p>
 *
 */
public class NetworkStateReceiver extends BroadcastReceiver {

    public static final int WIFI_DISCONNECTED = 1, NET_DISCONNECTED = 2;
    private NetworkListener mNetworkListener;

    public NetworkStateReceiver(NetworkListener listener) {
        this.mNetworkListener = listener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo wifiInfo = manager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        NetworkInfo gprsInfo = manager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        // A null NetworkInfo, as for a network type the device lacks, counts as DISCONNECTED, so
        // the checks below never dereference null.
        NetworkInfo.State wifi = wifiInfo != null ? wifiInfo.getState() : NetworkInfo.State.DISCONNECTED;
        NetworkInfo.State gprs = gprsInfo != null ? gprsInfo.getState() : NetworkInfo.State.DISCONNECTED;
        // WIFI未连接时：GPRS仍连接则通知WIFI断开，否则通知网络断开
        if (mNetworkListener != null) {
            if (wifi != NetworkInfo.State.CONNECTED) {
                mNetworkListener.onChanged( gprs == NetworkInfo.State.CONNECTED ? WIFI_DISCONNECTED : NET_DISCONNECTED);
            }
        }
    }

    public interface NetworkListener {
        void onChanged(int state);
    }
}
