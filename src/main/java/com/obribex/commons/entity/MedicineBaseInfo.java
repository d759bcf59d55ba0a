/*
 * Holds a medicine's base data and a pattern that finds names tagged as " #name# " in text; main
 * runs the pattern over a sample string and prints each captured name with its start-end span and
 * matched text.
 */
package com.obribex.commons.entity;

import java.io.Serializable;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class MedicineBaseInfo implements Serializable {

    public String id;

    public String medicineUrl;
    public String medicineDetailUrl;
    /**
     * 药品名称首字母
     */
    public String acronyms;

    /**
     * 药品名称
     */
    public String medicineName;

    /**
     * 怎么拼写
     */
    public String spelling;

    /**
     * 药品名称内容（经过特殊转义后的）
     */
    public String medicineNameContent;

    /**
     * 药品类型 : 0、处方药-需转发小秘书  1、其他（OTC）不转
     */
    public int medicineType;


    /**
     * Both surrounding spaces are consumed by a match, so in " #a# #b# " only a is found, because
     * the space before b was already taken.
     */
    private static final Pattern MEDICINE_PATTERN = Pattern.compile("\\s#([^#]+?)#\\s");

    public static void main(String... args) {
        String content = " #监听# 2 #2 #测试2# 33 #测试3# 44 #测试4# 55 #测试5#   66   #测试6#";
        Matcher matcher = MEDICINE_PATTERN.matcher(content);
        while (matcher.find()) {
            System.out.println(matcher.group(1) + "(" + matcher.start() + "-" + matcher.end() + ")[" + content.substring(matcher.start(), matcher.end()) + "]");
        }
    }

}
