/*
 * Serializable bank entry with the server-agreed code and the bank's short name.
 */
package com.obribex.doctor.ui.entity.Response;

import java.io.Serializable;

public class SupportedBanks implements Serializable {

    // 与服务器约定的银行code
    public String bankCode;

    // 银行名称简写
    public String bankName;
}
