/*
 * Turns one child's breathing-difficulty record into a fixed header title and a map of labelled
 * values, covering remark, onset pattern, duration, shortness, wheezes and trigger.
 */
package com.obribex.doctor.ui.entity;

import android.text.TextUtils;

import com.obribex.doctor.ui.listener.ChildrenOptionInterface;

import java.util.HashMap;
import java.util.Map;

public class ChildrenDyspneaBean implements ChildrenOptionInterface {
    public String id;
    public String c_BreakupCharacter;

    public String c_DurationTime;
    public String c_IsShortness;
    public String c_IsWheezes;
    public String c_Reason;
    public String backupDescription;

    @Override
    public String getHeaderTitle() {
        return "儿童呼吸困难症状";
    }

    @Override
    public Map<String, String> childrenOptions() {
        // A fresh HashMap is built per call, and id is never included.
        Map<String, String> childrenOptions = new HashMap<>();
        // Each check skips a field that is null or "", so an unanswered question adds no entry.
        if(!TextUtils.isEmpty(backupDescription))
            childrenOptions.put("备注说明", backupDescription);
        if(!TextUtils.isEmpty(c_BreakupCharacter))
            childrenOptions.put("咳嗽发作特点", c_BreakupCharacter);
        if(!TextUtils.isEmpty(c_DurationTime))
            childrenOptions.put("呼吸困难持续时间", c_DurationTime);
        if(!TextUtils.isEmpty(c_IsShortness))
            childrenOptions.put("有无伴随气促", c_IsShortness);
        if(!TextUtils.isEmpty(c_IsWheezes))
            childrenOptions.put("有无伴随喘鸣", c_IsWheezes);
        if(!TextUtils.isEmpty(c_Reason))
            childrenOptions.put("诱因", c_Reason);
        // If none of the six fields is filled, an empty map is returned.
        return childrenOptions;
    }
}
