/*
 * Health profile input: boxed height and weight that may be null, plus marital, procreation,
 * family history, allergy, habit and surgery fields, each choice paired with a free-text Remark.
 */
package com.obribex.commons.entity;

public class HealthInfoCommand{

	public Float height;
	public Float weight;
	public String maritalStatus;
	public String procreationStatus;
	public String familyMedicalHistory;
	public String familyMedicalHistoryRemark;
	public String drugAllergy;
	public String drugAllergyRemark;
	public String foodOrContactAllergy;
	public String foodOrContactAllergyRemark;
	public String livingHabits;
	public String livingHabitsRemark;
	public String surgeryOrTrauma;
	public String surgeryOrTraumaRemark;

}
