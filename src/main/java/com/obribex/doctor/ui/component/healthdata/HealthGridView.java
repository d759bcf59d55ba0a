/*
 * Shows an icon and a name with a value. The value appears either as one text or, when it holds
 * several entries separated by semicolons, as a grid with one cell per entry. setData picks the
 * mode and gives the split entries to the inner adapter; the views are bound in onFinishInflate.
 */
package com.obribex.doctor.ui.component.healthdata;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obribex.commons.common.adapter.ViewHolder;
import com.obribex.commons.widget.ScrollViewGridView;
import com.obribex.doctor.R;

public class HealthGridView extends RelativeLayout {

    TextView tv_value, tv_name;
    ScrollViewGridView gridView;
    ImageView iv_icon;
    private Context context;

    public HealthGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public HealthGridView(Context context) {
        super(context);
        this.context = context;
    }

    public void setData(String value, String name, int iconRes) {
        // Splitting follows String.split rules: "a;b;c" gives three cells. Trailing separators are
        // dropped, so "a;" gives one cell and a value made only of semicolons gives none, while
        // ";a" gives an empty first cell.
        if (!TextUtils.isEmpty(value) && value.contains(";")) {//多个值以;分隔时用网格显示
            gridView.setVisibility(VISIBLE);
            tv_value.setVisibility(GONE);
            gridView.setAdapter(new MyAdapter(value.split(";")));
        } else {
            tv_value.setVisibility(VISIBLE);
            gridView.setVisibility(GONE);
            tv_value.setText(value);
        }

        tv_name.setText(name);
        iv_icon.setImageResource(iconRes);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        tv_name = (TextView) findViewById(R.id.tv_name);
        tv_value = (TextView) findViewById(R.id.tv_value);

        iv_icon = (ImageView) findViewById(R.id.iv_icon);
        gridView = (ScrollViewGridView) findViewById(R.id.gridView);
    }

    /**
     * An inner class, so the row inflater can use the outer view's context. It keeps the array it
     * is given and reads it on every call.
     */
    class MyAdapter extends BaseAdapter {

        String[] values;

        MyAdapter(String[] values) {
            this.values = values;
        }

        @Override
        public int getCount() {
            return values.length;
        }

        @Override
        public String getItem(int position) {
            return values[position];
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup group) {

            // A recycled row is reused as it is, with only its text replaced.
            if (convertView == null)
                convertView = LayoutInflater.from(context).inflate(R.layout.item_health_data_value, group, false);

            TextView tv_name = ViewHolder.get(convertView, R.id.tv_name);
            tv_name.setText("" + getItem(position));
            return convertView;
        }
    }


}
