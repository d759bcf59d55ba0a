/*
 * Submits a day's asthma symptoms: daytime and night option lists, bowel and diet answers, and the
 * plan, daily data and user action IDs.
 */
package com.obribex.commons.entity.request;

import java.util.List;

public class AsthmaSymptomRequestBean {

    /** 例：["", "", "", "", "", ""] 晚上发作的症状原因选项集合 */
    public List<String> nightOptionList;

    /** true 无大便，false有大便 */
    public String defecateOption;

    /**
     * 0
     * 吃的很合理
     * 1
     * 吃的不合理
     */
    public String digestionOption;

    public List<String> dayTimeOptionList;

    /** 恢复健康计划档案id */
    public String recoveryPlanStreamFormId;

    public String asthmaPlanDailyDataId;

    public String userActionId;
}
