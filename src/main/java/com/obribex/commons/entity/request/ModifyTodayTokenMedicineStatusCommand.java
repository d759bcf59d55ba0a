/*
 * Marks whether today's dose for a plan was taken.
 */
package com.obribex.commons.entity.request;

public class ModifyTodayTokenMedicineStatusCommand {

    public Boolean token;

    public String planId;

    public String recoveryPlanStreamFormId;
}
