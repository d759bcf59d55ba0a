/*
 * Shows a value and a name in one row with an optional right arrow. onFinishInflate binds the
 * three child views, so setData may only be called after inflation.
 */
package com.obribex.doctor.ui.component.healthdata;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obribex.doctor.R;

public class HealthActionSheet extends RelativeLayout {

    TextView tv_value, tv_name;
    ImageView iv_right;
    private Context context;

    public HealthActionSheet(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public HealthActionSheet(Context context) {
        super(context);
        this.context = context;
    }

    /**
     * The arrow is hidden with GONE rather than INVISIBLE, so it takes no space in the row when
     * showArrow is false.
     */
    public void setData(String value, String name, boolean showArrow) {
        tv_value.setText(value);
        tv_name.setText(name);
        if (showArrow)
            iv_right.setVisibility(VISIBLE);
        else
            iv_right.setVisibility(GONE);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        tv_name = (TextView) findViewById(R.id.tv_name);
        tv_value = (TextView) findViewById(R.id.tv_value);
        iv_right = (ImageView) findViewById(R.id.iv_right);
    }
}
