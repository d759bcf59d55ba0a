/*
 * Draws a series of daily readings as one line inside a combined chart, with a date label under
 * each point and a no-data message when the series is empty. onFinishInflate looks up the child
 * views, so setData only works once the layout has been inflated. setData styles the chart and
 * turns each reading into an entry whose x is its list index. It also builds a matching date label
 * for each entry and pads the labels to at least seven days. It then hands the line data to the
 * chart and redraws it.
 */
package com.obribex.doctor.ui.component.healthdata;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obribex.commons.entity.ChartData;
import com.obribex.commons.util.DateUtil;
import com.obribex.doctor.R;
import com.obribex.doctor.ui.entity.healthdata.chart.ChartBase;
import com.github.mikephil.charting.charts.CombinedChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.CombinedData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.formatter.IndexAxisValueFormatter;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class ChartLayout extends RelativeLayout {

    CombinedChart mChart;
    TextView tv_name;
    TextView tvNoData;
    private Context context;

    public ChartLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public ChartLayout(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        mChart = (CombinedChart) findViewById(R.id.chart);
        tv_name = (TextView) findViewById(R.id.tv_name);
        tvNoData = (TextView) findViewById(R.id.tv_no_data);
    }

    /**
     * An index formatter links the labels to the axis, so label k belongs to the entry whose x is
     * k. The padding labels after the last entry give the axis a full week even when there are
     * fewer readings.
     */
    public void setData(String id, ChartBase chartBase) {
        tv_name.setText(id);
        mChart.setDrawBorders(false);
        mChart.setDragEnabled(false);
        mChart.setScaleEnabled(false);
        mChart.setDrawGridBackground(false);
        mChart.setNoDataText("");
        mChart.setAutoScaleMinMaxEnabled(false);

        mChart.getLegend().setEnabled(false);

        YAxis axis = mChart.getAxisLeft();
        axis.setEnabled(false);
        mChart.setGridBackgroundColor(context.getResources().getColor(R.color.colore6e6e6));

        XAxis x = mChart.getXAxis();
        x.setPosition(XAxis.XAxisPosition.BOTTOM);
        x.setDrawGridLines(false);

        YAxis secondYAxis = mChart.getAxisRight();
        secondYAxis.setEnabled(false);

        Legend l = mChart.getLegend();
        l.setPosition(Legend.LegendPosition.BELOW_CHART_LEFT);
        l.setForm(Legend.LegendForm.SQUARE);
        l.setFormSize(9f);
        l.setTextSize(16f);
        l.setXEntrySpace(4f);

        List<String> xValues = new ArrayList<>();
        List<Entry> entries = new ArrayList<>();
        Calendar calendar = Calendar.getInstance();

        List<ChartData> list = chartBase.getDataList();
        // With no readings the loop below never sets the calendar, so the chart base's own date
        // seeds it instead. The padding then produces seven labels starting one day after that
        // date.
        if (list.isEmpty()) {
            calendar.setTime(DateUtil.stringToDate(chartBase.mDate));
            tvNoData.setVisibility(View.VISIBLE);
        }else {
            tvNoData.setVisibility(View.GONE);
        }
        for (int i = 0; i < list.size(); i++) {
            ChartData item = list.get(i);
            String value = item.value;
            // A missing value is plotted as zero rather than skipped, so every day keeps its slot.
            // A non-numeric value makes parseFloat throw NumberFormatException out of setData.
            if (TextUtils.isEmpty(value)) {
                entries.add(new Entry(i, 0));
            } else {
                entries.add(new Entry(i, Float.parseFloat(value)));
            }

            // The calendar leaves the loop holding the last item's date, which is where the
            // padding below continues from.
            calendar.setTime(DateUtil.stringToDate(item.date));
            xValues.add(DateUtil.dateTime2SimpleDate(calendar.getTime()));
        }
        // Each missing slot moves the calendar one more day forward. For example, three readings
        // ending on day D get labels for D+1 through D+4, seven in all; lists of seven or more are
        // not padded.
        if (xValues.size() < 7) {
            for (int i = 0; i < 7; i++) {
                if (i >= xValues.size()) {
                    calendar.add(Calendar.DAY_OF_YEAR, 1);
                    xValues.add(DateUtil.dateTime2SimpleDate(calendar.getTime()));
                }
            }
        }
        LineDataSet dataSet = new LineDataSet(entries, null);
        dataSet.setLineWidth(1.5f);
        dataSet.setCircleRadius(4f);
        dataSet.setColor(context.getResources().getColor(R.color.top_bar_color));
        dataSet.setCircleColor(context.getResources().getColor(R.color.top_bar_color));
        dataSet.setDrawCircles(true);

        LineData lineData = new LineData();
        lineData.setValueTextSize(11f);
        lineData.addDataSet(dataSet);

        x.setValueFormatter(new IndexAxisValueFormatter(xValues));
        CombinedData combinedData = new CombinedData();
        combinedData.setData(lineData);
        mChart.setData(combinedData);

        new BarData();
        mChart.invalidate();
    }
}
