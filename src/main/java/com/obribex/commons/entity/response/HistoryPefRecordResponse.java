/*
 * Holds one page of PEF history grouped by date. pefDailyVariationRate is a boxed Float and can be
 * null for a day.
 */
package com.obribex.commons.entity.response;

import com.obribex.commons.entity.PefMeasureDataBean;

import java.util.List;

public class HistoryPefRecordResponse {

    public boolean hasMore;
    public List<PefRecordsVOsBean> pefRecordsVOs;

    public static class PefRecordsVOsBean {
        public String date;
        public Float pefDailyVariationRate;
        public List<PefMeasureDataBean> pefMeasureDataVOList;

    }
}
