/*
 * Shows a week of peak-flow readings as two bars per day, one for the reading's value and one for
 * its max value, each colored by how it compares with two thresholds. Under the chart it fills a
 * seven-column table of dates and daily variation rates. onFinishInflate binds the views, fixes
 * the three zone colors and creates the shared calendar, so it must run before setData. setData
 * configures the axes and threshold lines, then builds bars, colors and date labels in one pass
 * over the data list. It then toggles the no-data views and fills the table, where tapping a day
 * opens HealthDataActivity for that date.
 */
package com.obribex.doctor.ui.component.healthdata;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.obribex.commons.entity.ChartData;
import com.obribex.commons.util.DateUtil;
import com.obribex.doctor.R;
import com.obribex.doctor.ui.activity.HealthDataActivity;
import com.obribex.doctor.ui.entity.healthdata.chart.PefVO;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.components.LimitLine;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.formatter.IndexAxisValueFormatter;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class ChartPEFLayout extends RelativeLayout {

    private BarChart mChart;
    private TextView tv_name;
    private Context context;
    TableRow tr_time, tr_value;
    TextView tv_prediction, tv_60, tv_80;
    /**
     * Shared by the chart labels and the table; each use sets its time before adding days, so no
     * date carries over from one to the other.
     */
    private Calendar calendar;
    private int orage, green, red;
    int[] maxColors;//最大流速值的颜色
    int[] minColors;//最小流速值的颜色
    TextView tvNoData;
    TableRow tr_no_data;

    public ChartPEFLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public ChartPEFLayout(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        mChart = (BarChart) findViewById(R.id.chart);
        tv_name = (TextView) findViewById(R.id.tv_name);
        tr_time = (TableRow) findViewById(R.id.tr_time);
        tr_value = (TableRow) findViewById(R.id.tr_value);
        tv_prediction = (TextView) findViewById(R.id.tv_prediction);

        tv_80 = (TextView) findViewById(R.id.tv_80);
        tv_60 = (TextView) findViewById(R.id.tv_60);

        orage = Color.rgb(246, 175, 55);
        green = Color.rgb(37, 182, 164);
        red = Color.rgb(235, 144, 155);
        calendar = Calendar.getInstance();

        tvNoData = (TextView) findViewById(R.id.tv_no_data);
        tr_no_data = (TableRow) findViewById(R.id.tr_no_data);
    }

    public void setData(String id, final PefVO chartBase) {
        tv_name.setText(id);
        mChart.setDrawBorders(false);
        mChart.setDragEnabled(false);
        mChart.setScaleEnabled(false);
        mChart.setDrawGridBackground(false);
        mChart.setNoDataText("");
        mChart.setAutoScaleMinMaxEnabled(false);
        mChart.setGridBackgroundColor(context.getResources().getColor(R.color.colore6e6e6));
        mChart.getLegend().setEnabled(false);

        XAxis x = mChart.getXAxis();
        x.setPosition(XAxis.XAxisPosition.BOTTOM);
        x.setDrawGridLines(false);
        // Starting the x axis at -2 leaves empty room to the left of the first bar, which sits at
        // index 0.
        x.setAxisMinValue(-2f);
        x.setAvoidFirstLastClipping(true);

        YAxis axis = mChart.getAxisLeft();
        axis.setEnabled(false);
        // The left axis is hidden but still sets the vertical scale, so the bars and threshold
        // lines share this minimum.
        axis.setAxisMinValue(chartBase.getMinValue());

        YAxis secondYAxis = mChart.getAxisRight();
        secondYAxis.setEnabled(false);


        // Threshold texts and limit lines are only set when an estimated peak flow exists;
        // otherwise no lines are added and the three texts keep what they showed before.
        if (chartBase.estimatePEF > 0) {
            tv_prediction.setText(String.format("%d L/min", chartBase.estimatePEF));
            tv_80.setText(String.format("%d L/min", chartBase.pefUpperThreshold));
            tv_60.setText(String.format("%d L/min", chartBase.pefLowerThreshold));

            LimitLine ll_upper = new LimitLine(chartBase.pefUpperThreshold, "80%");
            ll_upper.setLineColor(orage);
            ll_upper.setLineWidth(0.5f);
            ll_upper.setTextColor(orage);
            ll_upper.setLabelPosition(LimitLine.LimitLabelPosition.LEFT_BOTTOM);
            ll_upper.setTextSize(8f);

            LimitLine ll_lower = new LimitLine(chartBase.pefLowerThreshold, "60%");
            ll_lower.setLineColor(red);
            ll_lower.setLineWidth(0.5f);
            ll_lower.setTextColor(red);
            ll_lower.setTextSize(8f);
            ll_lower.setLabelPosition(LimitLine.LimitLabelPosition.LEFT_BOTTOM);

            axis.addLimitLine(ll_upper);
            axis.addLimitLine(ll_lower);
        }

        List<String> xValues = new ArrayList<>();
        List<BarEntry> yMinEntries = new ArrayList<>();//最小峰值流速
        List<BarEntry> yMaxEntries = new ArrayList<>();//最大峰值流速

        List<ChartData> list = chartBase.getDataList();

        if (list.isEmpty()) {
            calendar.setTime(DateUtil.stringToDate(chartBase.mDate));
        }

        // One color per bar entry, indexed by entry position; days that get no bar take no color.
        maxColors = new int[list.size()];
        minColors = new int[list.size()];

        boolean isEmpty = true;
        int count = 0;
        for (int i = 0; i < list.size(); i++) {
            ChartData item = list.get(i);
            float val = 0;
            // An empty value counts as zero; any other value must be an integer string, since
            // Integer.parseInt throws NumberFormatException on anything else, decimals included.
            if (!TextUtils.isEmpty(item.value)) {
                val = Integer.parseInt(item.value);
            }
            // Both bars use strict comparisons. With thresholds of 400 and 300, a value of 401 is
            // green and 350 is orage, while exactly 300 and zero are both red.
            int minColor = val > chartBase.pefUpperThreshold ? green : (val > chartBase.pefLowerThreshold ? orage : red);

            float maxValue = item.maxValue;
            int maxColor = maxValue > chartBase.pefUpperThreshold ? green : (maxValue > chartBase.pefLowerThreshold ? orage : red);

            // A day gets bars only if either reading is positive. The entry keeps its day index i
            // as x, so its bars stay above the right date label. count advances only per added
            // day, so the color arrays follow entry order, not day order.
            if (val > 0 || maxValue > 0) {
                isEmpty = false;
                minColors[count] = minColor;
                maxColors[count] = maxColor;
                count++;
                yMinEntries.add(new BarEntry(i, val));
                yMaxEntries.add(new BarEntry(i, maxValue));
            }
            calendar.setTime(DateUtil.stringToDate(item.date));
            xValues.add(DateUtil.dateTime2SimpleDate(calendar.getTime()));
        }
        // Padding continues from the last item's date, or from the chart base's date when the list
        // is empty, adding one day per missing label up to seven.
        if (xValues.size() < 7) {
            for (int i = 0; i < 7; i++) {
                if (i >= xValues.size()) {
                    calendar.add(Calendar.DAY_OF_YEAR, 1);
                    xValues.add(DateUtil.dateTime2SimpleDate(calendar.getTime()));
                }
            }
        }

        // isEmpty stays true when the list is empty or no day had a positive reading; the table's
        // value row is then swapped for its no-data row.
        if (isEmpty) {
            tvNoData.setVisibility(VISIBLE);
            tr_value.setVisibility(GONE);
            tr_no_data.setVisibility(View.VISIBLE);
        }else {
            tvNoData.setVisibility(GONE);
            tr_value.setVisibility(VISIBLE);
            tr_no_data.setVisibility(View.GONE);
        }

        tvNoData.setVisibility(isEmpty?View.VISIBLE:View.GONE);
        x.setValueFormatter(new IndexAxisValueFormatter(xValues));


        BarDataSet minSet = new BarDataSet(yMinEntries, "");
        minSet.setColors(minColors);
        minSet.setValueTextSize(8f);

        BarDataSet maxSet = new BarDataSet(yMaxEntries, "");
        maxSet.setColors(maxColors);
        maxSet.setValueTextSize(8f);


        List<IBarDataSet> dataSets = new ArrayList<>();
        dataSets.add(minSet);
        dataSets.add(maxSet);


        BarData data = new BarData(dataSets);

        mChart.setData(data);
        mChart.invalidate();

        // The table is only filled for a non-empty list; with no data its cells keep their
        // previous contents. Only the first seven items appear, one per column.
        if (list != null && !list.isEmpty())
            for (int i = 0; i < 7; i++) {
                if (i < list.size()) {
                    final ChartData item = list.get(i);
                    ((TextView) tr_time.getChildAt(i)).setText(item.date.substring(5, 10));
                    final TextView textView = (TextView) tr_value.getChildAt(i);
                    Float pefDailyVariation = item.pefDailyVariationRate;
                    if (pefDailyVariation != null) {
                        // The rate is scaled to a percentage and truncated toward zero, so 0.237
                        // becomes 23%. The same number, as a string without the sign, decides the
                        // cell's selected state.
                        textView.setText((int) (pefDailyVariation * 100) + "%");
                        textView.setSelected(chartBase.isSelected((int) (pefDailyVariation * 100) + ""));
                    }else {
                        textView.setText("-");
                    }
                    textView.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            HealthDataActivity.startActivity(context, chartBase.getRecoveryPlanStreamFormId(), item.date);
                        }
                    });
                } else {
                    // Columns after the last item show the following dates with a dash as value.
                    // With five items, column 5 is one day after the last date and column 6 two
                    // days after.
                    final ChartData lastItem = list.get(list.size() - 1);
                    calendar.setTime(DateUtil.getDate(lastItem.date));
                    calendar.add(Calendar.DAY_OF_YEAR, i - list.size() + 1);
                    TextView textTime = (TextView) tr_time.getChildAt(i);
                    if (textTime != null)
                        textTime.setText(DateUtil.getData(calendar.getTime()));
                    TextView textValue = (TextView) tr_value.getChildAt(i);
                    if (textValue != null)
                        textValue.setText("-");
                }
            }
    }
}
