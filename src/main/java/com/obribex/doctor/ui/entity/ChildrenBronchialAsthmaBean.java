/*
 * Turns one child's asthma-type record into a fixed header title and a map of labelled values,
 * covering remark, accompanying symptoms, first diagnosis time and trigger.
 */
package com.obribex.doctor.ui.entity;

import android.text.TextUtils;

import com.obribex.doctor.ui.listener.ChildrenOptionInterface;

import java.util.HashMap;
import java.util.Map;

public class ChildrenBronchialAsthmaBean implements ChildrenOptionInterface {
    public String id;
    public String c_CompanySym;
    public String c_FirstDiagnoseTime;
    public String c_Reason;
    public String backupDescrip;

    @Override
    public String getHeaderTitle() {
        return "儿童支气管哮喘";
    }

    @Override
    public Map<String, String> childrenOptions() {
        // The map is rebuilt on every call, and a field that is null or "" is left out; with all
        // four fields set, the map holds four entries in hash order.
        Map<String, String> childrenOptions = new HashMap<>();
        if(!TextUtils.isEmpty(backupDescrip))
            childrenOptions.put("备注说明",backupDescrip);
        if(!TextUtils.isEmpty(c_CompanySym))
            childrenOptions.put("伴随症状",c_CompanySym);
        if(!TextUtils.isEmpty(c_FirstDiagnoseTime))
            childrenOptions.put(" 首次确诊时间",c_FirstDiagnoseTime);
        if(!TextUtils.isEmpty(c_Reason))
            childrenOptions.put("诱因",c_Reason);
        return childrenOptions;
    }
}
