/*
 * Request body for one consultation's details.
 */
package com.obribex.doctor.common.bean.request;

public class ConsultationDetailReq {
	/** 会诊编号 */
	public String consultationId;
	/** 是否获取当前会诊最新数据(true:所有数据;false:lastModifyTime后的数据) */
	public boolean all;
	/**
	 * A boxed Long, so it may be left null.
	 */
	public Long lastModifyTime;
}
