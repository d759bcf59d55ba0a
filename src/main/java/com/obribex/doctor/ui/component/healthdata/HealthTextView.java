/*
 * Shows an icon, a name and a value in one item. onFinishInflate binds the three child views, and
 * setData, which must come after inflation, copies its arguments into them.
 */
package com.obribex.doctor.ui.component.healthdata;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obribex.doctor.R;

public class HealthTextView extends RelativeLayout {

    TextView tv_value, tv_name;
    ImageView iv_icon;
    private Context context;

    public HealthTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public HealthTextView(Context context) {
        super(context);
        this.context = context;
    }

    /**
     * Nothing is checked or formatted here; the value string is shown exactly as passed.
     */
    public void setData(String value, String name, int iconRes) {
        tv_name.setText(name);
        iv_icon.setImageResource(iconRes);
        tv_value.setText(value);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        tv_name = (TextView) findViewById(R.id.tv_name);
        tv_value = (TextView) findViewById(R.id.tv_value);

        iv_icon = (ImageView) findViewById(R.id.iv_icon);
    }


}
