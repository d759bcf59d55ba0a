/*
 * Turns one child's vomiting record into a fixed header title and a map of labelled values,
 * covering remark, accompanying symptoms, first vomiting time and vomit colour.
 */
package com.obribex.doctor.ui.entity;

import android.text.TextUtils;

import com.obribex.doctor.ui.listener.ChildrenOptionInterface;

import java.util.HashMap;
import java.util.Map;

public class ChildrenVomitBean implements ChildrenOptionInterface {

    public String id;
    public String c_CompanySym;
    public String c_FirstVomitTime;
    public String c_VomitColor;
    public String backupDescription;

    @Override
    public String getHeaderTitle() {
        return "儿童呕吐症状概述";
    }

    @Override
    public Map<String, String> childrenOptions() {
        // The map is rebuilt per call, so it always reflects the current public fields.
        Map<String, String> childrenOptions = new HashMap<>();
        if(!TextUtils.isEmpty(backupDescription))
            childrenOptions.put("备注说明", backupDescription);
        if(!TextUtils.isEmpty(c_CompanySym))
            childrenOptions.put("伴随症状", c_CompanySym);
        if(!TextUtils.isEmpty(c_FirstVomitTime))
            childrenOptions.put("首次呕吐时间", c_FirstVomitTime);
        if(!TextUtils.isEmpty(c_VomitColor))
            childrenOptions.put("呕吐物颜色", c_VomitColor);

        // Only fields that are neither null nor "" are present, so the map has zero to four
        // entries, and id never appears.
        return childrenOptions;
    }
}
