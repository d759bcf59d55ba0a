/*
 * Turns one child's rhinitis-type record into a fixed header title and a map of labelled values,
 * covering remark, accompanying symptoms, duration, mucus character and trigger.
 */
package com.obribex.doctor.ui.entity;

import android.text.TextUtils;

import com.obribex.doctor.ui.listener.ChildrenOptionInterface;

import java.util.HashMap;
import java.util.Map;

public class ChildrenRhinitis implements ChildrenOptionInterface {
    public String id;
    public String c_CompanySym;

    public String c_DurationTime;
    public String c_NoseCharacter;
    public String c_Reason;
    public String backupDescrip;

    @Override
    public String getHeaderTitle() {
        return "儿童鼻炎症状";
    }

    @Override
    public Map<String, String> childrenOptions() {
        // Each call returns a new HashMap holding only the filled fields, in hash order.
        Map<String, String> childrenOptions = new HashMap<>();
        if(!TextUtils.isEmpty(backupDescrip))
            childrenOptions.put("备注说明",backupDescrip);
        if(!TextUtils.isEmpty(c_CompanySym))
            childrenOptions.put("伴随症状",c_CompanySym);
        if(!TextUtils.isEmpty(c_DurationTime))
            childrenOptions.put("持续时间",c_DurationTime);
        if(!TextUtils.isEmpty(c_NoseCharacter))
            childrenOptions.put("鼻涕性状",c_NoseCharacter);
        if(!TextUtils.isEmpty(c_Reason))
            childrenOptions.put("诱因",c_Reason);
        // With no field filled, this is an empty map, not null.
        return childrenOptions;
    }
}
