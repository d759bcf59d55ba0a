/*
 * A singleton built from the application context holds one Wi-Fi lock, or none when the Wi-Fi
 * service is missing. lockWifi and releaseLock each check isHeld first, so repeated calls of
 * either are harmless.
 */
package com.obribex.commons.manager;

import android.content.Context;
import android.net.wifi.WifiManager;

/**
 * Keeps Wi-Fi awake while a voice is recorded (lockWifi) until releaseLock.
 */
public class EBNetManager {

    private static EBNetManager instance;

    private WifiManager.WifiLock wifiLock;

    private EBNetManager(Context context) {
        WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        if (wifiManager != null) {
            wifiLock = wifiManager.createWifiLock(WifiManager.WIFI_MODE_FULL, "EBNetManager");
            // With reference counting off, a single release undoes any number of acquires.
            wifiLock.setReferenceCounted(false);
        }
    }

    public static synchronized EBNetManager getInstance(Context context) {
        if (instance == null) {
            instance = new EBNetManager(context);
        }
        return instance;
    }

    public void lockWifi() {
        if (wifiLock != null && !wifiLock.isHeld()) {
            wifiLock.acquire();
        }
    }

    public void releaseLock() {
        if (wifiLock != null && wifiLock.isHeld()) {
            wifiLock.release();
        }
    }
}
