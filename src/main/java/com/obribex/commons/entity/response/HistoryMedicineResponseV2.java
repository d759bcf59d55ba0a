/*
 * Holds one page of medicine history grouped by token time. hasMore tells whether another page
 * follows.
 */
package com.obribex.commons.entity.response;

import com.obribex.commons.entity.MedicineBean;

import java.util.List;

public class HistoryMedicineResponseV2 {
 public boolean hasMore;
 public List<DailyTokenPlanVOsBean> dailyTokenPlanVOs;


 public static class DailyTokenPlanVOsBean {
  public String medicineTokenTime;
  public List<MedicineBean> medicineList;

 }
}
