/*
 * Computes each item from an inclusive range, index 0 being minValue. In time mode items are
 * zero-padded to two digits and the maximum length is never below 2; otherwise they are plain
 * integers.
 */
package com.obribex.commons.widget.textviewwheelview;

/**
 * The numbers from minValue to maxValue. As time values (the default) they are shown with two
 * digits ("05"); setTime(false) shows them as they are.
 */
public class NumericWheelAdapter implements WheelAdapter {

    /**
     * The no-argument constructor gives the range 0..9.
     */
    public static final int DEFAULT_MAX_VALUE = 9;
    private static final int DEFAULT_MIN_VALUE = 0;

    private int minValue;
    private int maxValue;
    private boolean time = true;

    public NumericWheelAdapter() {
        this(DEFAULT_MIN_VALUE, DEFAULT_MAX_VALUE);
    }

    public NumericWheelAdapter(int minValue, int maxValue) {
        this.minValue = minValue;
        this.maxValue = maxValue;
    }

    public void setTime(boolean time) {
        this.time = time;
    }

    @Override
    public String getItem(int index) {
        if (index >= 0 && index < getItemsCount()) {
            int value = minValue + index;
            // %02d pads to two characters only: 5 gives "05", 123 stays "123" and -5 gives "-5".
            return time ? String.format("%02d", value) : Integer.toString(value);
        }
        return null;
    }

    @Override
    public int getItemsCount() {
        return maxValue - minValue + 1;
    }

    @Override
    public int getMaximumLength() {
        // Example -3..59: "59" has 2 digits, plus 1 for the sign gives 3, and time mode keeps 3;
        // 0..9 in time mode gives max(2, 1) = 2.
        int max = Math.max(Math.abs(maxValue), Math.abs(minValue));
        int maxLen = Integer.toString(max).length();
        if (minValue < 0) {
            maxLen++;
        }
        return time ? Math.max(2, maxLen) : maxLen;
    }
}
