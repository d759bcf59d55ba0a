/*
 * Pairs a province name with a city name, both plain strings. The class does not check that the
 * city lies in the province. It is Serializable, so the choice can be passed whole.
 */
package com.obribex.doctor.ui.entity;

import java.io.Serializable;

/**
 * A province (and a city of it) to choose.
 */
public class EBProvince implements Serializable {
    private String proviceName;
    private String cityName;

    public String getProviceName() {
        return proviceName;
    }

    public void setProviceName(String proviceName) {
        this.proviceName = proviceName;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }
}
