package com.obribex.commons.common.config;

import com.obribex.commons.R;

/**
 * 规范全局的色彩集合
 */
public class ConstantColor {
    /**
     * 应用的主色调
     */
    public final static int APP_MAIN_COLOR = R.color.app_main_color;
    /**
     * 应用的副色调
     */
    public final static int SUBSIDIARY_COLOR_1 = R.color.subsidiary_color_0;
    /**
     * 应用的副副色调
     */
    public final static int SUBSIDIARY_COLOR_2 = R.color.subsidiary_color_2;

    /**
     * 应用的最重要执色
     */
    public final static int PRIMARY_COLOR = R.color.primary_color;
    /**
     * 应用的正常色
     */
    public final static int NORMAL_COLOR = R.color.normal_color;
    /**
     * 应用的次要色
     */
    public final static int SECONDARY_COLOR = R.color.secondary_color;
    /**
     * 应用的分割线色
     */
    public final static int DIVIDER_LINE_COLOR = R.color.divider_line_color;
    /**
     * 应用的分割色
     */
    public final static int DIVIDER_BG_COLOR = R.color.divider_bg_color;
    /**
     * 应用的无效颜色
     */
    public final static int INVALID_COLOR = R.color.invalid_color;
}
