/*
 * Raw asthma symptom options grouped by kind; AsthmaSymptomConvertBean reads the day, night and
 * defecation lists.
 */
package com.obribex.commons.entity.response;

import com.obribex.commons.entity.AsthmaOption;

import java.util.List;

public class AsthmaSymptomResponseBean {

    public List<AsthmaOption> dayTimeOptionList;
    public List<AsthmaOption> defecateOptionList;
    public List<AsthmaOption> digestionOptionList;
    public List<AsthmaOption> nightOptionList;

}
