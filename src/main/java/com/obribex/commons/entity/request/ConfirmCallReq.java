/*
 * Confirms the call time for a telephone consultation record; the constructor sets both values.
 */
package com.obribex.commons.entity.request;

public class ConfirmCallReq {

    public String callTime;

    public String telephoneConsultStreamFormId;

    public ConfirmCallReq(String callTime,String telephoneConsultStreamFormId){
        this.callTime = callTime;
        this.telephoneConsultStreamFormId = telephoneConsultStreamFormId;
    }

}
