package com.obribex.commons.entity.request;

/**
 * scence 0 matches none of the listed scenes, yet it is the value when unset.
 */
public class SendValidCodeCommand {
    public String unionId;
    public String openId;
    public String mobile;
    public int scence;//1.登陆注册 2.重置登陆或支付密码 3.更换手机号码 4.解绑银行卡
    public long timestamp;
    public int randomNumber;
    public String ciphertext;
    /**
     * 第三方平台
     1：支付宝
     2：微信
     3：QQ
     */
    public String providerId;
}
