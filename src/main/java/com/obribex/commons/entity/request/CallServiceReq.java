/*
 * Names the telephone consultation record that a call service request refers to.
 */
package com.obribex.commons.entity.request;

public class CallServiceReq {

    public String telephoneConsultStreamFormId;

    public CallServiceReq(String telephoneConsultStreamFormId){
        this.telephoneConsultStreamFormId = telephoneConsultStreamFormId;
    }
}
