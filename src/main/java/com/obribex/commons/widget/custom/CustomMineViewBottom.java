/*
 * A variant of the mine row built from custom_mineview_bottom, with a left icon, title, right
 * text, red dot and bottom line but no right arrow or colour settings. It reads the CustomMineView
 * attribute set, so XML written for that row works here for the shared attributes. The arrow and
 * colour attributes in that set are not read.
 */
package com.obribex.commons.widget.custom;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obribex.commons.R;

public class CustomMineViewBottom extends RelativeLayout {

    private ImageView leftIV;

    private TextView titleTV;

    private TextView rightTV;

    private View view_line;

    private ImageView iv_reddot;

    public CustomMineViewBottom(Context context) {
        super(context, null);
    }

    public CustomMineViewBottom(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater inflater = LayoutInflater.from(context);
        inflater.inflate(R.layout.custom_mineview_bottom, this, true);
        leftIV = (ImageView) findViewById(R.id.layout_mine_custom_image_left);
        view_line = findViewById(R.id.view_line);
        titleTV = (TextView) findViewById(R.id.layout_mine_custom_textview_top_info);
        rightTV = (TextView) findViewById(R.id.profileView_textview_right_info);
        iv_reddot = (ImageView) findViewById(R.id.iv_reddot);
        // Using the CustomMineView styleable gives mine_title_info, mine_left_image and is_bottom
        // the same names and meaning as in that row.
        TypedArray typedArray = context.obtainStyledAttributes(attrs,
                R.styleable.CustomMineView);
        if (typedArray != null) {
            String title = typedArray.getString(R.styleable.CustomMineView_mine_title_info);
            titleTV.setText(title);
            // A set icon is loaded by resource id; an unset one is hidden with GONE.
            if (typedArray.hasValue(R.styleable.CustomMineView_mine_left_image)) {
                leftIV.setImageResource(typedArray.getResourceId(
                        R.styleable.CustomMineView_mine_left_image, -1));
            } else {
                leftIV.setVisibility(View.GONE);
            }

            // The divider is hidden unless is_bottom is true.
            if (typedArray.getBoolean(R.styleable.CustomMineView_is_bottom, false)) {
                view_line.setVisibility(RelativeLayout.VISIBLE);
            } else {
                view_line.setVisibility(RelativeLayout.GONE);
            }
            typedArray.recycle();
        }
    }

    /**
     * Takes View.VISIBLE, View.INVISIBLE or View.GONE.
     */
    public void setReddot(int visibility) {
        iv_reddot.setVisibility(visibility);
    }

    public void setRightTVText(String str) {
        rightTV.setText(str);
    }

    public TextView getRightTV() {
        return rightTV;
    }
}
