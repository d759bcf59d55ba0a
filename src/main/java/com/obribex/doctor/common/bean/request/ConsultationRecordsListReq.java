/*
 * Paging request for consultation records; both values are held as strings.
 */
package com.obribex.doctor.common.bean.request;

public class ConsultationRecordsListReq {
	/** 页数 */
	public String pageNo;
	/** 每页条数 */
	public String pageSize;
}
