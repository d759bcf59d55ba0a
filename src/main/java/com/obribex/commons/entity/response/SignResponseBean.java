/*
 * Reports the result of one sign: reward type, Yb exp and coin with their Random counterparts,
 * accumulated days and a done flag.
 */
package com.obribex.commons.entity.response;

import java.io.Serializable;

public class SignResponseBean implements Serializable{

    public Integer rewardType;
    public Integer ybExp;
    public Integer ybCoin;
    public Integer ybExpRandom;
    public Integer ybCoinRandom;
    public Integer accumulationDays;
    public Boolean done;
}
