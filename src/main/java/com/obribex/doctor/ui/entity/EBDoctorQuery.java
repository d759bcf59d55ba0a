/*
 * Pairs one EBDoctor with a hospitalVersion string in a mutable holder. Both start null until set.
 */
package com.obribex.doctor.ui.entity;

public class EBDoctorQuery {
	private EBDoctor doctorDTO;
	/**
	 * Kept as a String, unlike the int in EBHospitalVersion, so converting between the two is left
	 * to callers.
	 */
	private String hospitalVersion;

	public EBDoctor getDoctorDTO() {
		return doctorDTO;
	}

	public void setDoctorDTO(EBDoctor doctorDTO) {
		this.doctorDTO = doctorDTO;
	}

	public String getHospitalVersion() {
		return hospitalVersion;
	}

	public void setHospitalVersion(String hospitalVersion) {
		this.hospitalVersion = hospitalVersion;
	}

}
