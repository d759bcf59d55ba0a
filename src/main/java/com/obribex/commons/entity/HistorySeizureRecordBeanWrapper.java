/*
 * List item for seizure history that is either a header or a normal record, told apart by type.
 * The no-arg and date constructors make headers, and the bean constructor makes a normal row.
 */
package com.obribex.commons.entity;

import com.obribex.commons.entity.response.SeizureRecordsResponseBean;

public class HistorySeizureRecordBeanWrapper{
    public static final int HEADER_TYPE = 4217;
    public static final int NORMAL_TYPE = 4218;
    public int type;
    public SeizureRecordsResponseBean mSeizureRecordsResponseBean;

    public HistorySeizureRecordBeanWrapper(){
        this(HEADER_TYPE);
    }

    /**
     * A date header gets a fresh SeizureRecordsResponseBean holding only the date, so its bean is
     * not null.
     */
    public HistorySeizureRecordBeanWrapper(String date){
        this(HEADER_TYPE);
        mSeizureRecordsResponseBean = new SeizureRecordsResponseBean();
        mSeizureRecordsResponseBean.date = date;
    }

    /**
     * Any int is accepted; this and the no-arg form leave mSeizureRecordsResponseBean null.
     */
    public HistorySeizureRecordBeanWrapper(int typeTemp){
        this.type = typeTemp;
    }
    public HistorySeizureRecordBeanWrapper(
        SeizureRecordsResponseBean mSeizureRecordsResponseBean){
        this.type = NORMAL_TYPE;
        this.mSeizureRecordsResponseBean = mSeizureRecordsResponseBean;
    }
}
