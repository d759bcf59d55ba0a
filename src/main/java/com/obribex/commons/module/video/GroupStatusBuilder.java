/*
 * Builds a status condition string from a group code and a follow status; follow status 2 replaces
 * the group entirely with "2".
 */
package com.obribex.commons.module.video;

import android.text.TextUtils;

import java.util.Locale;

public class GroupStatusBuilder {

    /**
     * 根据状态生成状态条件
     *
     * @param group      分组
     * @param followType 关注状态
     * @return 组装状态
     */
    public static String build(String group, int followType) {
        if (followType == 2) {
            group = String.format(Locale.US, "%d", followType);
        } else if (!TextUtils.isEmpty(group) && !group.equals("d") && !group.equals("p") && !group.equals("c")) {
            // Any other non-empty group except d, p and c gets the status appended, e.g. "a" with
            // 1 gives "a1"; a null or empty group is returned unchanged.
            group = String.format(Locale.getDefault(), "%s%s", group, followType);
        }
        return group;
    }

}
