/*
 * Inquiry record with creation time, form ids, form status, remaining time and count, a list of
 * PushMsg details, backup and subsequent strings and a notice status. Most fields are
 * package-private behind getter and setter pairs. The inquiry count, price, service count and the
 * two friends circle statuses are public fields with no accessors.
 */
package com.obribex.commons.entity;

import java.util.List;

public class InquiryRecordDTO {
		/**
		 * Package-private fields can also be read and written directly by other classes in this
		 * package, skipping the setters.
		 */
		String createTime;
		String inquiryStreamFormId;
		int formStatus;
		int surplusTime;
	/**
	 * The getter returns this list itself, so a caller that changes it changes the record.
	 */
	List<PushMsg> recordDetailList;
		int surplusTimes;//当用户是非图文关注用户时
		String backup;
		String subsequent;
		String recoveryPlanStreamFormId;
		/**
		 * noticeStatus is private, unlike its neighbours, so only its accessors reach it.
		 */
		private int noticeStatus;
		public List<PushMsg> getRecordDetailList() {
			return recordDetailList;
		}
		public void setRecordDetailList(List<PushMsg> recordDetailList) {
			this.recordDetailList = recordDetailList;
		}
		public String getSubsequent() {
			return subsequent;
		}
		public void setSubsequent(String subsequent) {
			this.subsequent = subsequent;
		}
		public int getNoticeStatus() {
			return noticeStatus;
		}
		public void setNoticeStatus(int noticeStatus) {
			this.noticeStatus = noticeStatus;
		}
		public int getSurplusTimes() {
			return surplusTimes;
		}
		public void setSurplusTimes(int surplusTimes) {
			this.surplusTimes = surplusTimes;
		}
		public String getCreateTime() {
			return createTime;
		}
		public void setCreateTime(String createTime) {
			this.createTime = createTime;
		}
		public int getFormStatus() {
			return formStatus;
		}
		public void setFormStatus(int formStatus) {
			this.formStatus = formStatus;
		}
		public String getInquiryStreamFormId() {
			return inquiryStreamFormId;
		}
		public void setInquiryStreamFormId(String inquiryStreamFormId) {
			this.inquiryStreamFormId = inquiryStreamFormId;
		}
		public int getSurplusTime() {
			return surplusTime;
		}
		public void setSurplusTime(int surplusTime) {
			this.surplusTime = surplusTime;
		}
		public String getBackup() {
			return backup;
		}
		public void setBackup(String backup) {
			this.backup = backup;
		}
        /**
         * These counts and the price are public with no accessors; read and write them directly.
         */
        public int inquiryRemainNum;
        public float inquiryPrice;
        public int serviceNum;
		public String getRecoveryPlanStreamFormId() {
			return recoveryPlanStreamFormId;
		}
		public void setRecoveryPlanStreamFormId(String recoveryPlanStreamFormId) {
			this.recoveryPlanStreamFormId = recoveryPlanStreamFormId;
		}

	public int friendsCircleDoingStatus;
	public int friendsCircleServiceOpenStatus;
}
