/*
 * Catalogue of backend endpoints, where each constant pairs an action name with a request kind
 * (REQ) and an endpoint category (URLTYPE). Names beginning with "/" are paths and are paired here
 * only with REST or SECURITYREST, while bare names are paired only with NORMAL or SECURITY. Three
 * constructors supply defaults, so a constant written with one argument is POST and NORMAL, and
 * one written with two arguments is NORMAL. Several constants carry identical values, so the
 * constant, not its values, identifies the request.
 */
package com.obribex.commons.protocol;

/**
 * 后台请求接口列表
 */
public enum ReqEnum {
    /**
     * The only entry using FILE_PUT.
     */
    USERINFOMODIFY("/user/baseinfo", REQ.FILE_PUT, URLTYPE.REST),
    /**
     * Single-argument form: the constructor fills in POST and NORMAL.
     */
    QUERYUSERINFO("QueryUserInfo"),
    /**
     * Same path, kind and category as QUERYFEEDBACKRECORDUNREADNUMBER.
     */
    QUERYFEEDBACKRECORD("/secretary/msg", REQ.GET, URLTYPE.REST),
    QUERYUSERDOCTOR("QueryUserDoctor"),
    CONFIRMCREATESUBSEQUENTVISIT("/inquiry/form/subsequent", REQ.POST, URLTYPE.REST),
    MODIFYFIRSTINQUIRYFORM("/inquiry/form/first", REQ.POST, URLTYPE.REST),
    /**
     * Two-argument form: FILE with the NORMAL default category.
     */
    MEDICINEINFOCREATE("CreateMedicineInfo", REQ.FILE),
    /**
     * CONFIRMCREATEINQUIRY and CREATEINQUIRY hold identical values; CREATEENDINQUIRY uses the same
     * path with PUT.
     */
    CONFIRMCREATEINQUIRY("/inquiry", REQ.POST, URLTYPE.REST),
    CREATEINQUIRY("/inquiry", REQ.POST, URLTYPE.REST),
    QUERYRECORDS("/inquiry/records/list", REQ.GET, URLTYPE.REST),
    /**
     * Identical to QUERYFOLLOWUPRECORD.
     */
    FOLLOWUPREQUEST("/follow_up/records/list", REQ.GET, URLTYPE.REST),
    /**
     * Identical to getConsultationRecordsList.
     */
    CONSULTATIONREQUEST("/consultation/records/list", REQ.GET, URLTYPE.REST),
    /**
     * Identical to getOfflineConsultationRecordsList.
     */
    OFFLINECONSULTATIONREQUEST("/offline_consultation/records/list", REQ.GET, URLTYPE.REST),
    QUERYHISTORYINQUIRY("QueryHistoryInquiry"),
    QUERYINQUIRYRECORDDETAIL("/inquiry/info", REQ.GET, URLTYPE.REST),
    QUERYRECOVERYINQUIRYRECORDDETAIL("/recovery/inquiry/user/detail", REQ.GET, URLTYPE.REST),
    CREATEEVALUATION("/evaluation/comment", REQ.POST, URLTYPE.REST),
    QUERYCONSULTATIONCONFIRM("QueryConsultationConfirm"),

    QUERYUNREADMESSAGE("QueryUnreadMessage"),

    ModifyUserHealth("ModifyUserHealth"),
    UseAppointmentOutpatient("UseAppointmentOutpatient"),
    QUERYBANNERS("QueryBanners"),

    /**
     * The only entry using DELETE.
     */
    RemoveMessage("/message_center", REQ.DELETE, URLTYPE.REST),
    CREATEORDERANDCOMPLETEPAYMENT("CreateOrderAndCompletePayment", REQ.POST, URLTYPE.SECURITY),
    QUERYMEMBERPLUSREMAININGNUMBER("QueryMemberPlusRemainingNumber"),
    RESERVATIONPLUS("ReservationPlus"),
    SECURITYORDERORDER_LIST("/security/order/order_list", REQ.GET, URLTYPE.REST),
    /**
     * The action name includes the query string "?delete", as DELETEFILES does, so it is not a
     * bare path.
     */
    SECURITYORDERBATCH("/security/order/batch?delete", REQ.POST, URLTYPE.REST),
    SENDVALIDCODE("/captcha/send", REQ.POST, URLTYPE.REST),
    CHECKVALIDCODE("/captcha/verification", REQ.GET, URLTYPE.REST),
    MODIFYPASSWORD("ModifyPassword"),
    QUERYLATESTVERSIONNO("/app_version/latest_version", REQ.GET, URLTYPE.REST),
    BundMOBILE("/user/mobile", REQ.PUT, URLTYPE.REST),
    USERREGISTER("UserRegisterv110", REQ.FILE, URLTYPE.SECURITY),
    USERMODIFY("ModifyDoctorInfo", REQ.FILE),
    LOGIN("Login", REQ.POST, URLTYPE.SECURITY),
    MODIFYPUSHTOKEN("ModifyPushToken"),
    MODIFYACCESSTOKEN("ModifyAccessToken"),
    LOGOUT("Logout"),
    MODIFYMOBILE("ModifyMobile"),
    CREATEMEMBER("CreateMember"),

    QUERYDOCTORME("QueryDoctorMe"),
    QUERYDOCTORDETAIL("/doctor/detail", REQ.GET, URLTYPE.REST),
    QUERYDOCTORINFO("QueryDoctorInfo"),
    QUERYHOSPITAL("QueryHospital"),
    QUERYMYMEMBER("QueryMyMember"),
    /**
     * A "/" path kept beside QUERYMYMEMBER, which uses a bare name with the POST and NORMAL
     * defaults; the trailing 1 only keeps the constant names distinct.
     */
    QUERYMYMEMBER1("/member/address_book/patients/list", REQ.GET, URLTYPE.REST),
    QUERYDOCTOR("QueryDoctor"),
    REMOVEGRANT("RemoveGrant"),
    QUERYATTENTION("QueryAttention"),
    QUERYRELEVANCE("QueryRelevance"),
    ATTENTIONLIST("/attention/address_book/list", REQ.GET, URLTYPE.REST),

    /**
     * Here the unsuffixed constant is the REST path and QUERYDOCTORBYCODE1 holds the bare name,
     * the reverse of the QUERYMYMEMBER pair.
     */
    QUERYDOCTORBYCODE("/doctor/base_info", REQ.GET, URLTYPE.REST),
    QUERYDOCTORBYCODE1("QueryDoctorByCode"),
    QUERYMYMEMBERDETAIL("QueryMyMemberDetail"),
    QUERYMYMEMBERDETAIL1("/member/address_book/patients/detail", REQ.GET, URLTYPE.REST),
    QUERYRELEVANCEDETAIL("QueryRelevanceDetail"),
    QUERYEVALUATION("QueryEvaluation"),
    DOCTORDYNAMICSGETLIST("/doctor_dynamics/get_list", REQ.GET, URLTYPE.REST),
    CREATEATTENTION("CreateAttention"),
    REMOVEATTENTION("RemoveAttention"),
    QUERYDOCTORSERVICECATEGORY("QueryDoctorServiceCategory"),
    UPDATEDOCTORSERVICEPRICE("UpdateDoctorServicePrice"),
    QUERYDOCTORTTWODIMENSIONALCODE("QueryDoctortTwoDimensionalCode"),
    CREATEASSIGN("CreateAssign"),
    MODIFYSHAREPERCENT("ModifySharePercent"),
    QueryHistoryCase("QueryHistoryCase"),
    QueryUserHealth("QueryUserHealth"),
    QUERYMEMBERINQUIRY("QueryMemberInquiry"),
    QUERYMASSINQUIRY("QueryMassInquiry"),
    QUERYDOCTORINQUIRY("QueryDoctorInquiry"),
    QUERYINQUIRYDETAIL("/inquiry/form", REQ.GET, URLTYPE.REST),
    CREATEINQUIRYCONCLUSION("/inquiry/form/conclusion", REQ.POST, URLTYPE.REST),
    UPLOADVOICE("UploadVoice", REQ.FILE),
    UPLOADIMAGE("UploadImage", REQ.FILE),
    CREATEENDINQUIRY("/inquiry", REQ.PUT, URLTYPE.REST),
    NOTICEINQUIRY("/event/notice/inquiry", REQ.POST, URLTYPE.REST),
    CREATECONSULTATION("CreateConsultation"),
    CONFIRMCREATECONSULTATION("ConfirmCreateConsultation"),

    MODIFYCONSULTATIONFORM("ModifyConsultationForm"),
    QUERYDOCTORCONSULTATIONRECORDDETAIL("QueryDoctorConsultationRecordDetail"),
    QUERYDOCTORSERVICEDETAIL("QueryDoctorServiceDetail"),
    CREATECONSULTATIONCONCLUSION("CreateConsultationConclusion"),
    QUERYDOCTORSERVICEMASS("/doctor/doctor_schedule_mass", REQ.GET, URLTYPE.REST),
    QUERYDOCTORSERVICE("QueryDoctorService"),
    CREATEORDERS("/security/order/order_booking", REQ.POST, URLTYPE.REST),
    /**
     * Combines the FILE kind with a REST path, unlike the other FILE entries, which take the
     * NORMAL default.
     */
    RECORDDETAILCREATE("/message", REQ.FILE, URLTYPE.REST),
    QUERYFOLLOWUPSET("/follow_up/set/list", REQ.GET, URLTYPE.REST),
    MODIFYFOLLOWUPSET("/follow_up/set", REQ.POST, URLTYPE.REST),
    QUERYFOLLOWUPRECORD("/follow_up/records/list", REQ.GET, URLTYPE.REST),
    CREATEFOLLOWUPEND("/follow_up", REQ.PUT, URLTYPE.REST),
    CREATEFOLLOWUP("/follow_up", REQ.POST, URLTYPE.REST),
    FOLLOWUPDETAIL("/follow_up/detail", REQ.GET, URLTYPE.REST),

    PATIENTSIMPLECONSULTATIONCHATS("/patient_simple_consultation/chats", REQ.GET, URLTYPE.REST),
    QUERYDOCTORBACKLOG("QueryDoctorBacklog"),
    CONFIRMSYSMSG("/sys_msg/info", REQ.PUT, URLTYPE.REST),
    QUERYSYSMSG("/sys_msg/list", REQ.GET, URLTYPE.REST),
    UPLOADTOKEN("/aliyun_oss/osstoken", REQ.GET, URLTYPE.REST),

    CREATEDOCTORNOTICE("CreateDoctorNotice"),
    QUERYDOCTORNOTICE("QueryDoctorNotice"),
    QUERYRECOMMENDDOCTOR("QueryRecommendDoctor"),

    QUERYSECTRETARY("/secretary/info", REQ.GET, URLTYPE.REST),
    QUERYFEEDBACKRECORDUNREADNUMBER("/secretary/msg", REQ.GET, URLTYPE.REST),
    QUERYDOCTORSCHEDULING("QueryDoctorScheduling"),
    QUERYAPPOINTMENTOUTPATIENT("QueryAppointmentOutpatient"),
    UPDATEDOCTORSCHEDULING("UpdateDoctorScheduling"),
    UPDATEAPPOINTMENTOUTPATIENT("UpdateAppointmentOutpatient"),

    CONFIRMALIPAYPAYMENTSYNC("ConfirmAlipayPaymentSync", REQ.POST, URLTYPE.SECURITY),

    QUERYMONEYSTREAMRECORDS("/payment/money_stream_list", REQ.GET, URLTYPE.REST),
    QUERYMONEYEBENCOINCORDS("/payment/yiben_coin_stream_list", REQ.GET, URLTYPE.REST),
    QUERYACCOUNTSUMMARYINFO("QueryAccountSummaryInfo", REQ.POST, URLTYPE.SECURITY),
    /**
     * SECURITYREST with a "/" path; BANKCARDCONFIRMPAYMENT below holds identical values.
     */
    CONFIRMPAYMENT("/payment/balance_payment", REQ.POST, URLTYPE.SECURITYREST),
    CREATERECHARGE("/payment/deposit_booking", REQ.POST, URLTYPE.SECURITYREST),

    CONFIRMBINDBANKCARD("ConfirmBindBankCard", REQ.POST, URLTYPE.SECURITY),
    SENDBINDBANKCARD("SendBindBankCard", REQ.POST, URLTYPE.SECURITY),
    CREATEBINDBANKCARD("CreateBindBankCard", REQ.POST, URLTYPE.SECURITY),
    QUERYBANKCARDINFO("QueryBankCardInfo", REQ.POST, URLTYPE.SECURITY),
    QUERYBINDCARDINFOS("QueryBindCardInfos", REQ.POST, URLTYPE.SECURITY),
    UNBINDBANKCARD("UnbindBankCard", REQ.POST, URLTYPE.SECURITY),

    BANKCARDPAYMENT("BankCardPayment", REQ.POST, URLTYPE.SECURITY),
    SENDBANKCARDPAYMENT("SendBankCardPayment", REQ.POST, URLTYPE.SECURITY),
    BANKCARDCONFIRMPAYMENT("/payment/balance_payment", REQ.POST, URLTYPE.SECURITYREST),

    CREATEWITHDRAWALS("CreateWithdrawals", REQ.POST, URLTYPE.SECURITY),
    QUERYUSERAVAILABLEBALANCE("/user/fund_info", REQ.GET, URLTYPE.SECURITYREST),
    QUERYUSEREXISTPAYMENTPW("QueryUserExistPaymentPW", REQ.POST, URLTYPE.SECURITY),
    MODIFYPAYMENTPW("/user/pwd_info", REQ.PUT, URLTYPE.SECURITYREST),
    postConsultation("/consultation", REQ.POST, URLTYPE.REST),
    getConsultationDetail("/consultation/detail", REQ.GET, URLTYPE.REST),
    postConsultationForm("/consultation/form", REQ.POST, URLTYPE.REST),
    postConsultationFormConclusion("/consultation/form/conclusion", REQ.POST, URLTYPE.REST),
    getConsultationRecordsList("/consultation/records/list", REQ.GET, URLTYPE.REST),
    postOfflineConsultation("/offline_consultation", REQ.POST, URLTYPE.REST),
    getOfflineConsultationDetail("/offline_consultation/detail", REQ.GET, URLTYPE.REST),
    postOfflineConsultationForm("/offline_consultation/form", REQ.POST, URLTYPE.REST),
    getOfflineConsultationPriceForm("/offline_consultation/price_form", REQ.GET, URLTYPE.REST),
    getOfflineConsultationRecordsList("/offline_consultation/records/list", REQ.GET, URLTYPE.REST),

    CONFIRMACCEPTCONSULTATION("/event/offline_consultation", REQ.PUT, URLTYPE.REST),
    QUERYOFFLINECONSULTATION("QueryOfflineConsultation"),
    QUERYOFFLINECONSULTATIONRECORDDETAIL("QueryOfflineConsultationRecordDetail"),

    QueryUserServiceInfo("/user/serviceInfo", REQ.GET, URLTYPE.REST),
    VERIFYCODE("/verify_code/img_url", REQ.GET, URLTYPE.REST),
    DELETEFILES("/file/batch?delete", REQ.POST, URLTYPE.REST),
    GIFTORDER("/security/order/gift_order", REQ.POST, URLTYPE.REST),

    CONFIRMMESSAGERECEIVE("/message", REQ.PUT, URLTYPE.REST),
    CONFIRMSESSIONRECEIVE("/message_center", REQ.PUT, URLTYPE.REST),
    MESSAGECENTERGET("/message_center/list", REQ.GET, URLTYPE.REST),
    SUPPORTEDBANKSREQUEST("/payment/wbl", REQ.GET, URLTYPE.REST),
    WITHDRAWREQUEST("/payment/wml", REQ.POST, URLTYPE.REST),
    WITHDRAWNOARRIVAL("/payment/withdrawals_no_arrival", REQ.GET, URLTYPE.REST);

    /**
     * Public fields, assigned only by the constructors below and read directly by callers.
     */
    public String actionName;
    public REQ ntype;
    public URLTYPE etype;

    /**
     * GET, POST, PUT and DELETE name HTTP methods; FILE and FILE_PUT are separate kinds, used by
     * entries such as UPLOADIMAGE, UPLOADVOICE and USERINFOMODIFY.
     */
    public enum REQ {
        POST, GET, PUT, DELETE, FILE, FILE_PUT
    }

    /**
     * 请求的URLTYPE，普通／加密接口，是否是Restful接口
     */
    public enum URLTYPE {
        /**
         * In the list above, SECURITYREST appears only with "/" paths and SECURITY only with bare
         * names.
         */
        NORMAL, SECURITY, REST, SECURITYREST
    }

    /**
     * Default for single-argument entries: POST and NORMAL.
     */
    ReqEnum(String actionName) {
        this.actionName = actionName;
        this.ntype = REQ.POST;
        this.etype = URLTYPE.NORMAL;
    }

    /**
     * Default for two-argument entries: the given kind with NORMAL.
     */
    ReqEnum(String actionName, REQ ntype) {
        this.actionName = actionName;
        this.ntype = ntype;
        this.etype = URLTYPE.NORMAL;
    }

    ReqEnum(String actionName, REQ ntype, URLTYPE etype) {
        this.actionName = actionName;
        this.ntype = ntype;
        this.etype = etype;
    }
}
