/*
 * Carries a level, a pefId and a pefDailyVariationRate as plain public fields.
 */
package com.obribex.commons.entity.response;

public class RAPefResultResponseBean {
    public String level;
    public String pefId;
    public double pefDailyVariationRate;
}
