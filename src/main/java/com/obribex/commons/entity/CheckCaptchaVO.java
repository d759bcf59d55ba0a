/*
 * Wraps a single string, the uuid, with no behaviour.
 */
package com.obribex.commons.entity;

public class CheckCaptchaVO {
    public String uuid;//唯一ID 用于和验证码一起提交到注册接口
}
