/*
 * Groups a list of EBHospital objects under one province name and one city name. The class is
 * Serializable.
 */
package com.obribex.doctor.ui.entity;

import java.io.Serializable;
import java.util.List;

public class EBHospitalProvice implements Serializable {

	/**
	 * Writing an instance out only succeeds if the list and every EBHospital in it are
	 * serializable as well.
	 */
	private static final long serialVersionUID = 1L;
	private String province;
	private String city;
	private List<EBHospital> hospitalDTOList;

	public String getCity() {
		return city;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public List<EBHospital> getHospitalDTOList() {
		return hospitalDTOList;
	}

	public void setHospitalDTOList(List<EBHospital> hospitalDTOList) {
		this.hospitalDTOList = hospitalDTOList;
	}

	public String getProvince() {
		return province;
	}

	public void setProvince(String province) {
		this.province = province;
	}

}
