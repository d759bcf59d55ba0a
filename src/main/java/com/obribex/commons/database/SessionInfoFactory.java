/*
 * Turns a session type and a numeric status into a display label and a text color, and groups the
 * integer codes used for session types, report types, statuses, priorities and operation types.
 * The two public query methods branch on whether the type equals SessionType.FOLLOWUP. That type
 * uses its own status table; every other type uses a two-way split between statuses 0 and 1 and
 * everything else. Colors always come from querySessionTextColor, which the follow-up path reaches
 * by passing fixed codes instead of its raw status. Nothing is kept between calls: every method is
 * static and reads only its arguments and constants.
 */
package com.obribex.commons.database;

import android.graphics.Color;
import android.text.TextUtils;

public class SessionInfoFactory {

    /**
     * Status codes 2 through 8 each get their own label, for example status 6 yields the label on
     * that case.
     */
    private static String queryOfflineSessionStatus(int status) {
        // Offline consultation orders use their own status codes
        switch (status) {
            case 2:
                return "已结束";
            case 3:
                return "完成支付";
            case 4:
                return "小秘书确认";
            case 5:
                return "医生拒绝会诊，订单结束";
            case 6:
                return "待支付";
            case 7:
                return "医生已确认";
            case 8:
                return "审核未通过";
        }
        // Any code outside 2 to 8, including 0, 1 and negatives, falls through to an empty label
        // rather than an error.
        return "";
    }

    /**
     * Codes 2, 5 and 8 get one color and all others another, so the follow-up color depends on
     * this grouping and not on the labels above.
     */
    private static int queryOfflineSessionTextColor(int status) {
        switch (status) {
            case 2:
            case 5:
            case 8:
                // Passing 3 lands in the default branch of querySessionTextColor, so these codes
                // get #666666; for example querySessionStatusTextColor(FOLLOWUP, 5) ends up here.
                return querySessionTextColor(3);
        }
        // Passing 0 selects #39bfad, which also covers codes with an empty label, such as 1.
        return querySessionTextColor(0);
    }

    /**
     * Only statuses 0 and 1 get #39bfad; anything else, including negatives, gets #666666.
     * Color.parseColor returns a packed ARGB int.
     */
    private static int querySessionTextColor(int status) {
        switch (status) {
            case 0:
            case 1:
                return Color.parseColor("#39bfad");
        }
        return Color.parseColor("#666666");
    }

    /**
     * Splits statuses the same way querySessionTextColor does, so label and color stay matched for
     * non-follow-up types: 0 or 1 give the first label, any other value the second.
     */
    private static String queryOtherSessionStatus(int status) {
        switch (status) {
            case 0:
            case 1:
                return "正在进行";
        }
        return "已完结";
    }

    /**
     * For example (FOLLOWUP, 6) is answered by the follow-up table, while (MEMBER, 1) goes to the
     * two-way split.
     */
    public static String querySessionStatus(int sessionType, int status) {
        switch (sessionType) {
            case SessionType.FOLLOWUP:
                return queryOfflineSessionStatus(status);
            default:
                return queryOtherSessionStatus(status);
        }
    }

    /**
     * Mirrors querySessionStatus, so callers should pass the same pair to both to get a matching
     * label and color.
     */
    public static int querySessionStatusTextColor(int sessionType, int status) {
        switch (sessionType) {
            case SessionType.FOLLOWUP:
                return queryOfflineSessionTextColor(status);
            default:
                return querySessionTextColor(status);
        }
    }

    /**
     * Integer codes for session types; Team is -1 and the rest run from 1 to 33.
     */
    public static class SessionType {
        public static final int MEMBER = 1;
        public static final int MASS = 2;
        public static final int FOLLOWUP = 3;
        public static final int CONSULTATION = 4;
        public static final int SYSTEM = 5;//系统消息
        public static final int IM = 6;
        public static final int Team = -1;//组队
        public static final int DYNAMIC = 7;
        public static final int DOCTORQ = 8;//向医学提问
        public static final int DOCTORANSWER = 9;//专家解答
        public static final int GRATUITOUS = 10;//免费会诊
        public static final int MIANFEIHELP = 11;//免费互助
        public static final int HELP = 12;//付费互助

        public static final int PINGGU = 13;//健康评估报告
        public static final int ASTHMA_HELP = 14;//哮喘互助
        public static final int TEAM_EVALUATE = 15;//团队评估
        public static final int TEAM_HELP = 16;//团队互助
        public static final int OUTPATIENT_DOCTOR_TYPE = 17;//专家门诊
        /**
         * Same value as OUTPATIENT_DOCTOR_TYPE, so a check against either name matches type 17.
         */
        public static final int DOCTOR_OUTPATIENT_TYPE = 17;
        public static final int OUTPATIENT_TEAM_TYPE = 18;//团队门诊
        /**
         * Same value as OUTPATIENT_TEAM_TYPE, so either name matches type 18.
         */
        public static final int DOCTOR_TEAM_OUTPATIENT_TYPE = 18;
        public static final int HEALTH_PROGRAM_TYPE = 19;//健康计划
        public static final int NEWPEOPLE_REPORT_TYPE = 20;//新人引导式报告
        public static final int DAILY_FOLLOWUP = 21;//日常随访
        public static final int GROUP_CHAT = 22;//群聊

        public static final int DOCTOR_TEAM = 23; //医生团队
        public static final int DOCTOR_HELPER = 24; //医生助理
        public static final int CUSTOM_RECOVERY_PLAN = 25; //定制恢复期方案
        public static final int SUBSEQUENT_VISIT = 26; //复诊开方
        public static final int ASTHMA_TEST = 27;//哮喘自测
        public static final int DOCTOR_CLASS = 28;//医生课堂

        public static final int MOMENTS = 29;//朋友圈
        public static final int RECOMMEND = 30;//发起推荐--向好友发起的推荐消息

        public static final int NEWINQUIRY = 31;
        public static final int CALL_SERVICE = 32;//心电紧急呼叫(会诊)--

        public static final int PRIVATE_CHAT = 33;//私医


        /**
         * True only for HELP, ASTHMA_HELP, MIANFEIHELP and TEAM_HELP, that is 12, 14, 11 and 16.
         */
        public static boolean isHelp(int type) {
            boolean flag = false;
            if (type == SessionType.HELP || type == SessionType.ASTHMA_HELP || type == SessionType.MIANFEIHELP || type == SessionType.TEAM_HELP) {
                flag = true;
            }
            return flag;

        }

        /**
         * True only for 18 and 19; since DOCTOR_TEAM_OUTPATIENT_TYPE is also 18, it matches as
         * well.
         */
        public static boolean isRehabilitationProgram(int type) {
            boolean flag = false;
            if (type == SessionType.OUTPATIENT_TEAM_TYPE || type == SessionType.HEALTH_PROGRAM_TYPE) {
                flag = true;
            }
            return flag;
        }

        /**
         * Team status depends on the type alone; Team (-1) itself is not among the listed codes.
         */
        public static boolean isTeam(int type) {
            return type == SessionType.TEAM_EVALUATE || type == SessionType.TEAM_HELP || type == SessionType.DOCTOR_TEAM || type == SessionType.OUTPATIENT_TEAM_TYPE || type == SessionType.OUTPATIENT_TEAM_TYPE;
        }

        public static boolean isTeam(int type, String teamID) {
            //针对复诊以及朋友圈有内容的需要单独判断
            if (type == SessionType.SUBSEQUENT_VISIT || type == SessionType.MOMENTS) {
                // For these two types the type code alone does not decide, so any non-empty teamID
                // counts as a team and null or "" does not.
                return !TextUtils.isEmpty(teamID);
            } else {
                return isTeam(type);
            }
        }

        /*
        在列表有歧义的消息,需要单独再次解析
         */
        public static boolean isMsgIsNull(int type) {

            // Fixed list of type codes for which this returns true; the existing comment says
            // these need parsing again, and every other code, including unknown ones, returns
            // false.
            return type == SessionType.SYSTEM || type == SessionType.DYNAMIC || type == SessionType.CONSULTATION ||
                    type == SessionType.PINGGU || type == SessionType.OUTPATIENT_DOCTOR_TYPE || type == SessionType.OUTPATIENT_TEAM_TYPE
                    || type == SessionType.TEAM_EVALUATE || type == SessionType.OUTPATIENT_DOCTOR_TYPE || type == SessionType.HEALTH_PROGRAM_TYPE
                    || type == SessionType.NEWPEOPLE_REPORT_TYPE || type == SessionType.CUSTOM_RECOVERY_PLAN || type == SessionType.SUBSEQUENT_VISIT || type == SessionType.ASTHMA_TEST
                    || type == SessionType.RECOMMEND || type == SessionType.PRIVATE_CHAT;

        }


    }

    /**
     * Codes 0 and 1 for report types.
     */
    public static class ReportType{
        public static final int ASTHMA_TYPE = 0;//哮喘
        public static final int NORMAL_TYPE = 1;//新用户普通模式
    }

    /**
     * Status codes for sessions run from -1 to 9 with no gaps apart from 0.
     */
    public static class SessionStatus {

        public static final int WaitingOrder = -1;//待接单
        public static final int WAITING = 1;//待填写申请单
        public static final int IN = 2;         //正在进行
        public static final int End = 3;
        public static final int WaitingForAudit = 5;

        public static final int WaitingPay = 8;
        public static final int PAY = 9;

        public static final int ApplyEnd = 4;
        public static final int NotPass = 6;
        public static final int REFUSE = 7;


    }


    /**
     * Codes 1 to 5 for form states.
     */
    public static class FormStatus {
        public static final int END = 3;
        public static final int WAITING = 1;
        public static final int WAITING_END = 2;
        public static final int ApplyEnd = 4;
        public static final int IN = 5;

    }


    /**
     * Codes 1 to 6 for IM session states, each used once.
     */
    public static class IMStatus {
        public static final int IN = 1;//进行中
        public static final int End = 2;//结束
        public static final int CanReceiving = 3;//待接收
        public static final int CanChange = 4;//待转接
        public static final int ChangeReceiving = 6;
        public static final int Switching = 5;//转换中
    }

    /**
     * Three priority levels, where larger numbers mean higher priority.
     */
    public static class Priority {
        public static final int HIGH = 100;
        public static final int MEDIUM = 50;
        public static final int LOW = 0;
    }

    /**
     * Codes 1 to 3 for insert, update and delete operations.
     */
    public static class OperationType{
        public static final int INSERT = 1;
        public static final int UPDATE = 2;
        public static final int DELETE = 3;
    }

}
