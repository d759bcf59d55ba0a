/*
 * Summarises a sign record: accumulated days, accumulated Yb exp and coin, days left until the
 * next mysterious reward and its type, this month's signed details, and a done flag.
 */
package com.obribex.commons.entity.response;

import com.obribex.commons.entity.CurrentMonthSignedDetailsVOsBean;

import java.util.List;

public class SignDetailResponseBean {

    public Integer accumulationDays;
    public Integer signAccumulationYbExp;
    public Integer signAccumulationYbCoin;
    public Integer nextMysteriousRewardRemainingDays;
    public Integer nextMysteriousRewardType;
    public List<CurrentMonthSignedDetailsVOsBean> currentMonthSignedDetailsVOs;
    public Boolean done;
}
