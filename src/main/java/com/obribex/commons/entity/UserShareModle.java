/*
 * Plain holder of three integer counters related to sharing.
 */
package com.obribex.commons.entity;

public class UserShareModle {
    public int shareTimes;
    public int ybExp;
    public int ybCoin;
}
