package com.baidu.location;

/**
 * A stand-in for Baidu location's BDLocation: a place from Android's own location service and
 * the city name Android's Geocoder gives for it (null when it gives none).
 */
public class BDLocation {
    private final double latitude;
    private final double longitude;
    private final String city;

    BDLocation(double latitude, double longitude, String city) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.city = city;
    }

    public String getCity() {
        return city;
    }
}
