package com.obribex.commons.entity.response;

import com.obribex.commons.entity.OptionBean;

import java.util.List;

/**
 * smoke holds one option key as text (sample "1"). The option lists give the display value for
 * each key.
 */
public class IncentiveInfoResponseBean {

    /**
     * smoke : 1
     * smokeOptionList : [{"key":0,"value":"不吸烟"},{"key":1,"value":"是否吸烟"}]
     * incentiveInfoOptionList : [{"key":0,"value":"节流型"},{"key":1,"value":"节流型"},{"key":2,"value":"激励型"}]
     */

    public String smoke;
    /**
     * key : 0
     * value : 不吸烟
     */

    public List<OptionBean> smokeOptionList;
    /**
     * key : 0
     * value : 节流型
     */

    public List<OptionBean> incentiveInfoOptionList;
}
