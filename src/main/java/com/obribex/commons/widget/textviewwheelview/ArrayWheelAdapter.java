/*
 * Wraps an array and shows each element through toString, giving null for null elements and for
 * indexes outside the array. The maximum length is either the value passed in or, with
 * DEFAULT_LENGTH, found by scanning every item on each call.
 */
package com.obribex.commons.widget.textviewwheelview;

/**
 * The items of an array, shown with toString().
 */
public class ArrayWheelAdapter<T> implements WheelAdapter {

    /**
     * Marker asking getMaximumLength to measure the items instead of returning a fixed length.
     */
    public static final int DEFAULT_LENGTH = -1;

    private T[] items;
    private int length;

    public ArrayWheelAdapter(T[] items, int length) {
        this.items = items;
        this.length = length;
    }

    public ArrayWheelAdapter(T[] items) {
        this(items, DEFAULT_LENGTH);
    }

    @Override
    public String getItem(int index) {
        if (items != null && index >= 0 && index < items.length) {
            return items[index] == null ? null : items[index].toString();
        }
        return null;
    }

    @Override
    public int getItemsCount() {
        return items == null ? 0 : items.length;
    }

    @Override
    public int getMaximumLength() {
        // Any other value, zero included, is returned as given.
        if (length != DEFAULT_LENGTH) {
            return length;
        }
        // For {"a", "abc", null} the scan yields 3; an empty or null array yields 0.
        int max = 0;
        for (int i = 0; i < getItemsCount(); i++) {
            String item = getItem(i);
            if (item != null) {
                max = Math.max(max, item.length());
            }
        }
        return max;
    }
}
