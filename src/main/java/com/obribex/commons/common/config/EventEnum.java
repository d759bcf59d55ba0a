/*
 * Lists the event names passed to statistics tracking, one String per tracked click or screen
 * view. They are grouped by screen: doctor and team pages and their bottom bars, home, the friends
 * circle, packages, hospital selection, guided consultation, welcome, login, sign-up, password
 * recovery, consulting, messages, chat and order confirmation, followed by success and failure
 * labels. Although named like one, it is a class of string constants and not a Java enum, so there
 * is no values() list and no switch exhaustiveness check. The string value, not the constant name,
 * is what a caller passes on.
 */
package com.obribex.commons.common.config;

/**
 * 统计事件源配置
 */
public class EventEnum {
    /**
     * Each value is usually the constant name with its first letter lowered; the exceptions
     * further down are noted where they occur.
     */
    public static final String DoctorItemClick = "doctorItemClick";

    public static final String DoctorShareClick = "doctorShareClick";
    public static final String DoctorConsultClick = "doctorConsultClick";
    public static final String DoctorAppointmentClick = "doctorAppointmentClick";
    public static final String DoctorFriendsClick = "doctorFriendsClick";
    public static final String DoctorRecoverPackageClick = "doctorRecoverPackageClick";
    public static final String DoctorDayVoiceClick = "doctorDayVoiceClick";
    public static final String DoctorDayVoiceMoreClick = "doctorDayVoiceMoreClick";

    /**
     * Team variants insert Team after Doctor, which keeps each one distinct from the single-doctor
     * event for the same button.
     */
    public static final String DoctorTeamConsultClick = "doctorTeamConsultClick";
    public static final String DoctorTeamAppointmentClick = "doctorTeamAppointmentClick";
    public static final String DoctorTeamRecoverPackageClick = "doctorTeamRecoverPackageClick";

    /**
     * Bottom-bar events are separate from the top-of-page ones, so the same action taken from two
     * places is counted under two names.
     */
    public static final String DoctorBottomConsultClick = "doctorBottomConsultClick";
    public static final String DoctorBottomAppointmentClick = "doctorBottomAppointmentClick";
    public static final String DoctorBottomFriendsClick = "doctorBottomFriendsClick";
    public static final String DoctorBottomRecoverPackageClick = "doctorBottomRecoverPackageClick";

    /**
     * The team bottom bar has no friends event, unlike the doctor bottom bar above.
     */
    public static final String DoctorTeamBottomConsultClick = "doctorTeamBottomConsultClick";
    public static final String DoctorTeamBottomAppointmentClick = "doctorTeamBottomAppointmentClick";
    public static final String DoctorTeamBottomRecoverPackageClick = "doctorTeamBottomRecoverPackageClick";

    /**
     * HomeDoctorCardFriendsClick keeps the friends entry on a doctor card apart from the plain
     * HomeFriendsClick.
     */
    public static final String HomeConsultClick = "homeConsultClick";
    public static final String HomeAppointmentClick = "homeAppointmentClick";
    public static final String HomeFriendsClick = "homeFriendsClick";
    public static final String HomeActivityClick = "homeActivityClick";
    public static final String HomeRecoveryPackageClick = "homeRecoveryPackageClick";
    public static final String HomeDoctorCardFriendsClick = "homeDoctorCardFriendsClick";
    public static final String HomeSearchClick = "homeSearchClick";//从首页点击搜索栏入口进入搜索页的点击名称

    /**
     * A voice click and a voice review click are separate events, as are popular answers and their
     * voice playback below.
     */
    public static final String FriendsDoctorVoiceClick = "friendsDoctorVoiceClick";
    public static final String FriendsDoctorVoiceReviewClick = "friendsDoctorVoiceReviewClick";
    public static final String FriendsLinkClick = "friendsLinkClick";
    public static final String FriendsRecoverPackageClick = "friendsRecoverPackageClick";
    public static final String FriendsDetailButtonClick = "friendsDetailButtonClick";//从朋友圈详情界面点击链接的点击名称
    public static final String FriendsRenewalClick = "friendsRenewalClick";
    public static final String FriendsPopularAnswersClick = "friendsPopularAnswersClick";
    public static final String FriendsPopularAnswersVoiceClick = "friendsPopularAnswersVoiceClick";

    public static final String PackageBuyClick = "packageBuyClick";
    public static final String PackageItemClick = "packageItemClick";
    public static final String PackageShareClick = "packageShareClick";
    public static final String HospitalSearchClick = "hospitalSearchClick";//从"切换"按钮进入医院搜索的点击名称
    /**
     * The value writes "area" in lower case, "hospitalareaClick", so it breaks the camel case of
     * the name, and anything matching on the value must use that spelling.
     */
    public static final String HospitalAreaClick = "hospitalareaClick";//选择地区的点击名称
    public static final String HospitalDepartmentClick = "hospitalDepartmentClick";//选择科室的点击名称

    public static final String ArtificialLeadingExaminingClick = "artificialLeadingExaminingClick";//人工导诊输入页面的点击名称
    public static final String ArtificialLeadingExaminingSendClick = "artificialLeadingExaminingSendClick";//人工导诊发送按钮的点击名称
    public static final String SendRecommendConfirmedClick = "sendRecommendConfirmedClick";//发送推荐确认提交界面确认按钮的点击名称

    public static final String FriendsChatRecommendClick = "friendsChatRecommendClick";//朋友圈聊天聊天头部推荐医生按钮的点击
    public static final String FriendsChatNoDoctorClick = "friendsChatNoDoctorClick";//聊天界面头部未关联医生按钮的点击

    public static final String WelcomeLoginClick = "welcomeLoginClick";//欢迎页面登录按钮的点击名称
    public static final String WelcomeSignClick = "welcomeSignClick";//欢迎界面注册按钮的点击名称
    /**
     * The value says "visitor" while the name says Visit; the value is what gets sent.
     */
    public static final String WelcomeVisitClick = "welcomeVisitorClick";//欢迎界面游客按钮的点击名称

    public static final String LoginWeiBoClick = "loginWeiBoClick";//登录界面微博按钮的点击名称
    public static final String LoginWeChatClick = "loginWeChatClick";//登录界面微信按钮的点击名称
    public static final String LoginQQClick = "loginQQClick";//登录界面QQ按钮的点击名称
    public static final String LoginFastSignClick = "loginFastSignClick";//登录界面快速注册按钮的点击名称
    public static final String LoginLoginClick = "loginLoginClick";//登录界面登录按钮的点击名称

    public static final String SignWeiBoClick = "signWeiBoClick";//注册界面微博按钮的点击名称
    public static final String SignWeChatClick = "signWeChatClick";//注册界面微信按钮的点击名称
    public static final String SignQQClick = "signQQClick";//注册界面QQ按钮的点击名称
    public static final String SignSignClick = "signSignClick";//注册界面注册按钮的点击名称

    public static final String PasswordFinishClick = "passwordFinishClick";//找回密码界面完成按钮的点击
    public static final String BasicDataSettingFinishClick = "basicDataSettingFinishClick";//登录成功界面完成按钮点击
    /**
     * Unlike its neighbours this value has no Click suffix, which keeps it and
     * BasicDataSettingFinishClick two separate events.
     */
    public static final String BasicDataSettingFinish = "basicDataSettingFinish";//登录成功界面跳转到基本信息页面的按钮点击

    public static final String ConsultFriendsClick = "consultFriendsClick";//立即咨询界面找亲亲按钮的点击
    public static final String AppointmentOrderClick = "appointmentOrderClick";//预约需求单页面提交按钮的点击名称

    public static final String MessageCenterClick = "messageCenterClick";//消息推送点击进入反馈页面或设置页面
    public static final String InformationShareClick = "informationShareClick";//信息分享按钮的点击
    public static final String ConsultObjectiveFinishClick = "consultObjectiveFinishClick";//咨询目的选择完成按钮点击
    /**
     * The finish click and its confirmation are separate events, one for the button press and one
     * for the confirmed step.
     */
    public static final String ConsultObjectiveFinishConfirm = "consultObjectiveFinishConfirm";//咨询目的选择完成确认

    /**
     * Names a screen view rather than a click, and it is the only value here that ends in View.
     */
    public static final String FriendsChatView = "friendsChatView";//朋友圈聊天页面界面
    public static final String FriendsChatHotVoiceClick = "friendsChatHotVoiceClick";//朋友圈聊天热门回答点击进入详情的点击
    public static final String FriendsChatSendClick = "friendsChatSendClick";//朋友圈聊天提问按钮的点击
    public static final String FriendsChatAppointmentClick = "friendsChatAppointmentClick";//朋友圈聊天专家门诊按钮的点击
    public static final String FriendsChatConsultClick = "friendsChatConsultClick";//朋友圈聊天问医生按钮的点击
    public static final String FriendsChatAssignedDoctorClick = "friendsChatAssignedDoctorClick";//朋友圈已指定医生按钮点击
    public static final String FriendsChatPackageItemClick = "friendsChatPackageItemClick";//朋友圈套餐点击

    public static final String OrderConfirmedClick = "orderConfirmedClick";//订单确认界面确认按钮点击

    /**
     * Plain lower-case words with no Click suffix, used as outcome labels rather than
     * screen-specific events. Together the pair covers both outcomes of an action.
     */
    public static final String SuccessLabel = "success";//标签成功的点击
    public static final String FailedLabel = "failed";//标签失败的点击

}
