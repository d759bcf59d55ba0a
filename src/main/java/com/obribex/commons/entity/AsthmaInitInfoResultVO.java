/*
 * Serializable holder of four strings: an icon, tips, an asthma type and an asthma age.
 */
package com.obribex.commons.entity;

import java.io.Serializable;

public class AsthmaInitInfoResultVO implements Serializable {
    public String icon;
    public String tips;
    public String asthmaType;
    public String asthmaAge;
}
