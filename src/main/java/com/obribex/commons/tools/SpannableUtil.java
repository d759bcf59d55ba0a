/*
 * Joins the content of each SpannableBean into one string, then colours each bean's stretch of
 * text with its own mTextColor, tracking the running offset in start. A null or empty list gives
 * null.
 */
package com.obribex.commons.tools;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;

import com.obribex.commons.entity.SpannableBean;

import java.util.List;

public class SpannableUtil {

    public static Spannable buildSpannable(List<SpannableBean> spannableBeanList){

        Spannable spannable = null;

        if (spannableBeanList != null && spannableBeanList.size()>0 ){

            int start = 0;

            StringBuilder stringBuilder = new StringBuilder();

            for (SpannableBean spannableBean : spannableBeanList){

                stringBuilder.append(spannableBean.getContent());

            }

            spannable = new SpannableString(stringBuilder.toString());

            for(SpannableBean spannableBean : spannableBeanList){

                // Example: contents "ab" then "cde" give the string "abcde", with colour spans
                // over 0–2 and 2–5.
                int size = spannableBean.getContent().length();

                //设置字体颜色
                spannable.setSpan(new ForegroundColorSpan(spannableBean.mTextColor),
                        start,
                        start + size,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                start += size;

            }

        }

        return spannable;
    }
}
