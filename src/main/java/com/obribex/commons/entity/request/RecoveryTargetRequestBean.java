/*
 * Sets the sport and breathing exercise targets for a recovery plan.
 */
package com.obribex.commons.entity.request;

public class RecoveryTargetRequestBean {
    public String healthTargetId;

    public String recoveryPlanStreamFormId;

    public String sportTarget;

    public String breathExerciseTarget;
}
