/*
 * Fills a list whose header shows two bar charts and a summary text, followed by one row per
 * emergency item. setObj stores the tendency object and passes its emergency list to the base
 * adapter; bindHeader then reads the same object, so setObj must run before binding. Chart one
 * pairs morning and night PEF bars between two dashed limit lines. Chart two plots the daily
 * variation rate as a percentage against a line at 13. Each row shows a name, a total count, a
 * strip of cells marked where a day's count is above zero, and five date labels picked at
 * spread-out indices.
 */
package com.obribex.commons.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obribex.commons.PefDTO;
import com.obribex.commons.R;
import com.obribex.commons.adapter3.EBRecyclerViewAdapter;
import com.obribex.commons.entity.AsthmaTendencyDTO;
import com.obribex.commons.entity.AsthmaTendencyEmergencyDTO;
import com.obribex.commons.util.ToastUtil;
import com.github.mikephil.charting.formatter.LargeValueFormatter;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.LimitLine;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;

import java.util.ArrayList;
import java.util.List;

public class AsthmaTendencyAdapter extends EBRecyclerViewAdapter<AsthmaTendencyEmergencyDTO, AsthmaTendencyAdapter.NormalViewHolder> {

    /**
     * Set only by setObj and null until then; bindHeader and both chart builders dereference it
     * without a check.
     */
    AsthmaTendencyDTO asthmaTendencyDTO;

    public AsthmaTendencyAdapter(Context context) {
        super(context);
        // Turns on the header row, which createHeader builds and bindHeader fills.
        hasHeader = true;
    }

    /**
     * The rows come from the emergency list, while the header reads other fields of the same
     * object, so rows and header always show one consistent snapshot.
     */
    public void setObj(AsthmaTendencyDTO asthmaTendencyDTO) {
        this.asthmaTendencyDTO = asthmaTendencyDTO;
        setItems(asthmaTendencyDTO.emergencyBackupTendencyDetailList);
    }

    @Override
    public ViewHolder ebCreateViewHolder(ViewGroup parent, int viewType) {
        return new NormalViewHolder(mInflater.inflate(R.layout.item_asthma_tendency_normal, parent, false));
    }

    @Override
    public HeaderViewHolder createHeader(ViewGroup parent) {
        return new HeaderViewHolder(mInflater.inflate(R.layout.item_asthma_tendency_header, parent, false));
    }

    @Override
    public void bindHeader(ViewHolder holder, int position) {
        if (holder instanceof HeaderViewHolder) {
            HeaderViewHolder viewHolder = (HeaderViewHolder) holder;
            bindChat1(viewHolder.chart1);
            bindChat2(viewHolder.chart2);
            viewHolder.tvLevel.setText(asthmaTendencyDTO.assessmentControlInfo);
        }
    }

    @Override
    public void ebBindViewHolder(NormalViewHolder holder, int position) {
        AsthmaTendencyEmergencyDTO asthmaTendencyEmergencyDTO = getItem(position);
        holder.tvName.setText(asthmaTendencyEmergencyDTO.name);
        holder.tvNum.setText(asthmaTendencyEmergencyDTO.totalTimes + "次");
        for (int i = 0; i < holder.content.getChildCount(); i++) {
            holder.content.getChildAt(i).setSelected(asthmaTendencyEmergencyDTO.emergencyBackupTimesList.get(i).times > 0);
        }
        // Labels are picked by integer division of the list size. For size 30 the indices are 0,
        // 6+3=9, 15, 24 and 29. Only the first label passes false to getRecordDate; the others
        // pass true.
        for (int i = 0; i < holder.layoutTime.getChildCount(); i++) {
            TextView tv = (TextView) holder.layoutTime.getChildAt(i);
            switch (i) {
                case 0:
                    tv.setText(asthmaTendencyEmergencyDTO.emergencyBackupTimesList.get(0).getRecordDate(false));
                    break;
                case 1:
                    tv.setText(asthmaTendencyEmergencyDTO.emergencyBackupTimesList.get(asthmaTendencyEmergencyDTO.emergencyBackupTimesList.size() / 5 + asthmaTendencyEmergencyDTO.emergencyBackupTimesList.size() / 5 / 2).getRecordDate(true));
                    break;
                case 2:
                    tv.setText(asthmaTendencyEmergencyDTO.emergencyBackupTimesList.get(asthmaTendencyEmergencyDTO.emergencyBackupTimesList.size() / 2).getRecordDate(true));
                    break;
                case 3:
                    tv.setText(asthmaTendencyEmergencyDTO.emergencyBackupTimesList.get(asthmaTendencyEmergencyDTO.emergencyBackupTimesList.size() / 5 * 4).getRecordDate(true));
                    break;
                case 4:
                    tv.setText(asthmaTendencyEmergencyDTO.emergencyBackupTimesList.get(asthmaTendencyEmergencyDTO.emergencyBackupTimesList.size() - 1).getRecordDate(true));
                    break;
            }
        }
    }

    /**
     * Styles the chart, attaches the axis formatter, limit lines and tap listener, then fills 30
     * grouped slots of morning/night bars. The tendency list needs at least 28 items, since slots
     * 2 to 29 read items 0 to 27.
     */
    private void bindChat1(final BarChart mChart) {
        mChart.getDescription().setEnabled(false);
        mChart.setDragEnabled(false);
        mChart.setScaleEnabled(false);
        mChart.setPinchZoom(false);

        mChart.setAutoScaleMinMaxEnabled(true);
        mChart.setDrawBarShadow(false);
        mChart.setDrawGridBackground(false);
        mChart.setNoDataText("无数据");
        Legend l = mChart.getLegend();
        l.setEnabled(false);

        // One resource colour is shared by the axis line, axis text and limit lines.
        final int color = context.getResources().getColor(R.color.background_color);
        XAxis xAxis = mChart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setAxisLineColor(color);
        xAxis.setDrawGridLines(false);
        xAxis.setCenterAxisLabels(true);
        xAxis.setTextColor(color);
        xAxis.setAvoidFirstLastClipping(true);
        xAxis.setGranularity(1f);

        // With no readings the chart is cleared and left showing its no-data text. The formatter,
        // limit lines and data are then never set up.
        if (asthmaTendencyDTO.pefTendencyDetailList == null || asthmaTendencyDTO.pefTendencyDetailList.isEmpty()) {
            mChart.clear();
            return;
        }
        // The formatter maps an axis value to a reading's date. Value 0 uses the first item. Any
        // other value v uses item v*(size/labelCount)-1 with integer division. For 28 items and 5
        // labels, v=3 gives 3*5=15 and item 14. A position past the list end yields an empty
        // label.
        xAxis.setValueFormatter(new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                // The list is checked again because the formatter is called later, at draw time,
                // and the field may have been replaced since the chart was bound.
                if (asthmaTendencyDTO.pefTendencyDetailList == null || asthmaTendencyDTO.pefTendencyDetailList.isEmpty()) {
                    return "";
                }
                if (value < 0) {
                    return null;
                }
                int iValue = (int) value;
                String result = null;
                if (iValue == 0) {
                    result = asthmaTendencyDTO.pefTendencyDetailList.get(iValue).getRecordDate(false);
                } else {
                    int position = iValue * (asthmaTendencyDTO.pefTendencyDetailList.size() / axis.getLabelCount());
                    if (position > asthmaTendencyDTO.pefTendencyDetailList.size()) {
                        result = "";
                    } else {
                        result = asthmaTendencyDTO.pefTendencyDetailList.get(position - 1).getRecordDate(true);
                    }
                }
                return result;
            }
        });
        YAxis leftAxis = mChart.getAxisLeft();
        leftAxis.setEnabled(false);
        leftAxis.setAxisMinimum(0f);
        // Clearing the fixed maximum lets it be recomputed from the new data. The check near the
        // end then raises it if the upper limit line would not fit.
        leftAxis.resetAxisMaximum();

        // upPEF gets the "80%" label and downPEF the "60%" label, whatever the variable names say.
        LimitLine limitLine60 = new LimitLine(asthmaTendencyDTO.upPEF, "80%");
        limitLine60.setLineColor(color);
        limitLine60.setLineWidth(0.3f);
        limitLine60.setTextColor(color);
        limitLine60.setLabelPosition(LimitLine.LimitLabelPosition.LEFT_BOTTOM);
        limitLine60.setTextSize(8f);
        limitLine60.enableDashedLine(10, 10, 0);
        LimitLine limitLine80 = new LimitLine(asthmaTendencyDTO.downPEF, "60%");
        limitLine80.setLineColor(color);
        limitLine80.setLineWidth(0.3f);
        limitLine80.setTextColor(color);
        limitLine80.setTextSize(8f);
        limitLine80.enableDashedLine(10, 10, 0);
        limitLine80.setLabelPosition(LimitLine.LimitLabelPosition.LEFT_BOTTOM);

        // Clearing first means rebinding a recycled header replaces the two lines rather than
        // adding more copies.
        leftAxis.removeAllLimitLines();
        leftAxis.addLimitLine(limitLine60);
        leftAxis.addLimitLine(limitLine80);

        YAxis rightAxis = mChart.getAxisRight();
        rightAxis.setEnabled(false);

        mChart.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(Entry e, Highlight h) {
                // Clearing the highlight at once makes a tap act as a one-off toast trigger with
                // no lasting selection. Padding and stub bars carry no data object and are
                // ignored.
                mChart.highlightValue(null);
                if (e.getData() == null) {
                    return;
                }
                PefDTO pefDTO = (PefDTO) e.getData();
                // Data set 0 holds morning values and set 1 holds night values, matching the order
                // passed to BarData below.
                if (h.getDataSetIndex() == 0) {
                    ToastUtil.toastShortShow(context, pefDTO.recordDate + " " + pefDTO.morningEstimatePEF);
                } else {
                    ToastUtil.toastShortShow(context, pefDTO.recordDate + " " + pefDTO.nightEstimatePEF);
                }

            }

            @Override
            public void onNothingSelected() {

            }
        });

        List<BarEntry> list1 = new ArrayList<>();
        List<BarEntry> list2 = new ArrayList<>();

        // Slots 0 and 1 are zero-height padding in both series, so reading k sits at slot k+2.
        for (int i = 0; i < 30; i++) {
            if (i < 2) {
                list1.add(new BarEntry(i, 0));
                list2.add(new BarEntry(i, 0));
                continue;
            }
            PefDTO pefDTO = asthmaTendencyDTO.pefTendencyDetailList.get(i - 2);
            // a missing reading is drawn as a short stub bar without data
            if (pefDTO.morningEstimatePEF == 0) {
                list1.add(new BarEntry(i, 5));
            } else {
                // The reading is attached as entry data so the tap listener can show its date and
                // value.
                list1.add(new BarEntry(i, asthmaTendencyDTO.pefTendencyDetailList.get(i - 2).morningEstimatePEF, pefDTO));
            }
            if (pefDTO.nightEstimatePEF == 0) {
                list2.add(new BarEntry(i, 5));
            } else {
                list2.add(new BarEntry(i, asthmaTendencyDTO.pefTendencyDetailList.get(i - 2).nightEstimatePEF, pefDTO));
            }
        }

        // A recycled header already holds two data sets; their values are swapped in place and
        // both data and chart are notified. Only a first bind creates new sets with their colours.
        if (mChart.getData() != null && mChart.getData().getDataSetCount() > 0) {
            BarDataSet set1 = (BarDataSet) mChart.getData().getDataSetByIndex(0);
            BarDataSet set2 = (BarDataSet) mChart.getData().getDataSetByIndex(1);
            set1.setValues(list1);
            set2.setValues(list2);
            mChart.getData().notifyDataChanged();
            mChart.notifyDataSetChanged();
        } else {

            BarDataSet set1 = new BarDataSet(list1, "");
            set1.setColor(Color.rgb(136, 250, 209));
            set1.setDrawValues(false);

            BarDataSet set2 = new BarDataSet(list2, "");
            set2.setColor(Color.rgb(81, 221, 170));
            set2.setDrawValues(false);

            BarData data = new BarData(set1, set2);
            data.setValueFormatter(new LargeValueFormatter());


            mChart.setData(data);
        }
        // The bar width must be set before computing the group width, which the library derives as
        // groupSpace + sets*(barWidth+barSpace). Here that is 0.05 + 2*(0.08+0.02) = 0.25, so 30
        // groups span an axis of 0 to 7.5.
        mChart.getBarData().setBarWidth(0.08f);
        mChart.getXAxis().setAxisMinimum(0);
        mChart.getXAxis().setAxisMaximum(0 + mChart.getBarData().getGroupWidth(0.05f, 0.02f) * 30);
        // groupBars moves the entries of both sets into side-by-side pairs starting at x 0. That
        // is why the axis range above is set in group-width units, not slot numbers.
        mChart.groupBars(0, 0.05f, 0.02f);
        // This keeps headroom above the upper limit line. For example, upPEF 400 forces a maximum
        // of at least 500 when the data peaks lower.
        if (leftAxis.getAxisMaximum() < asthmaTendencyDTO.upPEF + 100) {
            leftAxis.setAxisMaximum(asthmaTendencyDTO.upPEF + 100);
        }
        mChart.invalidate();
    }

    /**
     * Follows the same steps as bindChat1, but plots one visible series: the daily variation rate
     * scaled to a percent on a fixed 0 to 100 axis.
     */
    private void bindChat2(final BarChart mChart) {
        mChart.getDescription().setEnabled(false);
        mChart.setDragEnabled(false);
        mChart.setScaleEnabled(false);
        mChart.setPinchZoom(false);

        mChart.setAutoScaleMinMaxEnabled(true);
        mChart.setDrawBarShadow(false);
        mChart.setDrawGridBackground(false);
        mChart.setNoDataText("无数据");
        Legend l = mChart.getLegend();
        l.setEnabled(false);

        final int color = context.getResources().getColor(R.color.background_color);
        XAxis xAxis = mChart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setAxisLineColor(color);
        xAxis.setDrawGridLines(false);
        xAxis.setCenterAxisLabels(true);
        xAxis.setTextColor(color);
        xAxis.setAvoidFirstLastClipping(true);
        xAxis.setGranularity(1f);

        if (asthmaTendencyDTO.pefTendencyDetailList == null || asthmaTendencyDTO.pefTendencyDetailList.isEmpty()) {
            mChart.clear();
            return;
        }
        xAxis.setValueFormatter(new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                if (asthmaTendencyDTO.pefTendencyDetailList == null || asthmaTendencyDTO.pefTendencyDetailList.isEmpty()) {
                    return "";
                }
                if (value < 0) {
                    return null;
                }
                int iValue = (int) value;
                String result = null;
                if (iValue == 0) {
                    result = asthmaTendencyDTO.pefTendencyDetailList.get(iValue).getRecordDate(false);
                } else {
                    int position = iValue * (asthmaTendencyDTO.pefTendencyDetailList.size() / axis.getLabelCount());
                    if (position > asthmaTendencyDTO.pefTendencyDetailList.size()) {
                        result = "";
                    } else {
                        result = asthmaTendencyDTO.pefTendencyDetailList.get(position - 1).getRecordDate(true);
                    }
                }
                return result;
            }
        });
        YAxis leftAxis = mChart.getAxisLeft();
        leftAxis.setEnabled(false);
        leftAxis.setAxisMinimum(0f);
        // The maximum is fixed because rates are multiplied by 100 below, so a rate of 1.0 reaches
        // the top.
        leftAxis.setAxisMaximum(100f);

        // Unlike chart one, existing limit lines are not removed before this one is added.
        LimitLine limitLine60 = new LimitLine(13, "13%");
        limitLine60.setLineColor(color);
        limitLine60.setLineWidth(0.3f);
        limitLine60.setTextColor(color);
        limitLine60.setLabelPosition(LimitLine.LimitLabelPosition.LEFT_BOTTOM);
        limitLine60.setTextSize(8f);
        limitLine60.enableDashedLine(10, 10, 0);
        leftAxis.addLimitLine(limitLine60);

        YAxis rightAxis = mChart.getAxisRight();
        rightAxis.setEnabled(false);

        mChart.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(Entry e, Highlight h) {
                mChart.highlightValue(null);
                if (e.getData() == null) {
                    return;
                }
                PefDTO pefDTO = (PefDTO) e.getData();
                // The rate is shown as a truncated whole percent: 0.137 becomes 13.
                ToastUtil.toastShortShow(context, pefDTO.recordDate + " " + (int) (pefDTO.pefDailyVariationRate * 100));

            }

            @Override
            public void onNothingSelected() {

            }
        });

        List<BarEntry> list1 = new ArrayList<>();
        List<BarEntry> list2 = new ArrayList<>();

        // Only the first series gets the two padding slots. The second series gets a zero entry
        // for slots 2 to 29, which keeps a second data set present for the grouped layout and for
        // the reuse branch below.
        for (int i = 0; i < 30; i++) {
            if (i < 2) {
                list1.add(new BarEntry(i, 0));
                continue;
            }
            PefDTO pefDTO = asthmaTendencyDTO.pefTendencyDetailList.get(i - 2);
            // a missing reading is drawn as a short stub bar without data
            if (pefDTO.pefDailyVariationRate == 0f) {
                // A zero rate is shown as a stub of height 5 with no data, so tapping it shows
                // nothing.
                list1.add(new BarEntry(i, 5));
            } else {
                // The stored reading lets the listener show its date and rate.
                list1.add(new BarEntry(i, asthmaTendencyDTO.pefTendencyDetailList.get(i - 2).pefDailyVariationRate * 100, pefDTO));
            }
            list2.add(new BarEntry(i, 0));

        }

        if (mChart.getData() != null && mChart.getData().getDataSetCount() > 0) {
            BarDataSet set1 = (BarDataSet) mChart.getData().getDataSetByIndex(0);
            BarDataSet set2 = (BarDataSet) mChart.getData().getDataSetByIndex(1);
            set1.setValues(list1);
            set2.setValues(list2);
            mChart.getData().notifyDataChanged();
            mChart.notifyDataSetChanged();
        } else {

            BarDataSet set1 = new BarDataSet(list1, "");
            set1.setColor(Color.rgb(136, 250, 209));
            set1.setDrawValues(false);

            BarDataSet set2 = new BarDataSet(list2, "");
            set2.setColor(Color.rgb(81, 221, 170));
            set2.setDrawValues(false);

            BarData data = new BarData(set1, set2);
            data.setValueFormatter(new LargeValueFormatter());


            mChart.setData(data);
        }
        // The grouping values match chart one, so both charts span the same 0 to 7.5 axis and
        // their bars line up.
        mChart.getBarData().setBarWidth(0.08f);
        mChart.getXAxis().setAxisMinimum(0);
        mChart.getXAxis().setAxisMaximum(0 + mChart.getBarData().getGroupWidth(0.05f, 0.02f) * 30);
        mChart.groupBars(0, 0.05f, 0.02f);
        mChart.invalidate();
    }

    /**
     * Looks up the two charts and the level text once per header view; bindHeader fills them on
     * every bind.
     */
    public class HeaderViewHolder extends EBRecyclerViewAdapter.HeaderViewHolder {

        BarChart chart1, chart2;
        TextView tvLevel;

        public HeaderViewHolder(View itemView) {
            super(itemView);
            chart1 = (BarChart) itemView.findViewById(R.id.chart1);
            chart2 = (BarChart) itemView.findViewById(R.id.chart2);
            tvLevel = (TextView) itemView.findViewById(R.id.tv_level);
        }
    }

    /**
     * The content layout holds one cell per day and the time layout holds five TextViews;
     * ebBindViewHolder casts those children and fills them by index.
     */
    public class NormalViewHolder extends EBRecyclerViewAdapter.ViewHolder {

        TextView tvName;
        LinearLayout content;
        LinearLayout layoutTime;
        TextView tvNum;

        public NormalViewHolder(View itemView) {
            super(itemView);
            tvName = (TextView) itemView.findViewById(R.id.tv_name);
            content = (LinearLayout) itemView.findViewById(R.id.content);
            layoutTime = (LinearLayout) itemView.findViewById(R.id.layout_time);
            tvNum = (TextView) itemView.findViewById(R.id.tv_num);
        }
    }

}
