package com.obribex.doctor.ui.entity.doctorservice;

import java.io.Serializable;
import java.util.List;

public class DoctorServiceGroupOpenInfoForDoctorVO implements Serializable {

    //服务类别组ID
    public String serviceCategoryGroupId;

    /**
     * Read serviceDescType first: serviceDesc is a URL when that is 0 and plain text when it is 1.
     */
    public String serviceDesc;

    //服务描述详情类型：0-url 1-text
    public int serviceDescType;

    //组名称
    public String serviceGroupName;

    //服务光头状态 1待开通 2已开通 3更新开通 4下线 5首次开通
    public int serviceOpenStatus;

    //立即开通URL
    public String serviceOpenUrl;

    /**
     * 最低价格
     */
    public Double minOpenPrice;

    public List<DoctorServiceGroupItemOpenInfoForDoctorVO> openInfos;
}
