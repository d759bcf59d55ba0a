/*
 * Flattens record groups, one per date, into a single display list. Each non-empty group adds a
 * date header wrapper followed by one wrapper per measurement, in the source order.
 */
package com.obribex.commons.util;

import com.obribex.commons.entity.PefMeasureDataBean;
import com.obribex.commons.entity.PefMeasureDataBeanWrapper;
import com.obribex.commons.entity.response.PefRecordsResponseBean;

import java.util.ArrayList;
import java.util.List;

public class PefRecordsTransUtil {
  public static List<PefMeasureDataBeanWrapper> transRecordsToDataBean(List<PefRecordsResponseBean> recordsResponseBeans){
    // A null input returns null, while an empty list returns an empty list.
    if(recordsResponseBeans == null) return null;
    List<PefMeasureDataBeanWrapper> wrappers = new ArrayList<>();
    for(PefRecordsResponseBean bean : recordsResponseBeans){
      // A date whose measurement list is null or empty contributes nothing, not even a header.
      if(bean.pefMeasureDataVOList != null && bean.pefMeasureDataVOList.size() > 0){
        wrappers.add(new PefMeasureDataBeanWrapper(bean.date));
        for(PefMeasureDataBean dataBean : bean.pefMeasureDataVOList){
          wrappers.add(new PefMeasureDataBeanWrapper(dataBean));

        }
      }
    }
    return wrappers;
  }
}
