/*
 * Trial-service and page data for the asthma guardian intro; every field except pageUrl and
 * lastDoctor is boxed and may be null.
 */
package com.obribex.commons.entity.response;

public class AsthmaGuarderIntroBean {

    public Boolean canAffordAsthmaTrialService;
    public Integer canUseAsthmaTrialService;
    public Boolean doctorHasTrialService;
    public String lastDoctor;
    public String pageUrl;
    public Integer ybCoinNeed;

}
