/*
 * Supplies a fixed header title and a label-to-value map of three text fields of one child's
 * symptom record through ChildrenOptionInterface. The public fields are assigned directly, and
 * only the non-empty ones reach the map.
 */
package com.obribex.doctor.ui.entity;

import android.text.TextUtils;

import com.obribex.doctor.ui.listener.ChildrenOptionInterface;

import java.util.HashMap;
import java.util.Map;

public class ChildrenAILBean implements ChildrenOptionInterface {
    public String id;
    public String c_CompanySym;
    public String c_FirstBreakupTime;
    public String backupDescrip;

    @Override
    public String getHeaderTitle() {
        return "儿童急性感染性喉炎";
    }

    @Override
    public Map<String, String> childrenOptions() {
        // A new HashMap is built on each call, so entries come back in hash order rather than in
        // put order, and the id field is never included.
        Map<String, String> childrenOptions = new HashMap<>();
        if(!TextUtils.isEmpty(backupDescrip))
            childrenOptions.put("备注说明",backupDescrip);
        if(!TextUtils.isEmpty(c_CompanySym))
            childrenOptions.put("伴随症状",c_CompanySym);
        if(!TextUtils.isEmpty(c_FirstBreakupTime))
            childrenOptions.put("首次发作时间",c_FirstBreakupTime);
        return childrenOptions;
    }
}
