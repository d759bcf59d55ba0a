/*
 * Wraps a serializable list of incentive items so they travel as one object.
 */
package com.obribex.commons.entity.request;

import com.obribex.commons.entity.IncentiveBean;

import java.io.Serializable;
import java.util.List;

public class IncentiveInfoBean implements Serializable {
    public List<IncentiveBean> incentiveInfoList;
}
