/*
 * Doctor and team ids and names with remaining counts, a discount price and a description URL.
 */
package com.obribex.commons.entity.response;

public class OutpatientResponse {
    //"doctorId": "df2fc7f64c3247a6bc083b2cbaf73ada",
    //"discountPrice": 98,
    //"doctorTeamId": "teamId",
    //"doctorRemainingNum": 5,
    //"doctorTeamRemainingNum": 2
    public String doctorId;
    public String doctorName;
    public String doctorTeamId;
    public String doctorTeamName;
    /**
     * Counts default to 0; discountPrice, being boxed, may be null.
     */
    public int doctorRemainingNum;
    public int doctorTeamRemainingNum;
    public Double discountPrice;
    public String descUrl;
}
