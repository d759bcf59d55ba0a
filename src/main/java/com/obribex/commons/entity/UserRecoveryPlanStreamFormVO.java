/*
 * Wraps a single recovery health plan record ID.
 */
package com.obribex.commons.entity;

public class UserRecoveryPlanStreamFormVO {
    /** 恢复健康计划流水ID */
    public String recoveryPlanStreamFormId;
}
