/*
 * Holds one condition-analysis entry and works out the colour its text is drawn in. The score in
 * code picks one of four colour resources, but only while offset is zero.
 */
package com.obribex.doctor.ui.entity.RehabilitationProgram.consuiting.vo;

import android.content.Context;

import com.obribex.doctor.R;

public class ConditionAnalysisItemVO {
    
    public ConditionAnalysisItemVO() {}
    
    /**
     * Returns a resolved colour int. A null code or any nonzero offset falls back to normal_color.
     * For example, code 2 with offset 0 gives warning_color, and the same code with offset 1 gives
     * normal_color.
     */
    public int getTextColor(Context context) {
        int textColor;
        // code is an Integer, so the null check has to come first; otherwise the switch would
        // unbox null and throw.
        if (offset == 0 && code != null) {
            switch (code) {
                case 0:
                    textColor = context.getResources().getColor(R.color.app_main_color);
                    break;
                case 1:
                    textColor = context.getResources().getColor(R.color.txt_fa802f);
                    break;
                case 2:
                    textColor = context.getResources().getColor(R.color.warning_color);
                    break;
                // Scores outside 0 to 2, such as 3 or -1, use normal_color.
                default:
                    textColor = context.getResources().getColor(R.color.normal_color);
            }
        } else {
            textColor = context.getResources().getColor(R.color.normal_color);
        }
        return textColor;
    }
    
    public String name;       //问题标题
    public Integer code;         //诊断评分
    public String value;        //诊断
    public String[] option;     //checkbox 选项
    /**
     * Left at 0, the score decides the colour; any other value forces normal_color.
     */
    public int offset = 0;
}
