package com.obribex.commons.widget.textviewwheelview;

/**
 * The items of a WheelView.
 */
public interface WheelAdapter {

    /** Number of items. */
    int getItemsCount();

    /** The text of the item at index. */
    String getItem(int index);

    /** Length in characters of the longest item, used to size the wheel. */
    int getMaximumLength();
}
