/*
 * Replacement for MPAndroidChart (com.github.mikephil.charting, v3 API), which no registry serves:
 * only the members the app calls. Charts hold their data and draw it plainly (lines, bars, limit
 * lines, axis labels); the library's renderers, zooming and animations are not rebuilt.
 */
package com.github.mikephil.charting.formatter;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.utils.ViewPortHandler;

/** The text drawn for a value. */
public interface IValueFormatter {
    String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler);
}
