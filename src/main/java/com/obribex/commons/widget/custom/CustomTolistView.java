/*
 * Shows an item made of an image and two stacked lines of text, filled from XML attributes when
 * the view is inflated from a layout. The attribute constructor inflates the layout into this view
 * and sets both texts. It replaces the image only when that attribute is present. The getters give
 * access to the subviews afterwards.
 */
package com.obribex.commons.widget.custom;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obribex.commons.R;

public class CustomTolistView extends RelativeLayout {
    private ImageView leftIV;
    private TextView topInfoTV;
    private TextView bottomInfoTV;
    /**
     * This constructor does not inflate the layout, so all three getters return null for a view
     * created this way.
     */
    public CustomTolistView(Context context) {
        super(context, null);
    }

    public CustomTolistView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        LayoutInflater.from(context).inflate(R.layout.custom_todolistview, this, true);
        leftIV = (ImageView) findViewById(R.id.layout_mine_custom_image_left);
        topInfoTV = (TextView) findViewById(R.id.custom_todolsit_top_info);
        bottomInfoTV = (TextView) findViewById(R.id.custom_todolsit_bottom_info);
        TypedArray ta = context.obtainStyledAttributes(attributeSet, R.styleable.CustomTolistView);
        if(ta!=null){
            // A missing top_info or bottom_info attribute gives null, which is passed directly to
            // setText.
            String topInfo = ta.getString(R.styleable.CustomTolistView_top_info);
            topInfoTV.setText(topInfo);
            String bottomInfo = ta.getString(R.styleable.CustomTolistView_bottom_info);
            bottomInfoTV.setText(bottomInfo);

            // The image is changed only when the attribute exists, so without it the layout's own
            // image is kept.
            if(ta.hasValue(R.styleable.CustomTolistView_left_image))
            {
                int imglib = ta.getResourceId(R.styleable.CustomTolistView_left_image,-1);
                leftIV.setImageResource(imglib);
            }
            ta.recycle();
        }

    }

    public ImageView getLeftIV() {
        return leftIV;
    }

    /**
     * Only the field changes; the view that is displayed stays the same.
     */
    public void setLeftIV(ImageView leftIV) {
        this.leftIV = leftIV;
    }

    public TextView getTopInfoTV() {
        return topInfoTV;
    }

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
