/*
 * Holds one estimatePEF value as a boxed Integer, null when absent.
 */
package com.obribex.commons.entity.response;

public class PefEstimateBean {
    public Integer estimatePEF;
}
