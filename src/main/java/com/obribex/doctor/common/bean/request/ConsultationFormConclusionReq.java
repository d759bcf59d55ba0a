/*
 * Request carrying a consultation's identifier and its summarised conclusion text.
 */
package com.obribex.doctor.common.bean.request;

public class ConsultationFormConclusionReq {
	/** 会诊编号  */
	public String consultationId;
	 /** 汇总，若申请单结论要从表单中提取 */
	public String wordConclusion;
}
