/*
 * One day's entry in a month of sign-ins with its reward fields; every field is boxed, so absent
 * values stay null.
 */
package com.obribex.commons.entity;

public class CurrentMonthSignedDetailsVOsBean {
    public Integer accumulationDays;
    public Boolean done;
    public Integer rewardType;
    public Integer ybCoin;
    public Integer ybCoinRandom;
    public Integer ybExp;
    public Integer ybExpRandom;
}
