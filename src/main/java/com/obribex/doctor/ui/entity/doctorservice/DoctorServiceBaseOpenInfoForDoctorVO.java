/*
 * Serializable price and status record for one base service, with URLs for its flow, terms and
 * opening page. It also holds a price cut, where cutType chooses a straight cut or a discount
 * written as 8.5 for 85 percent.
 */
package com.obribex.doctor.ui.entity.doctorservice;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Services cost details
 */
public class DoctorServiceBaseOpenInfoForDoctorVO implements Serializable {
  public int audit;
  public Double minPrice;
  public Double price;
  public int priceModifyStrategy;
  public int serviceClass;
  public String serviceFlowUrl;
  public String serviceIntroduce;
  public String serviceNum;

  /**
   * 服务光头状态 1待开通 2已开通 3更新开通 4下线 5首次开通
   */
  public int serviceOpenStatus;
  /**
   * Holds further records of this same type, so one entry can carry a list of them.
   */
  public ArrayList<DoctorServiceBaseOpenInfoForDoctorVO> doctorServiceBaseOpenInfoForDoctorList;

  /**
   * 套餐名称
   */
  public String servicePackageName;

  public String serviceTermUrl;
  /**
   * 立即开通的跳转连接
   */
  public String serviceOpenUrl;

  /**
   * 切价类型 1-立减 2-折扣(85折传8.5)
   */
  public int cutType;

  /**
   * 切价金额
   */
  public float cutValue;

  /**
   * 分享师友圈优惠金额
   */
  public String friendsCircleDiscount;

  @Override
  public String toString() {
    // Prints every field, including the nested list, whose own toString repeats this format for
    // each element; a null list prints as null.
    return "DoctorServiceBaseOpenInfoForDoctorVO{" +
        "audit=" + audit +
        ", minPrice=" + minPrice +
        ", price=" + price +
        ", priceModifyStrategy=" + priceModifyStrategy +
        ", serviceClass=" + serviceClass +
        ", serviceFlowUrl='" + serviceFlowUrl + '\'' +
        ", serviceIntroduce='" + serviceIntroduce + '\'' +
        ", serviceNum='" + serviceNum + '\'' +
        ", serviceOpenStatus=" + serviceOpenStatus +
        ", doctorServiceBaseOpenInfoForDoctorList=" + doctorServiceBaseOpenInfoForDoctorList +
        ", servicePackageName='" + servicePackageName + '\'' +
        ", serviceTermUrl='" + serviceTermUrl + '\'' +
        ", serviceOpenUrl='" + serviceOpenUrl + '\'' +
        ", cutType=" + cutType +
        ", cutValue=" + cutValue +
        ", friendsCircleDiscount='" + friendsCircleDiscount + '\'' +
        '}';
  }
}
