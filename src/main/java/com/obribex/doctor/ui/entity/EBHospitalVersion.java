/*
 * Holds one int version, which is 0 until set.
 */
package com.obribex.doctor.ui.entity;

public class EBHospitalVersion {
	int version;

	public int getVersion() {
		return version;
	}

	public void setVersion(int version) {
		this.version = version;
	}

}
