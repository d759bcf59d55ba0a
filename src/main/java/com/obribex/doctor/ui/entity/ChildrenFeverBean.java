/*
 * Turns one child's fever record into a fixed header title and a map of labelled values. Five text
 * fields pass the usual empty check, and the current temperature is a Float that is added with a
 * unit suffix.
 */
package com.obribex.doctor.ui.entity;

import android.text.TextUtils;

import com.obribex.doctor.ui.listener.ChildrenOptionInterface;

import java.util.HashMap;
import java.util.Map;

public class ChildrenFeverBean implements ChildrenOptionInterface {
    public String id;
    public String c_CompanySym;
    public String c_DurationTime;
    public String c_FeverCharacter;

    public String c_FirstFeverTime;
    public Float c_NowTemperature;
    public String backupDescription;

    @Override
    public String getHeaderTitle() {
        return "儿童发热症状";
    }

    @Override
    public Map<String, String> childrenOptions() {
        // The map is new on each call, and id is never added.
        Map<String, String> childrenOptions = new HashMap<>();
        if(!TextUtils.isEmpty(backupDescription))
            childrenOptions.put("备注说明", backupDescription);
        if(!TextUtils.isEmpty(c_CompanySym))
            childrenOptions.put("伴随症状", c_CompanySym);
        if(!TextUtils.isEmpty(c_DurationTime))
            childrenOptions.put("持续时间", c_DurationTime);
        if(!TextUtils.isEmpty(c_FeverCharacter))
            childrenOptions.put("发热特点", c_FeverCharacter);
        if(!TextUtils.isEmpty(c_FirstFeverTime))
            childrenOptions.put("首次发热时间", c_FirstFeverTime);
        // The temperature is a boxed Float, so it is checked for null instead of with
        // TextUtils.isEmpty; 0.0f is still shown.
        if(null != c_NowTemperature)
            childrenOptions.put("目前体温", c_NowTemperature + "C");
        return childrenOptions;
    }
}
