/*
 * Tags a peak flow list item as header (4217) or normal (4218); the String constructor makes a
 * header whose new bean holds only the date, and the bean constructor makes a normal row around
 * that bean.
 */
package com.obribex.commons.entity;

import java.io.Serializable;

public class PefMeasureDataBeanWrapper implements Serializable {
    public static final int HEADER_TYPE = 4217;
    public static final int NORMAL_TYPE = 4218;
    public int type;
    public PefMeasureDataBean mPefMeasureDataBean;

    public PefMeasureDataBeanWrapper() {
        this(HEADER_TYPE);
    }

    public PefMeasureDataBeanWrapper(String date) {
        this(HEADER_TYPE);
        mPefMeasureDataBean = new PefMeasureDataBean();
        mPefMeasureDataBean.date = date;
    }

    public PefMeasureDataBeanWrapper(int type) {
        this.type = type;
    }

    public PefMeasureDataBeanWrapper(PefMeasureDataBean pefMeasureDataBean) {
        this(NORMAL_TYPE);
        mPefMeasureDataBean = pefMeasureDataBean;
    }
}
