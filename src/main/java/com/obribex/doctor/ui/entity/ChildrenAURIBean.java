/*
 * Exposes one child's respiratory-infection record as a fixed header title plus a map of labelled
 * values. It covers six text fields: remark, accompanying symptoms, duration, first onset, sputum
 * and trigger, all set directly as public fields.
 */
package com.obribex.doctor.ui.entity;

import android.text.TextUtils;

import com.obribex.doctor.ui.listener.ChildrenOptionInterface;

import java.util.HashMap;
import java.util.Map;

public class ChildrenAURIBean implements ChildrenOptionInterface {
    public String id;
    public String c_CompanySym;
    public String c_DurationTime;
    public String c_FirstBreakupTime;
    public String c_IsSpumtum;
    public String c_Reason;
    public String backupDescrip;

    @Override
    public String getHeaderTitle() {
        return "儿童急性上呼吸道感染";
    }

    @Override
    public Map<String, String> childrenOptions() {
        // TextUtils.isEmpty treats null and "" alike, so a field left unset or set to an empty
        // string is simply skipped.
        Map<String, String> childrenOptions = new HashMap<>();
        if(!TextUtils.isEmpty(backupDescrip))
            childrenOptions.put("备注说明",backupDescrip);
        if(!TextUtils.isEmpty(c_CompanySym))
            childrenOptions.put("伴随症状",c_CompanySym);
        if(!TextUtils.isEmpty(c_DurationTime))
            childrenOptions.put("持续时间",c_DurationTime);
        if(!TextUtils.isEmpty(c_FirstBreakupTime))
            childrenOptions.put("首次发作时间",c_FirstBreakupTime);
        if(!TextUtils.isEmpty(c_IsSpumtum))
            childrenOptions.put("有无伴随咳痰",c_IsSpumtum);
        if(!TextUtils.isEmpty(c_Reason))
            childrenOptions.put("诱因",c_Reason);
        // When every field is null or empty, the result is an empty map, never null, and id is not
        // among the entries.
        return childrenOptions;
    }
}
