package com.obribex.doctor.ui.entity.doctorservice;

public class ModifyDoctorServiceCommand{

    /**
     * 服务类别分类价格选项Id;组服务报价时传入
     * 基础服务修改价格需要传入
     */
    public String serviceCategoryPriceOptionId;

    /**
     * Kept as a String, like the base entry, not the Double in DoctorOpenServiceForDoctorVO.
     */
    public String friendsCircleDiscount;

    public int serviceClass;

    /**
     * A primitive double, so it defaults to 0 when never set.
     */
    public double price;

    //  order/apply apply type,1-new apply,2 - renew apply ,3- update
    public int applyType;

    public String doctorTeamId;
}
