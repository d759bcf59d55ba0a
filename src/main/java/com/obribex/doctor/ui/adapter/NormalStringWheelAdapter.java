/*
 * Supplies a fixed list of strings to a wheel picker: how many there are, the string at a
 * position, and the widest text length.
 */
package com.obribex.doctor.ui.adapter;

import android.text.TextUtils;

import com.obribex.commons.widget.textviewwheelview.WheelAdapter;

import java.util.List;

public class NormalStringWheelAdapter implements WheelAdapter {
    private List<String> mValues;
    private WheelChangeListener mWheelChangeListener;
    private int mTextLen = 1;

    public interface WheelChangeListener {
        void onConfirm(String value, Object tag);
    }

    public NormalStringWheelAdapter(List<String> values) {
        mValues = values;
        mTextLen = checkValueLen(mValues);
    }

    @Override
    public int getItemsCount() {
        return mValues == null ? 0 : mValues.size();
    }

    @Override
    public String getItem(int i) {
        return mValues.get(i);
    }


    @Override
    public int getMaximumLength() {
        return mTextLen;
    }

    /**
     * Returns the length of the longest non-empty string, never below 1, so ["8", "12.5"] gives 4.
     * It runs once in the constructor, so later changes to the list are not reflected.
     */
    private int checkValueLen(List<String> values) {
        int result = 1;
        if (values != null) {
            for (String value : values) {
                if (!TextUtils.isEmpty(value)) {
                    result = Math.max(result, value.length());
                }

            }
        }
        return result;
    }

}
