/*
 * Data holder with a single public uuid string.
 */
package com.obribex.commons.model;

public class CheckCaptchaVO {
    public String uuid;
}
