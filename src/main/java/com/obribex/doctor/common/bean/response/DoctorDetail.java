/*
 * Holds a doctor's detail reply: profile fields, an evaluation count, an attention flag and a
 * video URL, plus a list of price entries and a list of evaluation entries. Both lists are plain
 * public fields and may be null. toString prints them through List.toString, and each element
 * shows in default Object form because neither nested class overrides toString.
 */
package com.obribex.doctor.common.bean.response;

import java.util.List;

public class DoctorDetail {

    public String id;
    public String name;
    public String clinicLevel;
    public String hospitalName;
    public String headUrl;
    public int identify;
    public int evaluationNum;
    public String introduce;
    public String keyWord;
    public String expert;
    public boolean attention;
    public String code;
    public String vcrUrl;

    public List<PriceDTOListBean> priceDTOList;

    public List<AluationDtoBean> aluationDTOList;

    @Override
    public String toString() {
        return "DoctorDetail{" +
                "id='" + id + '\'' +
                ", name='" + name + '\'' +
                ", clinicLevel='" + clinicLevel + '\'' +
                ", hospitalName='" + hospitalName + '\'' +
                ", headUrl='" + headUrl + '\'' +
                ", identify=" + identify +
                ", evaluationNum=" + evaluationNum +
                ", introduce='" + introduce + '\'' +
                ", keyWord='" + keyWord + '\'' +
                ", expert='" + expert + '\'' +
                ", attention=" + attention +
                ", code='" + code + '\'' +
                ", vcrUrl='" + vcrUrl + '\'' +
                ", priceDTOList=" + priceDTOList +
                ", aluationDTOList=" + aluationDTOList +
                '}';
    }

    /**
     * One purchasable price entry. price, discount and discountPrice are whole ints, so a
     * fractional amount cannot be held here.
     */
    public static class PriceDTOListBean {
        public String doctorServicePriceId;
        public int serviceClass;
        public int price;
        public int discount;
        public int permitPurchase;
        public String serviceName;
        public int servicePeriod;
        public int memLevel;
        public String servicePeriodUnit;
        public int discountPrice;
    }

    /**
     * Declares no fields, so each aluationDTOList entry carries no data; only the list's size is
     * meaningful.
     */
    public static class AluationDtoBean {
    }
}
