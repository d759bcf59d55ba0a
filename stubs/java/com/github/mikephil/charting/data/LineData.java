/*
 * Replacement for MPAndroidChart (com.github.mikephil.charting, v3 API), which no registry serves:
 * only the members the app calls. Charts hold their data and draw it plainly (lines, bars, limit
 * lines, axis labels); the library's renderers, zooming and animations are not rebuilt.
 */
package com.github.mikephil.charting.data;

import java.util.ArrayList;
import java.util.Arrays;

/** The line data sets of a line chart. */
public class LineData extends ChartData<LineDataSet> {

    public LineData() {
        super(new ArrayList<LineDataSet>());
    }

    public LineData(LineDataSet... dataSets) {
        super(new ArrayList<>(Arrays.asList(dataSets)));
    }
}
