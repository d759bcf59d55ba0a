package com.obribex.commons.entity;

import java.io.Serializable;

public class CommonDialogButtonDTO implements Serializable{
    public int type;//支付类型 1：普通支付 2：支付宝 3：微信支付 4：红包支付
    public String btnStr;//按钮文案，服务端给出，前端直接返回
    public float price;//实际支付价格
}
