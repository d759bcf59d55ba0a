/*
 * A mutable record of fever details, with ten free-text fields covering timing, character,
 * temperature and symptoms by body system. Nothing is parsed or validated, and every field stays
 * null until set.
 */
package com.obribex.doctor.ui.entity;

public class EBFever {
	private String breathSymptom;
	private String digestiveSymptom;
	private String feverCharacter;
	/**
	 * Timing kept as a String, so no unit or date format is enforced here.
	 */
	private String feverTime;
	private String incidentalSymptom;
	/**
	 * The spelling nerviouseSymptom is what the accessors are built from, so the bean property
	 * carries this exact name. Renaming the field or its accessors changes the key that any
	 * name-based mapping uses.
	 */
	private String nerviouseSymptom;
	private String reason;
	private String rheumatologySymptom;
	/**
	 * Temperature is text, not a number, so no range or unit is checked. Any caller that compares
	 * it must parse it and handle values that are not numbers.
	 */
	private String temperature;
	private String urinarySymptom;

	public String getFeverTime() {
		return feverTime;
	}

	public void setFeverTime(String feverTime) {
		this.feverTime = feverTime;
	}

	public String getBreathSymptom() {
		return breathSymptom;
	}

	public void setBreathSymptom(String breathSymptom) {
		this.breathSymptom = breathSymptom;
	}

	public String getDigestiveSymptom() {
		return digestiveSymptom;
	}

	public void setDigestiveSymptom(String digestiveSymptom) {
		this.digestiveSymptom = digestiveSymptom;
	}

	public String getFeverCharacter() {
		return feverCharacter;
	}

	public void setFeverCharacter(String feverCharacter) {
		this.feverCharacter = feverCharacter;
	}

	public String getIncidentalSymptom() {
		return incidentalSymptom;
	}

	public void setIncidentalSymptom(String incidentalSymptom) {
		this.incidentalSymptom = incidentalSymptom;
	}

	public String getNerviouseSymptom() {
		return nerviouseSymptom;
	}

	public void setNerviouseSymptom(String nerviouseSymptom) {
		this.nerviouseSymptom = nerviouseSymptom;
	}

	public String getReason() {
		return reason;
	}

	public void setReason(String reason) {
		this.reason = reason;
	}

	public String getRheumatologySymptom() {
		return rheumatologySymptom;
	}

	public void setRheumatologySymptom(String rheumatologySymptom) {
		this.rheumatologySymptom = rheumatologySymptom;
	}

	public String getTemperature() {
		return temperature;
	}

	public void setTemperature(String temperature) {
		this.temperature = temperature;
	}

	public String getUrinarySymptom() {
		return urinarySymptom;
	}

	public void setUrinarySymptom(String urinarySymptom) {
		this.urinarySymptom = urinarySymptom;
	}

}
