/*
 * Holds the doctor home-page payload. It carries counters, doctor and team lists, base and package
 * services, banners and common diseases, along with nested classes for the user's own doctors,
 * their service entries, home services and banners. All members are public data fields with no
 * logic.
 */
package com.obribex.commons.entity.response;

import com.obribex.commons.entity.DoctorProfileVO;
import com.obribex.commons.entity.UserDoctorSearchBean;

import java.util.ArrayList;

public class DoctorIndexBean {

    public static class DoctorServiceBaseOpenInfoForUserDTO {
        public int doingStatus;//是否开启中 1：是；0：否
        /**
         * originalPrice is a nullable Double while price is a primitive float. The discount and
         * original price strings below are separate text copies.
         */
        public Double originalPrice;
        public float price;
        public int remainNum;//剩余次数
        public int serviceClass;//服务项
        public int serviceOpenStatus;//是否可购买服务
        public String serviceClosedIconUrl;//不可用时图标地址
        public String serviceOpenIconUrl;//可用时图标地址
        public String servicePackageName;
        public String serviceUnit;
        public String serviceDiscountPrices;
        public String serviceOriginalPrices;
        public int unReadNum;
        public int serviceType;
    }

    public static class HomeServiceForUserVO {
        public String serviceCategoryGroupId;
        public int serviceClass;
        public String servicePackageName;
        public String shortServiceDescription;
        public String serviceIconUrl;//服务项icon地址
    }

    public static class AskMyDoctorVO {
        public int drType;//医生类型
        public String deptname;
        public String doctorId;
        public String doctorName;
        public String hospitalName;
        public int relationType;//关联类型
        public String clinicLevel;
        public String doctorLabel;
        public String servicePackageName;
        /**
         * Boxed, so it can be null when the user has no current discount, unlike the primitive
         * float in DoctorDetail.
         */
        public Double friendsCircleDiscount;//当前的朋友圈折扣
        public String servicePackageEndDate;//服务包到期时间
        public int doctorClass;
        public Integer endDateType;//服务包到期类型
        public String headUrl;
        public String mobile;
        public boolean attention;//是否关注
        /**
         * Holds the per-doctor service entries defined above, each with its own remainNum and
         * unReadNum.
         */
        public ArrayList<DoctorServiceBaseOpenInfoForUserDTO> baseServiceInfos;
        public boolean hasDoctorAssistent;
        public String doctorTeamId;
        public String doctorTeamName;
    }

    /**
     * Starts at -1 rather than 0, so until something assigns it, it stays distinguishable from a
     * real count of zero.
     */
    public int freeClinicNum = -1;
    public int countdown;//倒计时
    public ArrayList<DoctorProfileVO> doctorProfileList;//家庭医生，名医会诊
    public ArrayList<AskMyDoctorVO> myDoctors;//我的家庭医生
    public ArrayList<HomeServiceForUserVO> baseServices;//单个服务
    public ArrayList<HomeServiceForUserVO> packageServices; //服务包
    public ArrayList<DoctorBannerVO> banners;//广告栏
    public ArrayList<UserDoctorSearchBean> doctorTeamProfileList; //专科团队列表
    public ArrayList<DiseaseBean> diseaseList; //常见病种
    public boolean hasMoreDoctorTeam; //是否有更多专科团队
    public boolean hasDoctorAssistent;// 是否有医生助手

    /**
     * One banner entry made of text fields only.
     */
    public static class DoctorBannerVO {

        public String detailUrl;
        public String mediaUrl;
        public String pageUrl;
        public String title;

    }
}
