/*
 * Displays one blood test item as a title and a value whose colors and background reflect a
 * status. onFinishInflate finds the title, value and divider views. setValueTxt sets both texts,
 * maps the status enum to a text color and a background drawable, and applies that color to both
 * texts and the divider.
 */
package com.obribex.doctor.ui.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obribex.doctor.R;

/**
 * 健康档案血液指标项的layout
 */
public class MassHealthRecordBloodLayout extends LinearLayout {
    TextView title;
    TextView value;
    View line;

    /**
     * 构造函数.
     *
     * @param context
     * @param attrs
     */
    public MassHealthRecordBloodLayout(Context context, AttributeSet attrs) {
        super(context, attrs);

    }

    public MassHealthRecordBloodLayout(Context context) {
        super(context);

    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        initViews();
    }

    private void initViews() {
        title = (TextView) findViewById(R.id.title);
        value = (TextView) findViewById(R.id.value);
        line = findViewById(R.id.line);
    }
    /**
     * The status must not be null, since switching on a null enum throws a NullPointerException.
     */
    public void setValueTxt(String titleStr,String valueStr,MassHealthRecordBloodLayoutEnum massHealthRecordBloodLayoutEnum){
        int backGround =0;
        int textColor =0;

        value.setText(valueStr);
        title.setText(titleStr);

        // NOMAL uses color656766 text on the white background; BLOODLOWWAMN and WAMN use white
        // text on the blue and red backgrounds.
        switch (massHealthRecordBloodLayoutEnum){
            case NOMAL:
                 textColor = getResources().getColor(R.color.color656766);
                 backGround = R.drawable.ic_masshealthrecordblood_white;
                break;
            case BLOODLOWWAMN:
                textColor = getResources().getColor(R.color.white);
                backGround = R.drawable.ic_masshealthrecordblood_blue;
                break;
            case WAMN:
                textColor = getResources().getColor(R.color.white);
                backGround = R.drawable.ic_masshealthrecordblood_red;
                break;
        }
        setBackgroundResource(backGround);
        title.setTextColor(textColor);
        value.setTextColor(textColor);
        // The divider takes the text color, so it changes with the status.
        line.setBackgroundColor(textColor);
    }

    public enum MassHealthRecordBloodLayoutEnum{
        BLOODLOWWAMN, NOMAL, WAMN
    }

}
