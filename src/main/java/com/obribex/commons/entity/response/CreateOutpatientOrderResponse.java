/*
 * Outpatient order result, adding the doctor's open service info list and an outpatient stream
 * form id.
 */
package com.obribex.commons.entity.response;

import java.util.ArrayList;

public class CreateOutpatientOrderResponse extends CreateOrderResponseBean {
    public ArrayList<DoctorDetail.DoctorServiceBaseOpenInfoForUserVO> baseOpenInfos;
    public String outpatientStreamFormId;
}
