/*
 * Serializable name and number pair for one service within a group service's details.
 */
package com.obribex.doctor.ui.entity.doctorservice;

import java.io.Serializable;

/**
 * 服务详情服务内容，仅在组服务详情中使用，请为集团通用组服务详情服务内容实体
 */
public class DoctorServiceGroupItemDetailInfoForDoctorVO implements Serializable {

    public String serviceName;
    public String serviceNum;
}
