/*
 * Holds the doctor detail page payload. It extends DoctorRecoveryDetailBean with service states,
 * remaining counts, prices, reviews, dynamics, booking days and approval labels, all as public
 * fields with no logic. Static nested classes model the nested objects inside that payload:
 * per-service open info, booking days with their time slots, reviews and labels. toString joins
 * the fields into one line for logging.
 */
package com.obribex.commons.entity.response;

import com.obribex.commons.entity.TodayDoctorVoiceDTO;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class DoctorDetail extends DoctorRecoveryDetailBean {


    /**
     * 在线问诊状态(除单次问诊外)，用于前台页面展示; -1:不支持 1:服务中 0:服务结束
     */
    public int doingFriendServiceType;

    /**
     * Separate from ApplyOutpatientLoadVOBean.outpatientType; nothing here keeps the two values
     * equal.
     */
    public int outpatientType;

    /**
     * 公告
     */
    public String notice;
    /**
     * Null when the payload has no reviews; the list reference is held as given.
     */
    public List<EvaluationsBean> evaluations;
    public String doctorId;
    /**
     * 所选服务状态 1：支持 0：不支持
     */
    public int selectServiceDoingStatus;
    /**
     * 所选服务服务项
     */
    public int selectServiceClass;
    /**
     * 所选服务优惠价格
     */
    public String selectServiceDiscountPrices;
    /**
     * 所选服务服务包名字
     */
    public String selectServiceName;
    /**
     * 所选服务是否开通
     */
    public boolean selectServiceOpenSituation;



    /**
     * 医生的服务
     */
    public DoctorServiceAllOpenInfosForUserVO serviceOpenInfos;



    public String code;

    public boolean doingSingleInquiry;

    public String discountPrices;

    public String serviceName;


    /**
     * These counters are boxed Integer here, unlike the primitive fields in DoctorDTO, so each can
     * be null and then prints as "null".
     */
    public Integer evaluationNum;
    public String expert;
    public Integer identify;
    public Integer praiseRate;
    public String vcrUrl;
    public String recoveryPlanStreamFormId;

    public Boolean doingOffline;//判断该医生是否是线下医生，是：true 否: false
    public int selectServiceRemainNum;//在线问诊(所选服务)剩余次数
    public String doingServicePackageName;//当前进行中的服务包名字
    public int friendMemberCount;//朋友圈成员数量
    /**
     * The only field declared in this class that toString does not print.
     */
    public float friendsCircleDiscount;//朋友圈折扣
    public List<ServicePriceDTO> doctorMainServicePrices;
    public List<DoctorDynamicsVO> dynamics;
    public int serviceClass;


    public int seekHelpRemainNum;//有问必答剩余次数
    public int outpatientRemainNum;//用户门诊可用次数
    public int servicePatientCount;// 服务患者数量

    public boolean doingSeekHelp;//用户有问必答服务是否在服务中
    public boolean doingOutpatient;// 当前是否有进行中的门诊

    public ApplyOutpatientLoadVOBean applyOutpatientLoadVO; //预约门诊

    public List<DoctorApproveLabelListBean> doctorApproveLabelList; //认证标签

    /**
     * Declared as ArrayList rather than List, so anything assigned here must be an ArrayList.
     */
    public ArrayList<TodayDoctorVoiceDTO> todayDoctorVoiceList;// 今日医声

    public int doingRehabilitationServiceType;// 康复计划服务状态

    /**
     * Prints every field declared here except friendsCircleDiscount, and none of the inherited
     * fields, because it never calls super.toString. Lists print through their elements' toString.
     * Only DoctorServiceBaseOpenInfoForUserVO among the nested classes overrides it; the others,
     * and serviceOpenInfos itself, print as a class name and hash. A new field appears in the logs
     * only if it is added here.
     */
    @Override
    public String toString() {
        return "DoctorDetail{" +
                "doingFriendServiceType=" + doingFriendServiceType +
                ", code='" + code + '\'' +
                ", doctorId='" + doctorId + '\'' +
                ", evaluationNum=" + evaluationNum +
                ", expert='" + expert + '\'' +
                ", identify=" + identify +
                ", notice='" + notice + '\'' +
                ", praiseRate=" + praiseRate +
                ", vcrUrl='" + vcrUrl + '\'' +
                ", doingOffline=" + doingOffline +
                ", doingSingleInquiry=" + doingSingleInquiry +
                ", doingServicePackageName='" + doingServicePackageName + '\'' +
                ", friendMemberCount=" + friendMemberCount +
                ", doctorMainServicePrices=" + doctorMainServicePrices +
                ", evaluations=" + evaluations +
                ", dynamics=" + dynamics +
                ", discountPrices='" + discountPrices + '\'' +
                ", selectServiceDoingStatus=" + selectServiceDoingStatus +
                ", serviceClass=" + serviceClass +
                ", serviceName='" + serviceName + '\'' +
                ", selectServiceClass=" + selectServiceClass +
                ", selectServiceDiscountPrices='" + selectServiceDiscountPrices + '\'' +
                ", selectServiceName='" + selectServiceName + '\'' +
                ", selectServiceOpenSituation=" + selectServiceOpenSituation +
                ", seekHelpRemainNum=" + seekHelpRemainNum +
                ", outpatientRemainNum=" + outpatientRemainNum +
                ", recoveryPlanStreamFormId='" + recoveryPlanStreamFormId + '\'' +
                ", todayDoctorVoiceList=" + todayDoctorVoiceList +
                ", serviceOpenInfos=" + serviceOpenInfos +
                ", servicePatientCount=" + servicePatientCount +
                ", doingSeekHelp=" + doingSeekHelp +
                ", doingOutpatient=" + doingOutpatient +
                ", selectServiceRemainNum=" + selectServiceRemainNum +
                ", doingRehabilitationServiceType=" + doingRehabilitationServiceType +
                ", applyOutpatientLoadVO=" + applyOutpatientLoadVO +
                ", doctorApproveLabelList=" + doctorApproveLabelList +
                ", outpatientType=" + outpatientType +
                '}';
    }

    /**
     * One entry of doctorApproveLabelList. The id is held as a String even though the sample above
     * shows a number.
     */
    public static class DoctorApproveLabelListBean {
        /**
         * approveLabelId : 5
         * approveLabelName : 医院认证
         */

        public int approveLabelCount;
        public String approveLabelId;
        public String approveLabelName;
        public int clickInfo;
    }

    /**
     * Groups the doctor's services into single base items and grouped items. Either list can be
     * null independently of the other.
     */
    public static class DoctorServiceAllOpenInfosForUserVO {
        public List<DoctorServiceBaseOpenInfoForUserVO> baseOpenInfos;
        public List<DoctorServiceGroupOpenInfoForUserVO> groupOpenInfos;


    }
    /**
     * One service group. minOpenPrice is a float, while the item-level prices elsewhere in this
     * file are often text.
     */
    public static class DoctorServiceGroupOpenInfoForUserVO {

        public float minOpenPrice;
        public int purchaseStatus;
        public String serviceCategoryGroupId;
        public String serviceClosedIconUrl;
        public String serviceGroupName;
        public String serviceOpenIconUrl;
        public int serviceOpenStatus;

    }
    /**
     * One base service entry. It overrides toString so that printing baseOpenInfos shows all
     * twelve fields instead of an object hash.
     */
    public static class DoctorServiceBaseOpenInfoForUserVO implements Serializable {
        public int doingStatus;
        public float price;
        public int remainNum;
        public int serviceClass;
        public int serviceOpenStatus;
        public String serviceClosedIconUrl;
        public String serviceOpenIconUrl;
        public String servicePackageName;
        public String serviceUnit;
        public String serviceDiscountPrices;
        public String originalPrice;
        public String serviceOriginalPrices;

        /**
         * Lists all twelve fields of this class in declaration order.
         */
        @Override
        public String toString() {
            return "DoctorServiceBaseOpenInfoForUserVO{" +
                    "doingStatus=" + doingStatus +
                    ", price=" + price +
                    ", remainNum=" + remainNum +
                    ", serviceClass=" + serviceClass +
                    ", serviceOpenStatus=" + serviceOpenStatus +
                    ", serviceClosedIconUrl='" + serviceClosedIconUrl + '\'' +
                    ", serviceOpenIconUrl='" + serviceOpenIconUrl + '\'' +
                    ", servicePackageName='" + servicePackageName + '\'' +
                    ", serviceUnit='" + serviceUnit + '\'' +
                    ", serviceDiscountPrices='" + serviceDiscountPrices + '\'' +
                    ", originalPrice='" + originalPrice + '\'' +
                    ", serviceOriginalPrices='" + serviceOriginalPrices + '\'' +
                    '}';
        }
    }
    /**
     * One item inside a service group. price is a float and servicePrice is text, and nothing here
     * keeps the two in step.
     */
    public static class DoctorServiceGroupItemOpenInfoForUserVO implements Serializable {

        public float price;
        public String servicePeriod;
        public int purchaseStatus;
        public int purchaseTimeLimitUsedNum;
        public int purchaseTimeLimit;
        public String serviceDescription;
        public String servicePicDescUrl;
        public int serviceClass;
        public int serviceOpenStatus;
        public String servicePrice;
        public String servicePackageName;
        public String serviceDescUrl;
        public String doingServicePackageName;

    }

    public static class DoctorDynamicsVO {
        public String createTime;
        public String dynamics;

    }

    /**
     * One review in evaluations. Unlike EvaluationDTOList, it also carries an id and uses public
     * fields instead of accessors.
     */
    public static class EvaluationsBean {
        public String nameOrMobile;
        public String evaluationTime;
        public int evaluationLevel;
        public String content;
        public String headUrl;

        public String id;
    }

    /**
     * Backs applyOutpatientLoadVO. The remaining counts for the doctor and for the team are
     * separate fields that are never combined here.
     */
    public static class ApplyOutpatientLoadVOBean {
        public String descUrl;
        public int discountPrice;
        public String doctorId;
        public String doctorName;
        public String doctorTeamId;
        public String doctorTeamName;
        public int doctorTeamRemainingNum;
        public int outpatientType;
        public int doctorRemainingNum;

        public List<OnlineAppointmentDaysBean> onlineAppointmentDays;

        /**
         * One bookable day. Its quota and remains sit beside per-slot quota and remains in
         * details, and nothing here checks that the slot values add up to the day values.
         */
        public static class OnlineAppointmentDaysBean {

            public String schedulerDate;
            public int quota;
            public int remains;
            public String id;

            public String dayOfWeek;

            public List<DetailsBean> details;

            /**
             * One time slot within a day, bounded by the text values timePeriodFrom and
             * timePeriodTo.
             */
            public static class DetailsBean {
                public String id;
                public int remains;
                public int quota;
                public String appointmentAddress;
                public String timePeriodFrom;
                public String timePeriodTo;

            }
        }
    }





}
