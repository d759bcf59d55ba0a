/*
 * Joins the content of a list of SpannableBean entries into one string and colours each entry's
 * stretch with its own mTextColor; null or empty input returns null.
 */
package com.obribex.commons.util;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;

import com.obribex.commons.entity.SpannableBean;

import java.util.List;

public class SpannableUtil {

    public static Spannable buildSpannable(List<SpannableBean> spannableBeans) {
        Spannable titleSpannable = null;
        if (spannableBeans != null && spannableBeans.size() > 0) {
            StringBuilder sb = new StringBuilder();
            for (SpannableBean bean : spannableBeans) {
                sb.append(bean.getContent());
            }
            titleSpannable = new SpannableString(sb.toString());
            int start = 0;
            for (SpannableBean bean : spannableBeans) {
                // The spans follow the concatenation order, so contents "ab" and "cde" give spans
                // at 0 to 2 and 2 to 5.
                int end = start + bean.getContent().length();
                titleSpannable.setSpan(new ForegroundColorSpan(bean.mTextColor),
                        start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                start = end;
            }
        }
        return titleSpannable;
    }

}
