/*
 * Pairs a doctor ID with an approval label ID, both set by the constructor.
 */
package com.obribex.commons.entity.request;

public class ApproveRequest {

    public String approveLabelId;

    public String doctorId;

    public ApproveRequest(String doctorId,String apprpveLabelId){
        this.doctorId = doctorId;
        this.approveLabelId=apprpveLabelId;
    }
}
