/*
 * Turns one child's cough record into a fixed header title and a map of labelled values, covering
 * eight text fields: remark, onset pattern, accompanying symptoms, frequency, duration, first
 * onset, sputum and trigger.
 */
package com.obribex.doctor.ui.entity;

import android.text.TextUtils;

import com.obribex.doctor.ui.listener.ChildrenOptionInterface;

import java.util.HashMap;
import java.util.Map;

public class ChildrenCoughBean implements ChildrenOptionInterface {
    public String id;
    public String c_CompanySym;
    public String c_BreakupCharacter;

    public String c_CoughFrequency;
    public String c_DurationTime;
    public String c_FirstBreakupTime;
    public String c_Reason;
    public String c_Sputum;
    public String backupDescription;

    @Override
    public String getHeaderTitle() {
        return "儿童咳嗽咳痰症状概述";
    }

    @Override
    public Map<String, String> childrenOptions() {
        // Each field is tested separately with TextUtils.isEmpty, so the map holds only the filled
        // ones. For example, if only c_Sputum and c_Reason are set, the map has exactly two
        // entries.
        Map<String, String> childrenOptions = new HashMap<>();
        if(!TextUtils.isEmpty(backupDescription))
            childrenOptions.put("备注说明", backupDescription);
        if(!TextUtils.isEmpty(c_BreakupCharacter))
            childrenOptions.put("咳嗽发作特点", c_BreakupCharacter);
        if(!TextUtils.isEmpty(c_CompanySym))
            childrenOptions.put("伴随症状", c_CompanySym);
        if(!TextUtils.isEmpty(c_CoughFrequency))
            childrenOptions.put("咳嗽频率", c_CoughFrequency);
        if(!TextUtils.isEmpty(c_DurationTime))
            childrenOptions.put("持续时间", c_DurationTime);
        if(!TextUtils.isEmpty(c_FirstBreakupTime))
            childrenOptions.put("首次发作时间", c_FirstBreakupTime);
        if(!TextUtils.isEmpty(c_Sputum))
            childrenOptions.put("痰液特点", c_Sputum);
        if(!TextUtils.isEmpty(c_Reason))
            childrenOptions.put("诱因", c_Reason);
        // The HashMap does not keep the put order above, so a caller that shows these entries in a
        // fixed order must sort them itself.
        return childrenOptions;
    }
}
