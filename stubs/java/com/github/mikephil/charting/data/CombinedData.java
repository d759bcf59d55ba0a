/*
 * Replacement for MPAndroidChart (com.github.mikephil.charting, v3 API), which no registry serves:
 * only the members the app calls. Charts hold their data and draw it plainly (lines, bars, limit
 * lines, axis labels); the library's renderers, zooming and animations are not rebuilt.
 */
package com.github.mikephil.charting.data;

/** The data of a combined chart; here its line data, which the chart draws. */
public class CombinedData extends LineData {

    public void setData(LineData data) {
        mDataSets.clear();
        mDataSets.addAll(data.getDataSets());
        notifyDataChanged();
    }
}
