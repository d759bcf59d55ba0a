/*
 * Device manufacturer, model and integer SDK version as plain public fields.
 */
package com.obribex.commons.entity;

public class DeviceInfo {
    public String manufacturer;
    public String model;
    public int sdkVersion;
}
