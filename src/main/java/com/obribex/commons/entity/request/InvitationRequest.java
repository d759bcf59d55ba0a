/*
 * Invites a doctor into a session; the constructor takes the doctor ID first.
 */
package com.obribex.commons.entity.request;

public class InvitationRequest {
    public String sessionId;

    public String doctorId;

    public InvitationRequest(String doctorId, String sessionId) {
        this.doctorId = doctorId;
        this.sessionId = sessionId;
    }
}
