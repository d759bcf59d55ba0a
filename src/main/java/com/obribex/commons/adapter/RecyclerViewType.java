package com.obribex.commons.adapter;

/**
 * 列表项类型常量表
 */
public class RecyclerViewType {
    /**
     * 主内容
     */
    public static final int MAIN = 1000;

    /**
     * 添加FOOTER
     */
    public static final int FOOTER = 1002;

    /**
     * 无数据
     */
    public static final int NO_DATA = 1003;

    /**
     * 辅助
     */
    public static final int AUXILIARY = 1004;
    /**
     * 辅助
     */
    public static final int AUXILIARY1 = 1005;
    /**
     * 辅助
     */
    public static final int AUXILIARY2 = 1006;
    /**
     * 辅助
     */
    public static final int AUXILIARY3 = 1007;
    /**
     * 错误展示
     */
    public static final int ERROR = 1008;
    /**
     * 头部
     */
    public static final int HEADER = 1001;


    /**
     * 日常用药
     */
    public static final int ITEM_DAILY_USE = 2000;


    /**
     * 运动用药
     */
    public static final int BEFORE_MUCH_EXERCISE_MEDICINES = 2001;

    /**
     * 感冒用药
     */
    public static final int GET_COLD_MEDICINES = 2002;

    /**
     * 症状用药
     */
    public static final int BEFORE_SYMPTOM_MEDICINES = 2003;

    /**
     * 症状控制
     */
    public static final int SYMPTOM_MEDICINES = 2004;

    /**
     * 导致病情恶化的原因
     */
    public static final int ENDANGER = 2005;

    /**
     * 症状评估
     */
    public static final int ITEM_CONDITION_ANALYSIS = 3000;

    /**
     * 症状评估 items
     */
    public static final int ITEM_CONDITION_ANALYSIS_ITEM = 30001;

    /**
     * 下次复诊时间
     */
    public static final int ITEM_NEXT_APPOINTMENT_TIME = 3001;

    /**
     * 下次复诊目标
     */
    public static final int ITEM_NEXT_REHABILITATION_GOALS = 3002;

    /**
     * 治疗方案
     */
    public static final int ITEM_TREATMENT_PLAN = 3003;

    /**
     * 紧急情况
     */
    public static final int ITEM_EMERGENCY = 3004;

    /**
     * 日常管理
     */
    public static final int ITEM_DAILY_MANAGEMENT = 3005;
    /**
     * 过敏原
     */
    public static final int ITEM_ALLERGEN = 3006;
    /**
     * 症状评估编辑
     */
    public static final int ITEM_CONDITION_ANALYSIS_EDIT = 3007;
    /**
     * actionSheet
     */
    public static final int ITEM_ACTION_SHEET = 4000;

    /**
     * 日常管理-哮喘症状评估
     */
    public static final int ITEM_DAILY_ASTHMA_SYMPTOM = 4001;


}
