/*
 * Plain holder for a service's icon URL, name and count.
 */
package com.obribex.commons.entity.user;

public class ServiceDetailModel {
    public String iconUrl;
    public String serviceName;
    public int serviceNum;
}
