/*
 * Keeps the two latest version numbers as plain ints, so an unset field stays 0. toString prints
 * both.
 */
package com.obribex.doctor.common.bean.response;

public class LatestVersionBean {
    public int hospitalVersion;//医院最新版本
    public int withdrawalsSupportBankVersion;//最新银行卡版本

    @Override
    public String toString() {
        return "LatestVersionBean{" +
                "hospitalVersion=" + hospitalVersion +
                ", withdrawalsSupportBankVersion=" + withdrawalsSupportBankVersion +
                '}';
    }
}
