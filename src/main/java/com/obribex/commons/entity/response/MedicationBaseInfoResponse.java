/*
 * Versioned medication base info where each category arrives as one String, not a parsed list;
 * Serializable, so an instance can be passed in serialized form.
 */
package com.obribex.commons.entity.response;

import java.io.Serializable;

public class MedicationBaseInfoResponse implements Serializable {
    public String version;
    //药物基本信息
    public String medicineBaseInfos;
    //感冒基础用药
    public String getColdBaseMedicines;
    //出现症状前基础用药
    public String beforeSymptomBaseMedicines;
    //大量运动前基础用药
    public String beforeMuchExerciseBaseMedicines;
    //症状基础用药
    public String symptomBaseMedicines;
}
