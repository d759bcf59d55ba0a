/*
 * Login result from captcha verification: a uuid and the user's full profile, including tokens,
 * wallet and coin counts, body measures, and the doctors the user follows. The server fills these
 * fields in, and no method here checks or changes them.
 */
package com.obribex.commons.entity.response;

import java.util.List;

public class CaptchaVerificationRes {

    public UserDTOBean userDTO;
    public String uuid;

    public static class UserDTOBean {
        public String accessToken;
        public String active;
        public int age;
        public int ageMonth;

        public List<AttentionDoctorsBean> attentionDoctors;
        public int attentions;
        public String bankCard;
        /**
         * Birth date comes both as a string and as the long birthDateD; nothing here ties the two
         * together.
         */
        public String birthDate;
        public long birthDateD;
        public String career;
        public String cityName;
        public boolean firstLogin;
        public int flag;
        public int frozenAmount;
        public int wallet;
        public int useFunds;
        /**
         * Height and weight also appear twice, as floats here and as strings below.
         */
        public float heightD;
        public float weightD;
        public String height;
        public String id;
        public String invitationCode;
        public String mobile;
        public String nickName;
        public int noArrival;
        public String normalRange;
        public String photoUrl;
        public String provinceName;
        public String realName;
        public int records;
        public String refreshToken;
        public String registeredWay;
        public String remarks;
        public int resetPassword;
        public String salesPromotionor;
        public int serviceNum;
        public String sex;
        public String userId;
        public String weight;
        public String weixinYibenCode;
        public String weixinYibenDoctorName;
        public String doctorYbCodeOfFirstConsultation;
        public int withdrawalNoArrival;
        public int ybCoin;
        public int ybExp;
        public int relType;
        public String regTime;
        public String deviceKey;

        public boolean hasAsthmaInitInfo;

        public String firstDealTime;
        public int firstPurchaseServiceDiscountPrice;
        public String firstPurchaseServiceName;
        public int firstPurchaseServicePrice;
        public String firstPurchaseServiceTime;

        public boolean hasOrd;

        /**
         * These three boxed fields may be null, unlike the primitive counters above, which default
         * to 0.
         */
        public Integer expectedIncome;
        public String estimatePEF;
        public String recoveryPlanStreamFormId;//个性化康复方案支付id
        public Boolean completion;//true的话则表示已填写完人口信息



        /**
         * One followed doctor, with the doctor's and the sales contact's names and mobiles.
         */
        public static class AttentionDoctorsBean {
            public String docMobile;
            public String docRealName;
            public String id;
            public String salesMobile;
            public String salesRealName;
        }


    }
}
