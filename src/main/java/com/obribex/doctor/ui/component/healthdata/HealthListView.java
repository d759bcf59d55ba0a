/*
 * Shows an icon and a name with either a fixed value or a list of entries plus their count. Views
 * are bound in onFinishInflate, so setData must come after inflation.
 */
package com.obribex.doctor.ui.component.healthdata;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obribex.commons.widget.ScrollViewListView;
import com.obribex.doctor.R;
import com.obribex.doctor.ui.entity.healthdata.BaseHealthData;

public class HealthListView extends RelativeLayout {

    ScrollViewListView listView;
    ImageView iv_icon;
    TextView tv_value, tv_name;
    private Context context;

    public HealthListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public HealthListView(Context context) {
        super(context);
        this.context = context;
    }

    /**
     * healthData supplies the name and icon in both modes.
     */
    public void setData(BaseHealthData healthData, String value, BaseAdapter adapter, boolean isGone) {
        tv_name.setText(healthData.getName());
        iv_icon.setImageResource(healthData.getIcon());
        // When the list is hidden the adapter is not used. Otherwise the value text is the
        // adapter's item count followed by 次, so three items read "3次".
        if (isGone) {
            listView.setVisibility(GONE);
            tv_value.setText(value);
        } else {
            listView.setVisibility(VISIBLE);
            listView.setAdapter(adapter);
            tv_value.setText(adapter.getCount() + "次");
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        tv_name = (TextView) findViewById(R.id.tv_name);
        tv_value = (TextView) findViewById(R.id.tv_value);

        iv_icon = (ImageView) findViewById(R.id.iv_icon);
        listView = (ScrollViewListView) findViewById(R.id.listView);
    }


}
