/*
 * Result callback: callback receives code, message and result, while fail receives only code and
 * message.
 */
package com.obribex.commons.listener;

public interface CommonCallback {
    void callback(String code,String msg, String result);
    void fail(String code,String msg);
}
