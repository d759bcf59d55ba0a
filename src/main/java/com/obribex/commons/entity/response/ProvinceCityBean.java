/*
 * Holds one city list per region, each field's identifier being the region name itself, and looks
 * a list up by name. getTargetCities maps a name string to the field of the same name through a
 * switch, and each of the 35 fields has exactly one case. Adding a region means adding both a
 * field and a case, or the lookup returns null for it.
 */
package com.obribex.commons.entity.response;

import android.text.TextUtils;

import java.util.List;

public class ProvinceCityBean {

    /**
     * The lists are unassigned here and stay null until filled, so a matched region can still
     * return null.
     */
    public List<String> 全国;
    public List<String> 北京;
    public List<String> 黑龙江;
    public List<String> 吉林;
    public List<String> 辽宁;
    public List<String> 山东;
    public List<String> 山西;
    public List<String> 陕西;
    public List<String> 河北;
    public List<String> 河南;
    public List<String> 湖北;
    public List<String> 湖南;
    public List<String> 海南;
    public List<String> 江苏;
    public List<String> 江西;
    public List<String> 广东;
    public List<String> 广西;
    public List<String> 云南;
    public List<String> 贵州;
    public List<String> 四川;
    public List<String> 天津;
    public List<String> 重庆;
    public List<String> 上海;
    public List<String> 宁夏;
    public List<String> 甘肃;
    public List<String> 青海;
    public List<String> 西藏;
    public List<String> 新疆;
    public List<String> 安徽;
    public List<String> 浙江;
    public List<String> 福建;
    public List<String> 台湾;
    public List<String> 香港;
    public List<String> 澳门;
    public List<String> 内蒙古;

    /**
     * Returns the field's own list, not a copy, so a caller that edits it changes this bean.
     * Matching is exact: "北京" finds a list, but "北京市" or " 北京" returns null, as does null or empty
     * input.
     */
    public List<String> getTargetCities(String targetProvince) {
        List<String> result = null;
        // The guard is needed because a switch on a null String throws NullPointerException; empty
        // strings are skipped as well.
        if (!TextUtils.isEmpty(targetProvince)) {
            switch (targetProvince) {
                // The cases are in a different order from the fields; order has no effect on a
                // String switch.
                case "北京":
                    result = 北京;
                    break;
                case "上海":
                    result = 上海;
                    break;
                case "天津":
                    result = 天津;
                    break;
                case "宁夏":
                    result = 宁夏;
                    break;
                case "新疆":
                    result = 新疆;
                    break;
                case "西藏":
                    result = 西藏;
                    break;
                case "山东":
                    result = 山东;
                    break;
                case "江苏":
                    result = 江苏;
                    break;
                case "浙江":
                    result = 浙江;
                    break;
                case "安徽":
                    result = 安徽;
                    break;
                case "江西":
                    result = 江西;
                    break;
                case "福建":
                    result = 福建;
                    break;
                case "河南":
                    result = 河南;
                    break;
                case "河北":
                    result = 河北;
                    break;
                case "山西":
                    result = 山西;
                    break;
                case "内蒙古":
                    result = 内蒙古;
                    break;
                case "四川":
                    result = 四川;
                    break;
                case "重庆":
                    result = 重庆;
                    break;
                case "青海":
                    result = 青海;
                    break;
                case "陕西":
                    result = 陕西;
                    break;
                case "甘肃":
                    result = 甘肃;
                    break;
                case "广西":
                    result = 广西;
                    break;
                case "广东":
                    result = 广东;
                    break;
                case "云南":
                    result = 云南;
                    break;
                case "贵州":
                    result = 贵州;
                    break;
                case "海南":
                    result = 海南;
                    break;
                case "湖南":
                    result = 湖南;
                    break;
                case "湖北":
                    result = 湖北;
                    break;
                case "香港":
                    result = 香港;
                    break;
                case "澳门":
                    result = 澳门;
                    break;
                case "台湾":
                    result = 台湾;
                    break;
                case "辽宁":
                    result = 辽宁;
                    break;
                case "吉林":
                    result = 吉林;
                    break;
                case "黑龙江":
                    result = 黑龙江;
                    break;
                // 全国 goes through the same lookup as the provinces, so the whole-country list is
                // fetched by name like any other region.
                case "全国":
                    result = 全国;
                    break;
                // Unknown names leave result null, the same as null input, so callers cannot tell
                // the two apart.
                default:
                    break;
            }
        }
        return result;
    }
}
