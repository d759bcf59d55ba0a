/*
 * A mutable record of dyspnea (breathing difficulty) details, with each answer stored as free
 * text. There is no validation, and all seven fields stay null until set.
 */
package com.obribex.doctor.ui.entity;

public class EBDyspnea {
	private String breathSymptom;
	private String cardiovascularSymptom;
	/**
	 * A duration kept as a String, so no unit or number format is enforced here.
	 */
	private String duringTime;
	private String incidentalSymptom;
	/**
	 * The property name here is nervousSymptom, while EBFever spells its matching field
	 * nerviouseSymptom. Code that maps both classes by property name must use each spelling as it
	 * stands.
	 */
	private String nervousSymptom;
	private String painCharacter;
	/**
	 * Free text like the other fields; an unset reason reads as null rather than an empty string.
	 */
	private String reason;

	public String getNervousSymptom() {
		return nervousSymptom;
	}

	public void setNervousSymptom(String nervousSymptom) {
		this.nervousSymptom = nervousSymptom;
	}

	public String getBreathSymptom() {
		return breathSymptom;
	}

	public void setBreathSymptom(String breathSymptom) {
		this.breathSymptom = breathSymptom;
	}

	public String getCardiovascularSymptom() {
		return cardiovascularSymptom;
	}

	public void setCardiovascularSymptom(String cardiovascularSymptom) {
		this.cardiovascularSymptom = cardiovascularSymptom;
	}

	public String getDuringTime() {
		return duringTime;
	}

	public void setDuringTime(String duringTime) {
		this.duringTime = duringTime;
	}

	public String getIncidentalSymptom() {
		return incidentalSymptom;
	}

	public void setIncidentalSymptom(String incidentalSymptom) {
		this.incidentalSymptom = incidentalSymptom;
	}

	public String getPainCharacter() {
		return painCharacter;
	}

	public void setPainCharacter(String painCharacter) {
		this.painCharacter = painCharacter;
	}

	public String getReason() {
		return reason;
	}

	public void setReason(String reason) {
		this.reason = reason;
	}

}
