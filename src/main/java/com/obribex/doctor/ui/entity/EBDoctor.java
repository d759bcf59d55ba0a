/*
 * A mutable data holder for one doctor, extending EBUserExt with profile, qualification, pricing,
 * rating, hospital and account fields, plus the doctor's comment list and service list. Every
 * accessor reads or writes its own field directly, with no checks or conversions, so values come
 * back exactly as they were set, null included. getName and setName override the parent's versions
 * and keep the name in this class's own field. toString joins every field declared here into one
 * line.
 */
package com.obribex.doctor.ui.entity;

import com.obribex.commons.entity.EBDoctorService;

import java.util.List;

public class EBDoctor extends EBUserExt {
    private static final long serialVersionUID = 1L;
    private String doctorId;
	private String name;    //医生姓名
	private String clinicLevel;     //临床职称
    private String otherLevel;      //其他学术职称
    /**
     * An int code with no mapping in this class. It is 0 until set, so an unset value cannot be
     * told apart from an explicit 0.
     */
    private int identify ;           //执业资格
    /**
     * Held as a double, so any arithmetic callers do on it is binary floating point and can show
     * rounding error; for example 0.1 + 0.2 gives 0.30000000000000004 rather than 0.3.
     */
    private double accountBalance;      //账户余额
    private int tradingRecord; // 交易记录
    private String hospitalId;
    private String hospitalName;    //医院名字
    private String deptname;       //科室名
	private String mobile;
    private String introduce;
    private String title;           //职位
    private String province;
    private String expert;
    /**
     * Prices and the share percent are kept as Strings and never parsed here, so whatever format
     * the sender used passes through unchanged. Code that compares or sums them must parse them
     * first and deal with text that is not a number.
     */
    private String singlePrice;
    private float praiseRate;
    private String consultationPrice;//优惠价
    private String notice;
    /**
     * Stored independently of evaluationDTOList. Nothing here keeps it equal to that list's size,
     * so the count and the number of comments actually held can differ.
     */
    private int evaluationNum;
    private List<EBComment> evaluationDTOList;
    private List<EBDoctorService> priceDTOList;
    private String sharePercent;
    private boolean attention;
    private String code;
    private String vcrUrl;
    private String keyWord;
    private String checkContent;
    /**
     * These three fields start as empty strings rather than null, so they read as "" until set,
     * while the other String fields read as null. Calling a setter with null still stores null.
     */
    private String practiceUrl ="";//执业证书URL
    private String practiceId ="";//执业证书ID
    private String weixinQRCodeUrl="";//微信二维码
    /**
     * Public fields with no accessors, so callers read and write them directly. Tools that map
     * objects only through getters and setters will not see them, but toString does include both.
     */
    public String hospitalCityName;
    public String hospitalProvinceName;
    //医生专业等级
    private int drType;
    private String drLabel;
    public int getDrType() {
        return drType;
    }

    public void setDrType(int drType) {
        this.drType = drType;
    }

    public String getDrLabel() {
        return drLabel;
    }

    public void setDrLabel(String drLabel) {
        this.drLabel = drLabel;
    }

    public String getWeixinQRCodeUrl() {
        return weixinQRCodeUrl;
    }

    public void setWeixinQRCodeUrl(String weixinQRCodeUrl) {
        this.weixinQRCodeUrl = weixinQRCodeUrl;
    }

    public String getPracticeUrl() {
        return practiceUrl;
    }

    public void setPracticeUrl(String practiceUrl) {
        this.practiceUrl = practiceUrl;
    }

    public String getPracticeId() {
        return practiceId;
    }

    public void setPracticeId(String practiceId) {
        this.practiceId = practiceId;
    }

    public String getCheckContent() {
        return checkContent;
    }

    public void setCheckContent(String checkContent) {
        this.checkContent = checkContent;
    }

    public String getKeyWord() {
        return keyWord;
    }

    public void setKeyWord(String keyWord) {
        this.keyWord = keyWord;
    }

    public String getVcrUrl() {
        return vcrUrl;
    }

    public void setVcrUrl(String vcrUrl) {
        this.vcrUrl = vcrUrl;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    /**
     * Returns the stored list itself, not a copy, so changes made through the returned list alter
     * this object. The setter likewise keeps the caller's list, and getEvaluationDTOList behaves
     * the same way.
     */
    public List<EBDoctorService> getPriceDTOList() {
        return priceDTOList;
    }

    public void setPriceDTOList(List<EBDoctorService> priceDTOList) {
        this.priceDTOList = priceDTOList;
    }

    /**
     * Uses the JavaBeans "is" form for a boolean, so the property is still named attention. It is
     * false until set.
     */
    public boolean isAttention() {
        return attention;
    }

    public void setAttention(boolean attention) {
        this.attention = attention;
    }

    public String getSharePercent() {
        return sharePercent;
    }

    public void setSharePercent(String sharePercent) {
        this.sharePercent = sharePercent;
    }

    public String getDoctorId() {
        return doctorId;
    }

    public void setDoctorId(String doctorId) {
        this.doctorId = doctorId;
    }

    public int getEvaluationNum() {
        return evaluationNum;
    }

    public List<EBComment> getEvaluationDTOList() {
        return evaluationDTOList;
    }

    public void setEvaluationDTOList(List<EBComment> evaluationDTOList) {
        this.evaluationDTOList = evaluationDTOList;
    }

    public void setEvaluationNum(int evaluationNum) {
        this.evaluationNum = evaluationNum;
    }

    public String getNotice() {
        return notice;
    }

    public void setNotice(String notice) {
        this.notice = notice;
    }

    public String getSinglePrice() {
        return singlePrice;
    }

    public void setSinglePrice(String singlePrice) {
        this.singlePrice = singlePrice;
    }

    public float getPraiseRate() {
        return praiseRate;
    }

    public void setPraiseRate(float praiseRate) {
        this.praiseRate = praiseRate;
    }

    public String getConsultationPrice() {
        return consultationPrice;
    }

    public void setConsultationPrice(String consultationPrice) {
        this.consultationPrice = consultationPrice;
    }

    public String getExpert() {
        return expert;
    }

    public void setExpert(String expert) {
        this.expert = expert;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getHospitalName() {
        return hospitalName;
    }

    public void setHospitalName(String hospitalName) {
        this.hospitalName = hospitalName;
    }

    public String getDeptname() {
        return deptname;
    }

    public void setDeptname(String deptname) {
        this.deptname = deptname;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getIntroduce() {
        return introduce;
    }

    public void setIntroduce(String introduce) {
        this.introduce = introduce;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Overrides the parent's accessor so that the name lives in this class's name field. Any call
     * to getName or setName on an EBDoctor goes through that field.
     */
    @Override
    public String getName() {
        return name;
    }

    @Override
    public void setName(String name) {
        this.name = name;
    }

    public String getClinicLevel() {
		return clinicLevel;
	}

	public void setClinicLevel(String clinicLevel) {
		this.clinicLevel = clinicLevel;
	}

    public String getOtherLevel() {
        return otherLevel;
    }

    public void setOtherLevel(String otherLevel) {
        this.otherLevel = otherLevel;
    }

    public int getIdentify() {
        return identify;
    }

    public void setIdentify(int identify) {
        this.identify = identify;
    }

    public double getAccountBalance() {
        return accountBalance;
    }

    public void setAccountBalance(double accountBalance) {
        this.accountBalance = accountBalance;
    }

    public int getTradingRecord() {
        return tradingRecord;
    }

    public void setTradingRecord(int tradingRecord) {
        this.tradingRecord = tradingRecord;
    }

    public String getHospitalId() {
        return hospitalId;
    }

    public void setHospitalId(String hospitalId) {
        this.hospitalId = hospitalId;
    }

    /**
     * Lists every field declared in this class in a fixed order, but nothing from EBUserExt,
     * because super.toString is not called. String values appear in single quotes, so a null name
     * prints as name='null'. Lists print through their elements' own toString.
     */
    @Override
    public String toString() {
        return "EBDoctor{" +
                "doctorId='" + doctorId + '\'' +
                ", name='" + name + '\'' +
                ", clinicLevel='" + clinicLevel + '\'' +
                ", otherLevel='" + otherLevel + '\'' +
                ", identify=" + identify +
                ", accountBalance=" + accountBalance +
                ", tradingRecord=" + tradingRecord +
                ", hospitalName='" + hospitalName + '\'' +
                ", deptname='" + deptname + '\'' +
                ", mobile='" + mobile + '\'' +
                ", introduce='" + introduce + '\'' +
                ", title='" + title + '\'' +
                ", province='" + province + '\'' +
                ", expert='" + expert + '\'' +
                ", singlePrice='" + singlePrice + '\'' +
                ", praiseRate=" + praiseRate +
                ", consultationPrice='" + consultationPrice + '\'' +
                ", notice='" + notice + '\'' +
                ", evaluationNum=" + evaluationNum +
                ", evaluationDTOList=" + evaluationDTOList +
                ", priceDTOList=" + priceDTOList +
                ", sharePercent='" + sharePercent + '\'' +
                ", attention=" + attention +
                ", code='" + code + '\'' +
                ", vcrUrl='" + vcrUrl + '\'' +
                ", keyWord='" + keyWord + '\'' +
                ", checkContent='" + checkContent + '\'' +
                ", practiceUrl='" + practiceUrl + '\'' +
                ", practiceId='" + practiceId + '\'' +
                ", weixinQRCodeUrl='" + weixinQRCodeUrl + '\'' +
                ", hospitalId='" + hospitalId + '\'' +
                ", hospitalProvinceName='" + hospitalProvinceName + '\'' +
                ", hospitalCityName='" + hospitalCityName + '\'' +
                ", drType=" + drType +
                ", drLabel='" + drLabel + '\'' +
                '}';
    }
}
