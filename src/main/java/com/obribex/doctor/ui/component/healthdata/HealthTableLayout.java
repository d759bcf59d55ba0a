/*
 * Fills a seven-column table with one dated value per day from a list of readings. Columns past
 * the end of the list get the following dates and a dash. Views are bound in onFinishInflate.
 * setData sets the title first, so the title is updated even when the list is empty.
 */
package com.obribex.doctor.ui.component.healthdata;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.obribex.commons.entity.ChartData;
import com.obribex.commons.util.DateUtil;
import com.obribex.doctor.R;
import com.obribex.doctor.ui.activity.HealthDataActivity;
import com.obribex.doctor.ui.entity.healthdata.chart.ChartBase;

import java.util.Calendar;
import java.util.List;

/**
 * Des: 7天数据表格
 */
public class HealthTableLayout extends LinearLayout {

    TextView tv_name;
    TableRow tr_time, tr_value;
    private Context context;

    public HealthTableLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public HealthTableLayout(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        tv_name = (TextView) findViewById(R.id.tv_name);
        tr_time = (TableRow) findViewById(R.id.tr_time);
        tr_value = (TableRow) findViewById(R.id.tr_value);
    }

    public void setData(final ChartBase data, List<ChartData> list) {
        tv_name.setText(data.getName());

        // With no readings the columns are left as they were, since there is no last date to count
        // from.
        if (list == null || list.isEmpty()) {
            return;
        }
        Calendar calendar = Calendar.getInstance();
        for (int i = 0; i < 7; i++) {
            if (i < list.size()) {
                final ChartData item = list.get(i);
                ((TextView) tr_time.getChildAt(i)).setText(item.date.substring(5, 10));
                final TextView textView = (TextView) tr_value.getChildAt(i);
                final String value = item.value;
                // An empty or null value shows a dash, but the raw value, possibly null, is still
                // what gets passed to isSelected.
                if (!TextUtils.isEmpty(value)) {
                    textView.setText(value);
                } else {
                    textView.setText("-");
                }
                textView.setSelected(data.isSelected(value));
                // Each column's listener captures its own item, so a tap opens the health data
                // screen for that day's date.
                textView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        HealthDataActivity.startActivity(context, data.getRecoveryPlanStreamFormId(), item.date);
                    }
                });
            } else {
                // Padding dates count from the last item: with four items, column 4 is one day
                // after it and column 6 three days after. A missing cell is skipped.
                calendar.setTime(DateUtil.getDate(list.get(list.size() - 1).date));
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
