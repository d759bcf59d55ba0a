/*
 * A row with a left image and four text lines, inflated from custom_medicineview. It reads no
 * custom attributes. Callers fill the image and the texts through the getters after construction.
 */
package com.obribex.commons.widget.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obribex.commons.R;

public class CustomMedicineView extends RelativeLayout {

    private ImageView leftIV;

    private TextView topInfoTV;

    private TextView bottomInfoTV;

    private TextView rightTopInfoTV;

    private TextView rightBottomInfoTV;

    public CustomMedicineView(Context context) {
        super(context, null);
        initViews(context);
    }

    public CustomMedicineView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    /**
     * Both constructors run this, so a view made in code and one made from XML get the same
     * children. The attribute set only reaches the RelativeLayout superclass, where standard view
     * attributes such as padding apply.
     */
    private void initViews(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        inflater.inflate(R.layout.custom_medicineview, this, true);
        leftIV = (ImageView) findViewById(R.id.layout_mine_custom_image_left);
        topInfoTV = (TextView) findViewById(R.id.custom_todolsit_top_info);
        bottomInfoTV = (TextView) findViewById(R.id.custom_todolsit_bottom_info);
        rightTopInfoTV = (TextView) findViewById(R.id.custom_right_top_info);
        rightBottomInfoTV = (TextView) findViewById(R.id.custom_right_bootom_info);

    }

    public ImageView getLeftIV() {
        return leftIV;
    }

    public TextView getTopInfoTV() {
        return topInfoTV;
    }

    public TextView getBottomInfoTV() {
        return bottomInfoTV;
    }

    public TextView getRightTopInfoTV() {
        return rightTopInfoTV;
    }

    public TextView getRightBottomInfoTV() {
        return rightBottomInfoTV;
    }
}
