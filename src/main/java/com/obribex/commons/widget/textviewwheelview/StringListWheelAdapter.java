/*
 * Keeps the list it is given and reads it on every call, so changes to that list or a new one from
 * setData show up on the next draw or measure.
 */
package com.obribex.commons.widget.textviewwheelview;

import java.util.List;

/**
 * The strings of a list; setData swaps the list.
 */
public class StringListWheelAdapter implements WheelAdapter {

    private List<String> mData;

    public StringListWheelAdapter(List<String> data) {
        mData = data;
    }

    public void setData(List<String> data) {
        mData = data;
    }

    @Override
    public int getItemsCount() {
        // A null list counts as no items.
        return mData == null ? 0 : mData.size();
    }

    @Override
    public String getItem(int index) {
        if (index >= 0 && index < getItemsCount()) {
            // Null elements are returned as null and left out of the wheel's drawing.
            return mData.get(index);
        }
        return null;
    }

    @Override
    public int getMaximumLength() {
        // Starts at 1, so an empty list or one of only null strings still gives a length of 1.
        int max = 1;
        for (int i = 0; i < getItemsCount(); i++) {
            String item = mData.get(i);
            if (item != null) {
                max = Math.max(max, item.length());
            }
        }
        return max;
    }
}
