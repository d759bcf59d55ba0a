package com.baidu.location;

/**
 * A stand-in for Baidu location's BDLocation: the city of a fix of Android's own location service
 * (see LocationClient; null when there is none).
 */
public class BDLocation {
    private final String city;

    BDLocation(String city) {
        this.city = city;
    }

    public String getCity() {
        return city;
    }
}
