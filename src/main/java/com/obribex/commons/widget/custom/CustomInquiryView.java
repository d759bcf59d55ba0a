/*
 * A two-line text block inflated from custom_inquiryview. The top and bottom lines can be set from
 * the inquiry_top_info and inquiry_bottom_info XML attributes, or later through the getters.
 */
package com.obribex.commons.widget.custom;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obribex.commons.R;

public class CustomInquiryView extends RelativeLayout {

    private TextView topInfoTV;

    private TextView bottomInfoTV;

    public CustomInquiryView(Context context) {
        super(context, null);
        init(context, null);
    }

    public CustomInquiryView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        LayoutInflater.from(context).inflate(R.layout.custom_inquiryview, this, true);
        topInfoTV = (TextView) findViewById(R.id.custom_todolsit_top_info);
        bottomInfoTV = (TextView) findViewById(R.id.custom_todolsit_bottom_info);
        // The one-argument constructor passes null attrs, so both lines keep the layout's own
        // text. An attribute left unset reads as null, which TextView shows as empty text.
        if (attrs != null) {
            TypedArray tempTypedArray = context.obtainStyledAttributes(attrs,
                    R.styleable.CustomInquiryView);
            if (tempTypedArray != null) {
                String topInfo = tempTypedArray
                        .getString(R.styleable.CustomInquiryView_inquiry_top_info);
                topInfoTV.setText(topInfo);
                String bottomInfo = tempTypedArray
                        .getString(R.styleable.CustomInquiryView_inquiry_bottom_info);
                bottomInfoTV.setText(bottomInfo);
                // Returns the typed array to the system for reuse; it must not be read after this.
                tempTypedArray.recycle();
            }
        }
    }

    public TextView getTopInfoTV() {
        return topInfoTV;
    }

    public TextView getBottomInfoTV() {
        return bottomInfoTV;
    }
}
