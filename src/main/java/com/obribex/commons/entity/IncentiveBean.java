/*
 * Serializable incentive entry with boxed create and effect types, list id and name.
 */
package com.obribex.commons.entity;

import java.io.Serializable;

public class IncentiveBean implements Serializable{
    public Integer createType;
    public Integer effectType;
    public String incentiveInfoListId;
    public String name;
}
