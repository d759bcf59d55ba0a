/*
 * IM message body promoting a service; prices and discount are strings, and purchaseStatus and
 * serviceClass are primitive ints that default to 0.
 */
package com.obribex.commons.entity;

public class PromotionServiceMsgBody extends MsgBodyExt {

    public String servicePrice;
    public String doctorTeamId;
    public String serviceName;
    public int serviceClass;
    public String originalPrice;
    public String doctorId;
    public String friendsCircleDiscount;
    public String serviceOriginalPrice;

    public int purchaseStatus;

    public String serviceIconUrl;

    public String serviceUrl;
}
