/*
 * Holds one health plan entry. Its Boolean and Integer fields can be null when missing.
 */
package com.obribex.commons.entity.response;

import java.io.Serializable;

public class HealthPolicyResponseBean implements Serializable {
    public String bgPicture;
    public String doctorServicePriceId;
    public Boolean doing;
    public Integer planDefineType;
    public String planId;
    public String planName;
    public String planNameContent;
    public String planType;
    public Integer status;
}
