/*
 * Single-method callback delivering a verification code string.
 */
package com.obribex.commons.listener;

public interface VerifyCodeCallback {

    void callback(String verifyCode);
}
