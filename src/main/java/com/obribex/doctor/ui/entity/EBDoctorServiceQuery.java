/*
 * Holds two separate lists of EBDoctorService, one for discounts and one for services. Nothing
 * here relates or merges the two lists, and both start null.
 */
package com.obribex.doctor.ui.entity;

import com.obribex.commons.entity.EBDoctorService;

import java.util.List;

public class EBDoctorServiceQuery {
	private List<EBDoctorService> discountList;
	private List<EBDoctorService> doctorServices;

	/**
	 * Returns the stored list itself, so changes the caller makes to it show up in this object.
	 */
	public List<EBDoctorService> getDiscountList() {
		return discountList;
	}

	public void setDiscountList(List<EBDoctorService> discountList) {
		this.discountList = discountList;
	}

	public List<EBDoctorService> getDoctorServices() {
		return doctorServices;
	}

	public void setDoctorServices(List<EBDoctorService> doctorServices) {
		this.doctorServices = doctorServices;
	}

}
