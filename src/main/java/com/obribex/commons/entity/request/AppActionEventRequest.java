/*
 * Sends a batch of user action records in one request.
 */
package com.obribex.commons.entity.request;

import com.obribex.commons.entity.ActionBean;

import java.util.List;

public class AppActionEventRequest {

    /** 操作集合 */
    public List<ActionBean> actions;
}
