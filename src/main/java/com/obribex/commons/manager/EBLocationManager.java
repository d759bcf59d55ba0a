/*
 * One process-wide instance wraps the system LocationManager. startLocation drops any pending
 * request, prefers the network provider over GPS, and asks for a single update on the main looper.
 * Only the latest request is kept in currentListener, which is what stopLocation cancels. The
 * caller's VLocationListener hears success, or hears failure when no provider is on, when the
 * provider turns off, or when a SecurityException is thrown.
 */
package com.obribex.commons.manager;

import android.annotation.SuppressLint;
import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;

import com.obribex.commons.datacache.SettingUtil;

/**
 * Finds the device's location once for a list that refreshes by location: it keeps the latitude
 * and longitude in the settings and tells the listener; with no location provider on (or no
 * permission) the listener hears a failure at once.
 */
public class EBLocationManager {

    private static EBLocationManager instance;

    private final LocationManager locationManager;
    private LocationListener currentListener;

    public interface VLocationListener {
        void onLocationSucess();

        void onLocationFailed();
    }

    private EBLocationManager(Context context) {
        // The application context is used so that the singleton does not keep the first caller's
        // activity alive.
        locationManager = (LocationManager) context.getApplicationContext().getSystemService(Context.LOCATION_SERVICE);
    }

    public static synchronized EBLocationManager getInstance(Context context) {
        if (instance == null) {
            // Only the context of the first call is used; later calls ignore their argument.
            instance = new EBLocationManager(context);
        }
        return instance;
    }

    @SuppressLint("MissingPermission")
    public void startLocation(final VLocationListener listener) {
        // Removing the earlier request first keeps two single updates from both reaching their
        // listeners.
        stopLocation();
        String provider = null;
        if (locationManager != null) {
            // The network provider is checked before GPS. If neither is enabled, provider stays
            // null and the caller hears a failure.
            if (locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
                provider = LocationManager.NETWORK_PROVIDER;
            } else if (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                provider = LocationManager.GPS_PROVIDER;
            }
        }
        if (provider == null) {
            listener.onLocationFailed();
            return;
        }
        currentListener = new LocationListener() {
            @Override
            public void onLocationChanged(Location location) {
                // The coordinates are stored before the listener is told, so the listener already
                // finds them in the settings.
                SettingUtil.setCityLat(location.getLatitude());
                SettingUtil.setCityLon(location.getLongitude());
                listener.onLocationSucess();
            }

            @Override
            public void onStatusChanged(String provider, int status, Bundle extras) {
            }

            @Override
            public void onProviderEnabled(String provider) {
            }

            @Override
            public void onProviderDisabled(String provider) {
                listener.onLocationFailed();
            }
        };
        try {
            // Passing the main looper delivers the callbacks on the main thread, whichever thread
            // called startLocation.
            locationManager.requestSingleUpdate(provider, currentListener, Looper.getMainLooper());
        } catch (SecurityException e) {
            // The field is cleared because the listener was never registered, so stopLocation has
            // nothing to remove.
            currentListener = null;
            listener.onLocationFailed();
        }
    }

    public void stopLocation() {
        if (currentListener != null && locationManager != null) {
            locationManager.removeUpdates(currentListener);
            // Nulling the field after removal makes a second stopLocation call do nothing.
            currentListener = null;
        }
    }
}
