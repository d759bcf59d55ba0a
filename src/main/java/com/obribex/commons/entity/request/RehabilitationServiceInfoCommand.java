/*
 * Requests rehabilitation service info for one application type.
 */
package com.obribex.commons.entity.request;

public class RehabilitationServiceInfoCommand {

    public int applicationType;

    public RehabilitationServiceInfoCommand(int applicationType){
        this.applicationType = applicationType;
    }
}
