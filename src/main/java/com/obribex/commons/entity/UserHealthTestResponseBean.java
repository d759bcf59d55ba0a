/*
 * Carries the coin and experience result of a health test, plus a recovery plan ID.
 */
package com.obribex.commons.entity;

public class UserHealthTestResponseBean {
    /**
     * 恢复计划ID
     */
    public String recoveryPlanStreamFormId;

    /**
     * 成功需要的金币数
     */
    public int coin;

    /**
     * 成功获得的经验值
     */
    public int exp;

    @Override
    public String toString() {
        // Prints only coin and exp, so coin 5 and exp 10 give "coin:5 exp:10".
        return "coin:" + coin + " exp:" + exp ;
    }
}
