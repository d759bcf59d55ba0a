/*
 * One peak flow reading: its inherited generic slots are a String optionalObject1 and a Float
 * optionalObject2, plus a predicted value, level and date.
 */
package com.obribex.commons.entity;

import java.io.Serializable;

public class PefMeasureDataBean extends StickyRecyclerHeaderAction2<Float, String> implements Serializable {

    /**
     * pef预计值
     */
    public Integer estimatePEF;

    /**
     * 控制水平 0 红，1 黄，2 绿
     */
    public String level;

    public String pefId;

    public String date;
}
