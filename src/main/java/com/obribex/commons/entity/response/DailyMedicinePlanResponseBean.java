/*
 * A medicine plan entry with frequency, notice flag and a list of planned doses.
 */
package com.obribex.commons.entity.response;

import java.util.List;

public class DailyMedicinePlanResponseBean {

    public String medicineId;
    public String medicineFrequency;
    public String medicineName;
    public Boolean noticeFlag;
    public List<MedicinePlanPutBean> medicineList;

    public static class MedicinePlanPutBean {

        public String planId;
        public Integer type;
        public String medicineName;
        /**
         * Dose amount as a nullable Float, so fractional amounts fit; the unit travels separately
         * as text.
         */
        public Float medicineNum;
        public String medicineUnit;
        public String medicineTokenTime;

    }
}
