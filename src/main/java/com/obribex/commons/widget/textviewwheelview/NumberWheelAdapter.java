/*
 * Computes each item from the range on request, storing no list: index 0 is minValue, index 1 is
 * minValue + 1, and so on.
 */
package com.obribex.commons.widget.textviewwheelview;

/**
 * The numbers from minValue to maxValue, shown as they are ("5").
 */
public class NumberWheelAdapter implements WheelAdapter {

    private int minValue;
    private int maxValue;

    public NumberWheelAdapter(int minValue, int maxValue) {
        this.minValue = minValue;
        this.maxValue = maxValue;
    }

    @Override
    public String getItem(int index) {
        if (index >= 0 && index < getItemsCount()) {
            return Integer.toString(minValue + index);
        }
        return null;
    }

    @Override
    public int getItemsCount() {
        // The range is inclusive: 3..7 gives 5 items. When maxValue is below minValue the count is
        // zero or negative and getItem always returns null.
        return maxValue - minValue + 1;
    }

    @Override
    public int getMaximumLength() {
        // Digits of the larger magnitude, plus one for a minus sign when minValue is negative:
        // -12..5 gives 2 + 1 = 3.
        int maxLen = Integer.toString(Math.max(Math.abs(maxValue), Math.abs(minValue))).length();
        return minValue < 0 ? maxLen + 1 : maxLen;
    }
}
