/*
 * A doctor's asthma service offer: the current package id, an intro URL, a service status, and
 * services each with priced details.
 */
package com.obribex.commons.entity.response;

import java.io.Serializable;
import java.util.ArrayList;

public class DoctorAsthmaServiceInfo {
    public String currentOpenAsthmaPackageId;
    public ArrayList<InfoBean> infos;
    public String introduceUrl;//服务详情 URL
    public Integer provideServiceStatus;//当前医生是否开通有哮喘服务

    public static class InfoBean {
        public String asthmaServiceId;
        public String asthmaServiceName;
        public ArrayList<DetailInfoBean> detailInfos;
        public Integer provideServiceStatus;

        /**
         * Priced detail lines use nullable Doubles for price, discount and discounted price; only
         * this innermost type is Serializable.
         */
        public static class DetailInfoBean implements Serializable{
            public Double discount;
            public Double discountServicePrice;
            public String serviceDescription;
            public String serviceName;
            public Double servicePrice;
        }
    }
}
