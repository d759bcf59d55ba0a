/*
 * Lists group status messages. Each constant's string is built once, when the enum class loads, by
 * passing its target string and operation code to GroupStatusBuilder.build, and getValue returns
 * that stored string.
 */
package com.obribex.commons.module;

import com.obribex.commons.module.video.GroupStatusBuilder;

public enum GStatus {
    YOU_PERMISSION("single", 1),//你有发言权限
    ALL_PERMISSION("population", 1),//大家有发言权限

    YOU_NO_PERMISSION("single", 0),//单个用户禁言
    ALL_NO_PERMISSION("population", 0),//大家禁言

    DOCTOR_SPEAKING_TYPE("d", 1),//医生发言
    OTHER_SPEAKING_TYPE("p", 1),//客户发言
    HELPER_SPEAKING_TYPE("", 1),//班主任发言

    MICRO_CLASS_FINISH_TYPE(null, 2);//微课堂结束

    private String value;

    GStatus(String userId, int opType) {
        this.value = GroupStatusBuilder.build(userId, opType);
    }

    public String getValue() {
        return value;
    }
}
