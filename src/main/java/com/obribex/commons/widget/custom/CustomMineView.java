/*
 * A settings-style row built from custom_mineview, with a left icon, title, right text, right
 * arrow, red dot badge and an optional bottom line. The two-argument constructor inflates the
 * layout and applies the XML attributes once. After that, callers change only the right text and
 * the red dot.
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

public class CustomMineView extends RelativeLayout {

    private ImageView leftIV;

    private ImageView rightIV;

    private TextView titleTV;

    private View view_line;

    private TextView rightTV;

    private ImageView iv_reddot;

    public CustomMineView(Context context) {
        super(context, null);
    }

    /**
     * Inflates the layout, looks up the children, then applies the CustomMineView attributes.
     */
    public CustomMineView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater inflater = LayoutInflater.from(context);
        inflater.inflate(R.layout.custom_mineview, this, true);
        leftIV = (ImageView) findViewById(R.id.layout_mine_custom_image_left);
        rightIV = (ImageView) findViewById(R.id.layout_mine_custom_image_right);
        view_line = findViewById(R.id.view_line);
        titleTV = (TextView) findViewById(R.id.layout_mine_custom_textview_top_info);
        rightTV = (TextView) findViewById(R.id.profileView_textview_right_info);
        iv_reddot = (ImageView) findViewById(R.id.iv_reddot);
        TypedArray typedArray = context.obtainStyledAttributes(attrs,
                R.styleable.CustomMineView);
        if (typedArray != null) {
            String title = typedArray.getString(R.styleable.CustomMineView_mine_title_info);
            titleTV.setText(title);
            // Without a mine_left_image attribute the icon is set to GONE, so it takes no room.
            if (typedArray.hasValue(R.styleable.CustomMineView_mine_left_image)) {
                leftIV.setImageResource(typedArray.getResourceId(
                        R.styleable.CustomMineView_mine_left_image, -1));
            } else {
                leftIV.setVisibility(View.GONE);
            }
            // The arrow is shown unless mine_right_image_visible is set to false.
            if (typedArray.getBoolean(R.styleable.CustomMineView_mine_right_image_visible,
                    true)) {
                rightIV.setVisibility(View.VISIBLE);
            } else {
                rightIV.setVisibility(View.GONE);
            }
            // Unset colours fall back to colorOneLevel for the title and gray for the right text.
            int leftcolor = typedArray.getInt(R.styleable.CustomMineView_left_color,
                    (getResources().getColor(R.color.colorOneLevel)));
            int rightColor = typedArray.getInt(R.styleable.CustomMineView_right_color,
                    (getResources().getColor(R.color.gray)));
            titleTV.setTextColor(leftcolor);
            rightTV.setTextColor(rightColor);

            // The bottom line shows only when is_bottom is true; by default it is hidden.
            if (typedArray.getBoolean(R.styleable.CustomMineView_is_bottom, false)) {
                view_line.setVisibility(View.VISIBLE);
            } else {
                view_line.setVisibility(View.GONE);
            }
            typedArray.recycle();
        }
    }

    /**
     * Takes a View visibility constant such as View.VISIBLE or View.GONE for the badge.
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
