/*
 * Carries a plan form id, a health target id and the breath and sport target option lists.
 */
package com.obribex.commons.entity.response;

import com.obribex.commons.entity.OptionBean;

import java.util.List;

public class RecoveryTargetResponseBean {

    public String recoveryPlanStreamFormId;
    public String healthTargetId;
    public List<OptionBean> breathTargetOptionList;
    public List<OptionBean> sportTargetOptionList;
}
