/*
 * Describes the share limits and the coin and experience reward for a share or invitation.
 */
package com.obribex.commons.entity;

public class UserShareModel {
    /**
     * 限制次数1
     * 1次每日任务中分享
     * 2次后分享有收益
     */
    public int shareTimes;
    /**
     * 益币，用户分享或邀请奖励的益币数
     */
    public int ybCoin;
    /**
     * 经验值
     */
    public int ybExp;


    @Override
    public String toString() {
        // Prints the three counts, e.g. "UserShareModel{shareTimes=2, ybCoin=10, ybExp=5}".
        return "UserShareModel{" +
                "shareTimes=" + shareTimes +
                ", ybCoin=" + ybCoin +
                ", ybExp=" + ybExp +
                '}';
    }
}
