package com.baidu.location;

/**
 * A stand-in for Baidu location's BDLocationListener: receives the fix LocationClient reports.
 */
public interface BDLocationListener {
    void onReceiveLocation(BDLocation location);
}
