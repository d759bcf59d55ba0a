/*
 * A follow-up plan's id and name with its stream form id, all three set by the one constructor.
 */
package com.obribex.commons.entity;

import java.io.Serializable;

/**
 * 随访处方实体
 */
public class RecoveryPlanBean  implements Serializable {
    /**
     * 随访处方Id
     */
    public String planId;
    /**
     * 随访处方名称
     */
    public String planName;
    public String recoveryPlanStreamFormId;

    public RecoveryPlanBean(String planId, String planName, String recoveryPlanStreamFormId) {
        this.planId = planId;
        this.planName = planName;
        this.recoveryPlanStreamFormId = recoveryPlanStreamFormId;
    }
}
