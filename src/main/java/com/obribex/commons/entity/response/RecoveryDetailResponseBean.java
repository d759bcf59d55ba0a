/*
 * Describes one recovery plan: its type, texts, ids and detail URL, whether it is paid and in
 * progress, plus share title, text, links and a background picture.
 */
package com.obribex.commons.entity.response;

import java.io.Serializable;

public class RecoveryDetailResponseBean implements Serializable {

    public Integer planType;
    public String planDescription;
    public String planBriefDescription;
    public String recoveryPlanStreamFormId;
    public String planId;
    public String planName;
    public String planDetailUrl;
    public Boolean pay;
    public Boolean doing;
    public String shareTitle;
    public String shareDescription;
    public String shareDetailUrl;
    public String shareMediaUrl;
    public String bgPicture;
}
