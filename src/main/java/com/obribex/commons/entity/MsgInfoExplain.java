/*
 * IM status strings, each made by GroupStatusBuilder.build from a target and an operation code and
 * fixed when the class loads: speaking grants for one member, for all members or for a role, plus
 * class end and read-count change.
 */
package com.obribex.commons.entity;

import com.obribex.commons.module.video.GroupStatusBuilder;

/**
 * 相关配置常量，IM保留字段
 */
public class MsgInfoExplain {

    /**
     * 给医生授权发言
     */
    public static final String SINGLE = "single";
    /**
     * 0 revokes and 1 grants speaking; CLASS_FINISH_OP adds 2 to the same code space that build
     * takes as its second argument.
     */
    public static final int SPEAKING_DISABLE_OP = 0;
    public static final int SPEAKING_ENABLE_OP = 1;
    public static final String YOU_PERMISSION_SPEAKING = GroupStatusBuilder.build(SINGLE,SPEAKING_ENABLE_OP);
    public static final String YOU_NO_PERMISSION_SPEAKING = GroupStatusBuilder.build(SINGLE,SPEAKING_DISABLE_OP);

    /**
     * 给全体人员授权
     */
    public static final String POPULATION = "population";
    public static final String ALL_PERMISSION_SPEAKING = GroupStatusBuilder.build(POPULATION,SPEAKING_ENABLE_OP);
    public static final String ALL_NO_PERMISSION_SPEAKING = GroupStatusBuilder.build(POPULATION,SPEAKING_DISABLE_OP);

    /**
     * 身份
     */
    public static final String DOCTOR = "d";
    public static final String CHILD = "c";
    public static final String OTHER = "p";
    public static final String HELPER = "";
    /**
     * Each role string uses op code 1.
     */
    public static final String DOCTOR_SPEAKING_TYPE = GroupStatusBuilder.build(DOCTOR,SPEAKING_ENABLE_OP);
    public static final String CHILD_SPEAKING_TYPE = GroupStatusBuilder.build(CHILD,SPEAKING_ENABLE_OP);
    public static final String OTHER_SPEAKING_TYPE = GroupStatusBuilder.build(OTHER,SPEAKING_ENABLE_OP);
    public static final String HELPER_SPEAKING_TYPE = GroupStatusBuilder.build(HELPER,SPEAKING_ENABLE_OP);

    /**
     * 结束课程
     */
    public static final int CLASS_FINISH_OP = 2;
    /**
     * Passes no target, only op code 2.
     */
    public static final String MICRO_CLASS_FINISH_TYPE = GroupStatusBuilder.build(null, CLASS_FINISH_OP);

    /**
     * 阅读人数变化
     */
    public static final String NUM = "NUM";
    /**
     * Reuses op code 0 with target NUM instead of a separate code.
     */
    public static final String MICRO_READ_NUM_CHANGED_TYPE = GroupStatusBuilder.build(NUM, SPEAKING_DISABLE_OP);

}
