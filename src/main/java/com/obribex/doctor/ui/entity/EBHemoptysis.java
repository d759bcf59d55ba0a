/*
 * A mutable record of hemoptysis (coughing up blood) details, with five free-text fields covering
 * amount, color, timing, accompanying symptoms and personal history. All five are null until set,
 * and none are checked.
 */
package com.obribex.doctor.ui.entity;

public class EBHemoptysis {
	/**
	 * The volume is kept as a String, so no unit or numeric range is enforced.
	 */
	private String bloodVolume;
	private String colorStatus;
	/**
	 * The accessors are built from this exact spelling, so the bean property is named
	 * emoptysisTime.
	 */
	private String emoptysisTime;
	private String incidentalSymptom;
	private String personalHistory;

	public String getColorStatus() {
		return colorStatus;
	}

	public void setColorStatus(String colorStatus) {
		this.colorStatus = colorStatus;
	}

	public String getBloodVolume() {
		return bloodVolume;
	}

	public void setBloodVolume(String bloodVolume) {
		this.bloodVolume = bloodVolume;
	}

	public String getEmoptysisTime() {
		return emoptysisTime;
	}

	public void setEmoptysisTime(String emoptysisTime) {
		this.emoptysisTime = emoptysisTime;
	}

	public String getIncidentalSymptom() {
		return incidentalSymptom;
	}

	public void setIncidentalSymptom(String incidentalSymptom) {
		this.incidentalSymptom = incidentalSymptom;
	}

	public String getPersonalHistory() {
		return personalHistory;
	}

	public void setPersonalHistory(String personalHistory) {
		this.personalHistory = personalHistory;
	}

}
