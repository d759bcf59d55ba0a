/*
 * Carries a follow-up stream form id and an int status. The status is 0 when never set, which
 * looks the same as an explicit 0.
 */
package com.obribex.doctor.ui.entity;

public class EBFollowupCreate {
	private String followUpStreamFormId;
	private int status;

	public String getFollowUpStreamFormId() {
		return followUpStreamFormId;
	}

	public void setFollowUpStreamFormId(String followUpStreamFormId) {
		this.followUpStreamFormId = followUpStreamFormId;
	}

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

}
