/*
 * Purchase data for the asthma service: prices, the current service window, and the discount
 * categories on offer.
 */
package com.obribex.commons.entity.response;

import java.util.List;

public class AsthmaPurchaseInfo {
    /**
     * This price is a nullable Float, while uaDoctorOpenAsthmaPrice below is a primitive int that
     * reads 0 when unset.
     */
    public Float appointDoctorOpenAsthmaPrice;
    public Boolean hasUnderwayAsthma;
    public List<ServiceCategoryVOsBean> serviceCategoryVOs;
    public String uaDoctorId;
    public String uaDoctorName;
    public int uaDoctorOpenAsthmaPrice;
    public boolean uaDoctorOpenAsthma;
    public String uaEndTime;
    public String uaStartTime;

    public static class ServiceCategoryVOsBean {

        public String cycleId;
        public Integer cycleNumber;
        public Float discount;
    }
}
