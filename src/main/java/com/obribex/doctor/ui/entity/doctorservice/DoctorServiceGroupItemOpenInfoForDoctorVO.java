package com.obribex.doctor.ui.entity.doctorservice;

import java.io.Serializable;
import java.util.List;

/**
 * 服务详情，仅在组服务中使用，请为集团通用签约服务详情实体
 */
public class DoctorServiceGroupItemOpenInfoForDoctorVO implements Serializable {

    //审核状态
    public int audit;

    /**
     * Prices here are ints, while the base entry uses Double and the price options use double.
     * cutType below is a boxed Integer and may be null.
     */
    public int minPrice;

    public int price;

    //价格修改策略  0-新价格预览  1-修改原价格
    public int priceModifyStrategy;

    //组服务类别
    public int serviceClass;

    //服务详情服务内容，仅在组服务详情中使用，请为集团通用组服务详情服务内容实体
    public List<DoctorServiceGroupItemDetailInfoForDoctorVO> detailInfos;

    //周期单价列表
    public List<DoctorServiceGroupItemPriceOptionForDoctorVO> priceOptions;

    //服务介绍
    public String serviceIntroduce;

    //服务周期（例如：/年）
    public String servicePeriod;

    //服务光头状态 1待开通 2已开通 3更新开通 4下线 5首次开通
    public int serviceOpenStatus;

    //套餐名称
    public String servicePackageName;

    //服务详情URL
    public String serviceDescUrl;

    //服务协议URL
    public String serviceTermUrl;

    /**
     * 切价类型 1-立减 2-折扣(85折传8.5)
     */
    public Integer cutType;

    /**
     * 切价金额
     */
    public float cutValue;
}
