/*
 * Home screen payload for a doctor: their profile and counters, all open services, a weather
 * digest, the banner version, promotion banners and two online appointment flags. Nested static
 * classes hold the profile, weather and team parts. DoctorTeamVO also turns its numeric review
 * status into display text.
 */
package com.obribex.doctor.ui.entity.doctorhome;

import com.obribex.doctor.ui.entity.BannerDTO;
import com.obribex.doctor.ui.entity.doctorservice.DoctorServiceAllOpenInfosForDoctorVO;

import java.io.Serializable;
import java.util.List;

public class DoctorHomeModel {

    public DoctorHomeMeVO doctorHomeMeVO;

    public DoctorServiceAllOpenInfosForDoctorVO doctorServiceAllOpenInfosForDoctor;

    public WeatherDigestInfoVO weatherDigestInfoVO;

    public String bannerVersion;

    public List<BannerDTO> promotionPageTopList;
    public boolean canSetOnlineAppointment;
    public boolean hasSetOnlineAppointment;




    public static class WeatherDigestInfoVO {
        public String cityCode;
        public String cityName;
        public int yibenIndex;
        public String yibenLevel;
    }

    /**
     * Serializable profile with patient and in-progress counts; team data appears both as the
     * doctorTeams list and as the single doctorTeamVO.
     */
    public static class DoctorHomeMeVO implements Serializable {
        public String headUrl;
        public String name;
        public String clinicLevel;
        public String mobile;
        public String hospitalName;
        public List<String> courses;
        public int patientsTotalNum;
        public int inquiryDoingNum;
        public int freeClinicDoingNum;
        public int plusDoingNum;
        public int increasedPatientsTotalNum;
        public List<DoctorTeamVO> doctorTeams;

        public DoctorTeamVO doctorTeamVO;
        /**
         * 0 异常  1 正常, 2 签约过期
         */
        public int identify;

        public int alertType;

        public String alertId;

    }

    /**
     * asthmaService has package access and no accessor, so code outside this package cannot read
     * it.
     */
    public static class DoctorTeamVO implements Serializable {
        public String id;
        public String name;
        public String headUrl;
        public String introduce;
        public boolean editable;
        /**
         * 是否开通哮喘服务  true-开通 false-不开通
         */
        boolean asthmaService;
        /**
         * 团队审核状态
         * 0:待审核
         * 1:审核不通过
         * 2:审核通过
         */
        public int checkStatus;

        /**
         * Status 0 and any unknown value show 等待审核, and status 2 shows 审核通过. Status 1 shows 审核不通过
         * unless isShowPending is true, in which case it shows 等待审核. Example: checkStatus 1 with
         * isShowPending true returns 等待审核.
         */
        public String convertCheckStatus(boolean isShowPending) {
            String status;
            switch (checkStatus){
                case 0:
                    status = "等待审核";
                    break;
                case 1:
                    status = isShowPending ? "等待审核" : "审核不通过";
                    break;
                case 2:
                    status = "审核通过";
                    break;
                default:
                    status = "等待审核";
                    break;
            }
            return status;
        }
    }

}
