package com.obribex.commons.adapter;

import android.text.TextUtils;

import com.obribex.commons.widget.textviewwheelview.WheelAdapter;

import java.util.List;

/**
 * Supplies a fixed list of strings to a wheel picker and reports the longest string's length as
 * the wheel's width. The width is computed once in the constructor, so changes to the list
 * afterwards do not affect it. A null list shows zero items. The nested listener is a callback
 * contract for confirming a choice.
 */
public class ScheduleCountWheelAdapter implements WheelAdapter {

    /**
     * 滚轮选择确认监听
     */
    public interface WheelChangeListener {
        void onConfirm(String value, Object mDrugServiceItem);
    }

    private List<String> mValues;
    private int mTextLen = 1;

    public ScheduleCountWheelAdapter(List<String> mValues) {
        this.mValues = mValues;
        mTextLen = checkValueLen(this.mValues);
    }

    @Override
    public int getItemsCount() {
        return mValues == null ? 0 : mValues.size();
    }

    @Override
    public String getItem(int position) {
        return mValues.get(position);
    }

    @Override
    public int getMaximumLength() {
        return mTextLen;
    }

    /**
     * Skips null and empty strings and never returns less than 1. Example: ["1","12",""] gives 2.
     */
    private int checkValueLen(List<String> texts) {
        int maxLen = 1;
        if (texts != null) {
            for (String text : texts) {
                if (!TextUtils.isEmpty(text)) {
                    maxLen = Math.max(maxLen, text.length());
                }
            }
        }
        return maxLen;
    }
}
