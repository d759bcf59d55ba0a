/*
 * Collects fixed Chinese label strings for symptom details, such as duration, cough frequency,
 * sputum, nasal discharge, fever, breathing and vomiting, plus two methods implementers supply:
 * childrenOptions returns a string-to-string map and getHeaderTitle returns a heading.
 */
package com.obribex.doctor.ui.listener;

import java.util.Map;

public interface ChildrenOptionInterface {
  /**
   * As interface fields these are implicitly static and final, so every implementer shares one set
   * of values.
   */
  public String DURATION_TIME="持续时间";
  public String COUGH_FREQUENCY="咳嗽频率";//咳嗽频率
  public String COMPANY_SYM="伴随症状";//伴随症状
  public String SPUTUM="痰液特点";//痰液特点
  public String NOSE_CHARACTER="鼻涕性状";//鼻涕性状
  public String NOSE_COLOR="鼻涕颜色";//鼻涕颜色
  public String BREAKUP_CHARACTER="咳嗽发作特点";//咳嗽发作特点
  public String IS_SPUMTUM="有无伴随咳痰";//有无伴随咳痰

  public String FIRST_FEVER_TIME="首次发热时间";//首次发热时间
  public String NOW_TEMPERATURE="目前体温";//目前体温
  public String FEVER_CHARACTER="发热特点";//发热特点

  public String IS_WHEEZES="有无伴随喘鸣";
  public String IS_SHORTNESS="有无伴随气促";
  public String FIRST_BREAKUP_TIME="首次发作时间";//首次发作时间
  public String DYSPNEA_DURATION_TIME="呼吸困难持续时间";//呼吸困难持续时间

  public String REASON="诱因";

  public String FIRST_VOMIT_TIME="首次呕吐时间";//首次呕吐时间
  public String VOMIT_COLOR="呕吐物颜色";//呕吐物颜色

  //备注说明
  public String BACKUP_DESCRIP="备注说明";

  //确诊时间
  public String FIRST_DIAGNOSE_TIME=" 首次确诊时间";

  public Map<String,String> childrenOptions();

  public String getHeaderTitle();

}
