/*
 * Groups readings by day: a date string and the PefMeasureDataBean list for it, as in the sample
 * JSON; either stays null if absent.
 */
package com.obribex.commons.entity.response;

import com.obribex.commons.entity.PefMeasureDataBean;

import java.util.List;

public class PefRecordsResponseBean {


    /**
     * date : 2016-3-9
     * pefMeasureDataVOList : [{"metfordInfoId":"93ca3a974051464d9b29d4208124d448","pef":340,"measureTime":"08:17"},{"metfordInfoId":"6770ed95c31143b6a2bd57ca9cf0d6c8","pef":341,"measureTime":"11:17"}]
     */

    public String date;
    public List<PefMeasureDataBean> pefMeasureDataVOList;
}
