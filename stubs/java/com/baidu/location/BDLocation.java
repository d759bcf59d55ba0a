package com.baidu.location;

/**
 * A stand-in for Baidu location's BDLocation: the city name that Android's Geocoder gives for a
 * fix of Android's own location service (null when it gives none).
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
