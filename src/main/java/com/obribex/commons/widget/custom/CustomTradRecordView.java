/*
 * Shows a record item with a top and a bottom line of text, filled from XML attributes. The
 * attribute constructor inflates the layout, sets both texts and colours, and uses the static
 * ConfigManager.loginType, read once here, to decide which line gets the bottom colour. Later
 * changes to loginType do not recolour views that already exist.
 */
package com.obribex.commons.widget.custom;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obribex.commons.R;
import com.obribex.commons.manager.ConfigManager;

public class CustomTradRecordView extends RelativeLayout {
    private TextView topInfoTV;
    private TextView bottomInfoTV;
    /**
     * This constructor does not inflate the layout, so both getters return null.
     */
    public CustomTradRecordView(Context context) {
        super(context, null);
    }

    public CustomTradRecordView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        LayoutInflater.from(context).inflate(R.layout.custom_tradrecordview, this, true);
        topInfoTV = (TextView) findViewById(R.id.custom_todolsit_top_info);
        bottomInfoTV = (TextView) findViewById(R.id.custom_todolsit_bottom_info);
        TypedArray ta = context.obtainStyledAttributes(attributeSet, R.styleable.CustomTradRecordView);
        if(ta!=null){
            String topInfo = ta.getString(R.styleable.CustomTradRecordView_tradrecord_top_info);
            topInfoTV.setText(topInfo);
            // The colour is read as a plain integer, with -1 meaning the attribute is absent.
            int topTextColor = ta.getInt(R.styleable.CustomTradRecordView_tradrecord_top_text_color, -1);
            if (topTextColor != -1) {
                topInfoTV.setTextColor(topTextColor);
            }
            String bottomInfo = ta.getString(R.styleable.CustomTradRecordView_tradrecord_bottom_info);
            bottomInfoTV.setText(bottomInfo);
            int bottomTextColor = ta.getInt(R.styleable.CustomTradRecordView_tradrecord_bottom_text_color, -1);
            if (bottomTextColor != -1) {
                // When loginType is 0, the bottom colour goes to the top line and replaces any top
                // colour set above. When it is 1 or 2, the colour goes to the bottom line. For any
                // other value it is not used.
                if (ConfigManager.loginType == 0) {
                    topInfoTV.setTextColor(bottomTextColor);
                } else if (ConfigManager.loginType == 1 || ConfigManager.loginType == 2) {
                    bottomInfoTV.setTextColor(bottomTextColor);
                }
            }
            ta.recycle();
        }

    }

    public TextView getTopInfoTV() {
        return topInfoTV;
    }

    /**
     * Only the field is replaced; the view that is displayed stays the same.
     */
    public void setTopInfoTV(TextView topInfoTV) {
        this.topInfoTV = topInfoTV;
    }

    public TextView getBottomInfoTV() {
        return bottomInfoTV;
    }

    public void setBottomInfoTV(TextView bottomInfoTV) {
        this.bottomInfoTV = bottomInfoTV;
    }
}
