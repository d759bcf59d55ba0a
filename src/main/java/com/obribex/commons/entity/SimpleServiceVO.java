/*
 * Summary of a service package: class, name, supplier type, description URL, lowest price, icon
 * and period, with a toString that prints them all.
 */
package com.obribex.commons.entity;

public class SimpleServiceVO {
    public int serviceClass;
    public String servicePackageName;
    /**
     * 1,聊天服务 2,电话服务  3,小密书 4,会诊
     */
    public int supplierType;
    public String serviceDescUrl;
    public float minPrice;
    public String serviceIconUrl;

    /**
     * 服务的有效时间
     */
    public String servicePeriod;


    @Override
    public String toString() {
        // Prints serviceIconUrl right after serviceClass, not in field order.
        return "SimpleServiceVO{" +
                "serviceClass=" + serviceClass +
                ", serviceIconUrl='" + serviceIconUrl + '\'' +
                ", servicePackageName='" + servicePackageName + '\'' +
                ", supplierType=" + supplierType +
                ", serviceDescUrl='" + serviceDescUrl + '\'' +
                ", minPrice=" + minPrice +

                ", servicePeriod='" + servicePeriod + '\'' +

                '}';
    }
}
