/*
 * IM message body promoting one doctor's service, with service class and doctor details.
 */
package com.obribex.commons.entity;

public class PromotionDoctorServiceMsgBody extends MsgBodyExt {

    public String doctorId;
    public String serviceName;
    public String doctorName;
    public String headUrl;
    public int serviceClass;
}
