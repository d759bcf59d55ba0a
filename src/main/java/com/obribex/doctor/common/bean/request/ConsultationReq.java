/*
 * Consultation request naming the applicant doctor, the patient and the consulting doctor's id.
 */
package com.obribex.doctor.common.bean.request;

public class ConsultationReq {

	/** 申请人名称 */
	public String doctorName;
	/** 所需要会诊的病人名称 */
	public String userName;
	/** 会诊医生id */
	public String doctorId;
}
