/*
 * Turns one child's nasal-symptom record into a fixed header title and a map of labelled values.
 * It covers remark, duration, first onset, mucus colour and trigger, with the remark read from
 * backupDescription.
 */
package com.obribex.doctor.ui.entity;

import android.text.TextUtils;

import com.obribex.doctor.ui.listener.ChildrenOptionInterface;

import java.util.HashMap;
import java.util.Map;

public class ChildrenCongestionBean implements ChildrenOptionInterface {

    public String id;
    public String c_DurationTime;
    public String c_FirstBreakupTime;
    public String c_NoseColor;
    public String c_Reason;
    public String backupDescription;

    @Override
    public String getHeaderTitle() {
        return "儿童鼻塞流涕喷嚏症状概述";
    }

    @Override
    public Map<String, String> childrenOptions() {
        // Each call builds a fresh HashMap, so later edits to the public fields show up on the
        // next call.
        Map<String, String> childrenOptions = new HashMap<>();
        // A remark of "" counts as empty and is skipped, exactly like null.
        if(!TextUtils.isEmpty(backupDescription))
            childrenOptions.put("备注说明", backupDescription);
        if(!TextUtils.isEmpty(c_DurationTime))
            childrenOptions.put("持续时间", c_DurationTime);
        if(!TextUtils.isEmpty(c_FirstBreakupTime))
            childrenOptions.put("首次发作时间", c_FirstBreakupTime);
        if(!TextUtils.isEmpty(c_NoseColor))
            childrenOptions.put("鼻涕颜色", c_NoseColor);
        if(!TextUtils.isEmpty(c_Reason))
            childrenOptions.put("诱因", c_Reason);
        // When no field is filled, this returns an empty map; id never appears in it.
        return childrenOptions;
    }
}
