/*
 * Removes the listed doctors from a session; the constructor stores the given list reference
 * directly.
 */
package com.obribex.commons.entity.request;

import java.util.List;

public class DeleteRequest {

    public List<String> doctorIds;

    public String sessionId;

    public DeleteRequest(List<String> doctorIds, String sessionId) {
        this.doctorIds = doctorIds;
        this.sessionId = sessionId;
    }
}
