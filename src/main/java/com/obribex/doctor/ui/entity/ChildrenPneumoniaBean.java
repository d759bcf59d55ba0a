/*
 * Turns one child's pneumonia-type record into a fixed header title and a map of labelled values,
 * covering remark, accompanying symptoms, first onset and trigger.
 */
package com.obribex.doctor.ui.entity;

import android.text.TextUtils;

import com.obribex.doctor.ui.listener.ChildrenOptionInterface;

import java.util.HashMap;
import java.util.Map;

public class ChildrenPneumoniaBean implements ChildrenOptionInterface {
    public String id;
    public String c_CompanySym;
    public String c_FirstBreakupTime;
    public String c_Reason;
    public String backupDescrip;

    @Override
    public String getHeaderTitle() {
        return "儿童肺炎症状";
    }

    @Override
    public Map<String, String> childrenOptions() {
        // The map is rebuilt per call, and any field that is null or "" is skipped; with only
        // c_CompanySym set, it holds one entry.
        Map<String, String> childrenOptions = new HashMap<>();
        if(!TextUtils.isEmpty(backupDescrip))
            childrenOptions.put("备注说明",backupDescrip);
        if(!TextUtils.isEmpty(c_CompanySym))
            childrenOptions.put("伴随症状",c_CompanySym);
        if(!TextUtils.isEmpty(c_FirstBreakupTime))
            childrenOptions.put("首次发作时间",c_FirstBreakupTime);
        if(!TextUtils.isEmpty(c_Reason))
            childrenOptions.put("诱因",c_Reason);
        return childrenOptions;
    }
}
