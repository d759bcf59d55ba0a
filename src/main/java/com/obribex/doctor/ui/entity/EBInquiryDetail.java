/*
 * Holds one inquiry's full detail as plain fields: lists of medicine entries, PushMsg records and
 * EBInquiryPic sheets, a set of per-condition objects, the EBVipUser, and a few int and String
 * status values. Each getter returns the stored reference or value and each setter replaces it,
 * with no checks, so null is accepted everywhere. No method reads or changes more than one field.
 * Most fields are private with accessor pairs, while the Children* beans and
 * doctorTeamInquiryStatus are public fields read and written directly, with no accessors. No order
 * of calls is needed.
 */
package com.obribex.doctor.ui.entity;

import com.obribex.commons.entity.EBInquiryPic;
import com.obribex.commons.entity.PushMsg;

import java.util.List;

public class EBInquiryDetail {
    /**
     * The three lists are null until set; a setter keeps the caller's list object itself, so
     * adding to that list afterwards changes what the getter returns.
     */
    private List<EBMedicineInfo> medicineInfos;
    private List<PushMsg> recordDetailDTOList;
    private List<EBInquiryPic> laboratorySheets;
    /**
     * additionalInfo and conclusion share the type EBConclusion but are separate fields with their
     * own accessors; setting one leaves the other as it was.
     */
    private EBConclusion additionalInfo;
    private EBConclusion conclusion;
    /**
     * Each condition object from here on stays null unless its setter is called, so a reader must
     * null-check any it didn't fill itself.
     */
    private EBCough cough;
    private EBDyspnea dyspnea;
    private EBFever fever;
    private EBChestPain chestPain;
    private EBHemoptysis hemoptysis;
    private EBColdSYM coldSYM;
    private EBPulmonaryInfectionSYM pulmonaryInfectionSYM;
    private EBSnoringPT snoringPT;
    private EBSnoringSYM snoringSYM;
    private EBCopdPT copdPT;
    private EBBronchiectasisPT bronchiectasisPT;
    private EBBronchiectasisSYM bronchiectasisSYM;
    private EBCancerInterventionPT cancerInterventionPT;
    private EBCancerInterventionSYM cancerInterventionSYM;
    private EBCopdSYM copdSYM;
    private EBChronicCoughSYM chronicCoughSYM;
    private EBPulmonaryNodulesSYM pulmonaryNodulesSYM;
    private EBInterstitialPneumoniaSYM interstitialPneumoniaSYM;
    /**
     * The field is named pePT while its type is EBPulmonaryEmbolismPT, so its accessors are
     * getPePT and setPePT, unlike pulmonaryEmbolismSYM below, which keeps the longer name.
     */
    private EBPulmonaryEmbolismPT pePT;
    private EBPulmonaryEmbolismSYM pulmonaryEmbolismSYM;
    /**
     * These Children* fields are public and have no getters or setters, so code reads and assigns
     * them directly; they too start as null.
     */
    public ChildrenAILBean childrenAIL;
    public ChildrenAURIBean childrenAURI;
    public ChildrenAcuteBronchitisBean childrenAcuteBronchitis;
    public ChildrenBronchialAsthmaBean childrenBronchialAsthma;
    public ChildrenCongestionBean childrenCongestion;
    public ChildrenCoughBean childrenCough;
    public ChildrenDyspneaBean childrenDyspnea;
    public ChildrenFeverBean childrenFever;
    public ChildrenPneumoniaBean childrenPneumonia;
    public ChildrenRhinitis childrenRhinitis;
    public ChildrenVomitBean childrenVomit;
    private EBVipUser userDTO;
    private EBAsthmaAct asthmaAct;
    /**
     * status and assigned are primitive ints, so they read as 0 until set and can never be null.
     */
    private int status;
    /**
     * Boxed, so getInquiryType returns null until setInquiryType runs; the setter takes a
     * primitive int, so once set it can't be put back to null through it.
     */
    private Integer inquiryType;
    /**
     * Public int with no accessor, written and read directly; it defaults to 0.
     */
    public int doctorTeamInquiryStatus;
    private String inquiryStreamFormId;
    private int assigned;

    public String getInquiryStreamFormId() {
        return inquiryStreamFormId;
    }

    public void setInquiryStreamFormId(String inquiryStreamFormId) {
        this.inquiryStreamFormId = inquiryStreamFormId;
    }

    public int getAssigned() {
        return assigned;
    }

    public void setAssigned(int assigned) {
        this.assigned = assigned;
    }

    /**
     * Returns the stored list reference, not a copy, so changes made through it alter this
     * object's state.
     */
    public List<EBMedicineInfo> getMedicineInfos() {
        return medicineInfos;
    }

    public void setMedicineInfos(List<EBMedicineInfo> medicineInfos) {
        this.medicineInfos = medicineInfos;
    }

    /**
     * Same sharing rule as the other lists: the PushMsg list returned is the one held, not a copy.
     */
    public List<PushMsg> getRecordDetailDTOList() {
        return recordDetailDTOList;
    }

    public void setRecordDetailDTOList(List<PushMsg> recordDetailDTOList) {
        this.recordDetailDTOList = recordDetailDTOList;
    }

    public List<EBInquiryPic> getLaboratorySheets() {
        return laboratorySheets;
    }

    public void setLaboratorySheets(List<EBInquiryPic> laboratorySheets) {
        this.laboratorySheets = laboratorySheets;
    }

    public EBAsthmaAct getAsthmaAct() {
        return asthmaAct;
    }

    public void setAsthmaAct(EBAsthmaAct asthmaAct) {
        this.asthmaAct = asthmaAct;
    }

    public EBPulmonaryInfectionSYM getPulmonaryInfectionSYM() {
        return pulmonaryInfectionSYM;
    }

    public void setPulmonaryInfectionSYM(EBPulmonaryInfectionSYM pulmonaryInfectionSYM) {
        this.pulmonaryInfectionSYM = pulmonaryInfectionSYM;
    }

    public EBColdSYM getColdSYM() {
        return coldSYM;
    }

    public void setColdSYM(EBColdSYM coldSYM) {
        this.coldSYM = coldSYM;
    }

    public EBBronchiectasisPT getBronchiectasisPT() {
        return bronchiectasisPT;
    }

    public void setBronchiectasisPT(EBBronchiectasisPT bronchiectasisPT) {
        this.bronchiectasisPT = bronchiectasisPT;
    }

    public EBBronchiectasisSYM getBronchiectasisSYM() {
        return bronchiectasisSYM;
    }

    public void setBronchiectasisSYM(EBBronchiectasisSYM bronchiectasisSYM) {
        this.bronchiectasisSYM = bronchiectasisSYM;
    }

    public EBCopdPT getCopdPT() {
        return copdPT;
    }

    public void setCopdPT(EBCopdPT copdPT) {
        this.copdPT = copdPT;
    }

    public EBCopdSYM getCopdSYM() {
        return copdSYM;
    }

    public void setCopdSYM(EBCopdSYM copdSYM) {
        this.copdSYM = copdSYM;
    }

    public EBPulmonaryNodulesSYM getPulmonaryNodulesSYM() {
        return pulmonaryNodulesSYM;
    }

    public void setPulmonaryNodulesSYM(EBPulmonaryNodulesSYM pulmonaryNodulesSYM) {
        this.pulmonaryNodulesSYM = pulmonaryNodulesSYM;
    }

    public EBPulmonaryEmbolismPT getPePT() {
        return pePT;
    }

    public void setPePT(EBPulmonaryEmbolismPT pePT) {
        this.pePT = pePT;
    }

    public EBPulmonaryEmbolismSYM getPulmonaryEmbolismSYM() {
        return pulmonaryEmbolismSYM;
    }

    public void setPulmonaryEmbolismSYM(EBPulmonaryEmbolismSYM pulmonaryEmbolismSYM) {
        this.pulmonaryEmbolismSYM = pulmonaryEmbolismSYM;
    }

    public EBCancerInterventionPT getCancerInterventionPT() {
        return cancerInterventionPT;
    }

    public void setCancerInterventionPT(EBCancerInterventionPT cancerInterventionPT) {
        this.cancerInterventionPT = cancerInterventionPT;
    }

    public EBCancerInterventionSYM getCancerInterventionSYM() {
        return cancerInterventionSYM;
    }

    public void setCancerInterventionSYM(EBCancerInterventionSYM cancerInterventionSYM) {
        this.cancerInterventionSYM = cancerInterventionSYM;
    }

    public EBSnoringPT getSnoringPT() {
        return snoringPT;
    }

    public void setSnoringPT(EBSnoringPT snoringPT) {
        this.snoringPT = snoringPT;
    }

    public EBSnoringSYM getSnoringSYM() {
        return snoringSYM;
    }

    public void setSnoringSYM(EBSnoringSYM snoringSYM) {
        this.snoringSYM = snoringSYM;
    }

    public EBChronicCoughSYM getChronicCoughSYM() {
        return chronicCoughSYM;
    }

    public void setChronicCoughSYM(EBChronicCoughSYM chronicCoughSYM) {
        this.chronicCoughSYM = chronicCoughSYM;
    }

    public EBInterstitialPneumoniaSYM getInterstitialPneumoniaSYM() {
        return interstitialPneumoniaSYM;
    }

    public void setInterstitialPneumoniaSYM(EBInterstitialPneumoniaSYM interstitialPneumoniaSYM) {
        this.interstitialPneumoniaSYM = interstitialPneumoniaSYM;
    }

    public int getStatus() {
        return status;
    }

    /**
     * Any int is accepted, including negatives; no value is checked here.
     */
    public void setStatus(int status) {
        this.status = status;
    }

    public EBConclusion getAdditionalInfo() {
        return additionalInfo;
    }

    public void setAdditionalInfo(EBConclusion additionalInfo) {
        this.additionalInfo = additionalInfo;
    }

    public EBConclusion getConclusion() {
        return conclusion;
    }

    public void setConclusion(EBConclusion conclusion) {
        this.conclusion = conclusion;
    }

    public EBCough getCough() {
        return cough;
    }

    public void setCough(EBCough cough) {
        this.cough = cough;
    }

    public EBDyspnea getDyspnea() {
        return dyspnea;
    }

    public void setDyspnea(EBDyspnea dyspnea) {
        this.dyspnea = dyspnea;
    }

    public EBFever getFever() {
        return fever;
    }

    public void setFever(EBFever fever) {
        this.fever = fever;
    }

    public EBChestPain getChestPain() {
        return chestPain;
    }

    public void setChestPain(EBChestPain chestPain) {
        this.chestPain = chestPain;
    }

    public EBHemoptysis getHemoptysis() {
        return hemoptysis;
    }

    public void setHemoptysis(EBHemoptysis hemoptysis) {
        this.hemoptysis = hemoptysis;
    }

    /**
     * Returns Integer, so a caller that unboxes it into an int gets a NullPointerException if
     * setInquiryType was never called.
     */
    public Integer getInquiryType() {
        return inquiryType;
    }

    /**
     * Autoboxes the int into the Integer field.
     */
    public void setInquiryType(int inquiryType) {
        this.inquiryType = inquiryType;
    }

    /**
     * Returns the stored EBVipUser itself, or null if it was never set.
     */
    public EBVipUser getUserDTO() {
        return userDTO;
    }

    public void setUserDTO(EBVipUser userDTO) {
        this.userDTO = userDTO;
    }
}
