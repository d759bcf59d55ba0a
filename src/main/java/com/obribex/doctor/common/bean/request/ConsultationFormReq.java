/*
 * Request carrying a consultation's identifier and its form content as text.
 */
package com.obribex.doctor.common.bean.request;

public class ConsultationFormReq {
	/** 会诊编号 */
	public String consultationId;
	/** 表单内容  */
	public String otherRequirement;
}
