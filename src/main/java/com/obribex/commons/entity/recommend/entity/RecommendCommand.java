/*
 * Reports the outcome of a doctor recommendation: the record ID, doctor name, date and address for
 * direct bookings, a success flag and an optional reason.
 */
package com.obribex.commons.entity.recommend.entity;

public class RecommendCommand {
    public String recommendDoctorStreamFormId;

    public String recommendDoctorName;

    // -- 推荐成功，类型为直约，返回专家的日期和地址,其他为空
    public String doctorAppointmentDate;

    public String appointmentAddress;

    //0推荐失败，1推荐成功
    public int recommendSuccess;

    // -- 有推荐理由时有值，否则为null
    public String backup;
}
