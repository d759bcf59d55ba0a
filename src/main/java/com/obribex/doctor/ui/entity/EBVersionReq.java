/*
 * Groups version markers for several resources and defines equality over three of them: the
 * version DTO, the hospital version and the bank version. equals and hashCode use the same three
 * fields, so equal objects always get equal hash codes. staticResourceWhiteListVersion takes part
 * in neither.
 */
package com.obribex.doctor.ui.entity;

public class EBVersionReq {

    private EBVersion versionManagementDTO;
    private String hospitalVersion;
    public Integer withdrawalsSupportBankVersion;
    public String staticResourceWhiteListVersion;
    public EBVersion getVersionManagementDTO() {
        return versionManagementDTO;
    }

    public void setVersionManagementDTO(EBVersion versionManagementDTO) {
        this.versionManagementDTO = versionManagementDTO;
    }

    public String getHospitalVersion() {
        return hospitalVersion;
    }

    public void setHospitalVersion(String hospitalVersion) {
        this.hospitalVersion = hospitalVersion;
    }

    @Override
    public boolean equals(Object object) {
        if (this == object)
            return true;

        // instanceof also accepts subclasses, and a null argument fails this test and falls
        // through to false.
        if (object instanceof EBVersionReq) {
            EBVersionReq that = (EBVersionReq) object;
            // versionManagementDTO must be non-null here and in hashCode, because it is dereferenced
            // directly; hospitalVersion and withdrawalsSupportBankVersion may be null.
            return this.versionManagementDTO.equals(that.versionManagementDTO)
                    && (this.hospitalVersion == null ? that.hospitalVersion == null : this.hospitalVersion.equals(that.hospitalVersion))
                    && (this.withdrawalsSupportBankVersion == null ? that.withdrawalsSupportBankVersion == null : this.withdrawalsSupportBankVersion.equals(that.withdrawalsSupportBankVersion));
        }
        return false;
    }
    @Override
    public int hashCode() {
        // Combines the three parts with multiplier 31, with null counting as 0. For example, a DTO
        // hash of 1, a null hospitalVersion and a bank version of 2 give (1*31+0)*31+2 = 963.
        // Overflow wraps silently.
        return (versionManagementDTO.hashCode() * 31 + (hospitalVersion == null ? 0 : hospitalVersion.hashCode())) * 31
                + (withdrawalsSupportBankVersion == null ? 0 : withdrawalsSupportBankVersion.hashCode());
    }
}
