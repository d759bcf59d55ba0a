package com.obribex.doctor.ui.entity.doctorservice;

import java.io.Serializable;

/**
 * 周期单价列表对象
 */
public class DoctorServiceGroupItemPriceOptionForDoctorVO implements Serializable{

    //服务类别周期分类价格选项id
    public String serviceCategoryPriceOptionId;

    //优惠金额
    public double price;

    //选项是否被选中
    public boolean selected;

    /**
     * 切价类型 1-立减 2-折扣(85折传8.5)
     */
    public int cutType;

    /**
     * 切价金额
     */
    public float cutValue;

}
