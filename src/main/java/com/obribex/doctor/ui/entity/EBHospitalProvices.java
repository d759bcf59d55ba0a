/*
 * Wraps a list of EBHospitalProvice groups, each holding one province and city with its hospitals.
 */
package com.obribex.doctor.ui.entity;

import java.util.List;

public class EBHospitalProvices {
	/**
	 * Package-private field, so code in the same package can also read and write it without going
	 * through the accessors.
	 */
	List<EBHospitalProvice> hospitalListDTO;

	public List<EBHospitalProvice> getHospitalListDTO() {
		return hospitalListDTO;
	}

	public void setHospitalListDTO(List<EBHospitalProvice> hospitalListDTO) {
		this.hospitalListDTO = hospitalListDTO;
	}
}
