/*
 * Holds one doctor's profile, prices, service switches and reviews as a plain data object built on
 * Customer. It is used both for data returned to the app and for data submitted by it. Most fields
 * are package-private and have getter/setter pairs that read and write them with no checks or
 * conversion. A group of public fields near the end has no accessors and is read and written
 * directly. No field is derived from another, so each value is whatever was last assigned.
 */
package com.obribex.commons.entity.response;

import java.util.List;

/**返回以及提交数据实体类
 */
public class DoctorDTO extends Customer{

	/**
	 * Version id used by Java serialization when instances are serialized; changing it makes data
	 * written with the old value fail to deserialize.
	 */
	private static final long serialVersionUID = 327567211222004867L;
	//医生类型
    public  int drType =0;
	//是否关注
	boolean attention;
	/**
	 * 门诊等级
	 */
	String clinicLevel;
	/**
	 * 门诊职称
	 */
	String otherLevel;
	/**
	 * 医院
	 */
	String hospitalName;
	/**
	 * 单次价格
	 */
	String	 singlePrice;
	/**
	 * 医生科室
 	*/
	String	deptname;
	/**
	 * Defaults to 0 when unset, which reads the same as a real zero rating.
	 */
	float praiseRate;//好评率
	/**
	 * 擅长slogan
	 */
	String   keyWord;
	/**
	 * 医生认证状态
	 */
	boolean identify;
	/**
	 * 门诊价格
	 */
	String	consultationPrice;
	/**
	 * 评价数量
	 */
	int	evaluationNum;
	/**
	 * 介绍
	 */
	String		introduce;
	/**
	 * 会员价
	 */
	String	memberPrice;
	/**
	 * 账户余额
	 */
	float 	accountBalance;
	/**
	 * 交易记录条数
	 */
	int    tradingRecord;
	//视频地址
	private String vcrUrl;
	/**
	 * 擅长
 	*/
	String expert;
	//公告
	String		notice;
	//问诊次数
	int inquiryNum;
	//医生头像
	String headUrl;
	//评价列表
	List<EvaluationDTOList> evaluationDTOList;
	/**
	 * Like evaluationDTOList, this is stored and returned as the same list reference, never a
	 * copy.
	 */
	List<ServicePriceDTO> priceDTOList;//价格区间
	//医生标签
	private String drLabel;
	/**
	 * 是否开通加量会员服务
	 */
	boolean payPlusService;
	/**
	 * 是否开通门诊签约服务
	 */
	boolean payMemberService;
	/**
	 * 是否开通套餐功能
	 */
	boolean payPackageService;
	/**
	 * 是否开通线下会员功能
	 */
	boolean payOfflineService;
    /**
     * 是否开通问诊
     */
    boolean openInquiry;

    /**
     * These public fields have no getters or setters. payRecoveryStreamFormService is a boxed
     * Boolean, so unlike the primitive pay* flags it can be null.
     */
    public String doingRecoveryPlanId;
    public String recoveryPlanStreamFormId;
    public Boolean payRecoveryStreamFormService;
    public String taskId;
    public String userActionId;
    public String extraMedicineId;
    /**
     * Returns the stored reference, so changes made to the returned list show up in this object.
     */
    public List<EvaluationDTOList> getEvaluationDTOList() {
        return evaluationDTOList;
    }

    /**
     * Stores the caller's list itself rather than a copy; null is accepted and later returned as
     * null.
     */
    public void setEvaluationDTOList(List<EvaluationDTOList> evaluationDTOList) {
        this.evaluationDTOList = evaluationDTOList;
    }

    public String getDrLabel() {
        return drLabel;
    }

    public void setDrLabel(String drLabel) {
        this.drLabel = drLabel;
    }

    /**
     * The "is" prefix follows bean naming for primitive booleans, so bean-based mapping treats
     * this as the payPlusService property.
     */
    public boolean isPayPlusService() {
        return payPlusService;
    }

    public void setPayPlusService(boolean payPlusService) {
        this.payPlusService = payPlusService;
    }

    public boolean isPayOfflineService() {
        return payOfflineService;
    }

    public void setPayOfflineService(boolean payOfflineService) {
        this.payOfflineService = payOfflineService;
    }

    public boolean isPayPackageService() {
        return payPackageService;
    }

    public void setPayPackageService(boolean payPackageService) {
        this.payPackageService = payPackageService;
    }

    public boolean isPayMemberService() {
        return payMemberService;
    }

    public void setPayMemberService(boolean payMemberService) {
        this.payMemberService = payMemberService;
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
	public String getHospitalName() {
		return hospitalName;
	}
	public void setHospitalName(String hospitalName) {
		this.hospitalName = hospitalName;
	}

	public String getSinglePrice() {
		return singlePrice;
	}
	public void setSinglePrice(String singlePrice) {
		this.singlePrice = singlePrice;
	}
	public String getDeptname() {
		return deptname;
	}
	public void setDeptname(String deptname) {
		this.deptname = deptname;
	}
	/**
	 * Returns 0 when never set.
	 */
	public float getPraiseRate() {
		return praiseRate;
	}
	public void setPraiseRate(float praiseRate) {
		this.praiseRate = praiseRate;
	}
	public String getKeyWord() {
		return keyWord;
	}
	public void setKeyWord(String keyWord) {
		this.keyWord = keyWord;
	}
	public boolean isIdentify() {
		return identify;
	}
	public void setIdentify(boolean identify) {
		this.identify = identify;
	}

	public String getConsultationPrice() {
		return consultationPrice;
	}
	public void setConsultationPrice(String consultationPrice) {
		this.consultationPrice = consultationPrice;
	}

	public int getEvaluationNum() {
		return evaluationNum;
	}
	public void setEvaluationNum(int evaluationNum) {
		this.evaluationNum = evaluationNum;
	}
	public String getIntroduce() {
		return introduce;
	}
	public void setIntroduce(String introduce) {
		this.introduce = introduce;
	}
	public String getMemberPrice() {
		return memberPrice;
	}
	public void setMemberPrice(String memberPrice) {
		this.memberPrice = memberPrice;
	}
	public float getAccountBalance() {
		return accountBalance;
	}
	public void setAccountBalance(float accountBalance) {
		this.accountBalance = accountBalance;
	}
	public int getTradingRecord() {
		return tradingRecord;
	}
	public void setTradingRecord(int tradingRecord) {
		this.tradingRecord = tradingRecord;
	}
	public String getVcrUrl() {
		return vcrUrl;
	}
	public void setVcrUrl(String vcrUrl) {
		this.vcrUrl = vcrUrl;
	}
	public String getExpert() {
		return expert;
	}
	public void setExpert(String expert) {
		this.expert = expert;
	}
	public String getNotice() {
		return notice;
	}
	public void setNotice(String notice) {
		this.notice = notice;
	}
	public int getInquiryNum() {
		return inquiryNum;
	}
	public void setInquiryNum(int inquiryNum) {
		this.inquiryNum = inquiryNum;
	}
	public String getHeadUrl() {
		return headUrl;
	}
	public void setHeadUrl(String headUrl) {
		this.headUrl = headUrl;
	}

	/**
	 * Returns the same list that was passed to setPriceDTOList, or null if it was never set.
	 */
	public List<ServicePriceDTO> getPriceDTOList() {
		return priceDTOList;
	}

	public void setPriceDTOList(List<ServicePriceDTO> priceDTOList) {
		this.priceDTOList = priceDTOList;
	}

	public boolean isAttention() {
		return attention;
	}

	public void setAttention(boolean attention) {
		this.attention = attention;
	}

    /**
     * Plain read of openInquiry, false until set.
     */
    public boolean isOpenInquiry() {
        return openInquiry;
    }

    public void setOpenInquiry(boolean openInquiry) {
        this.openInquiry = openInquiry;
    }

}
