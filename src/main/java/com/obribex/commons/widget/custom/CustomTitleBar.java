/*
 * Shows a title bar with a left button, a right button, a centred title and a divider line, set up
 * from XML attributes in the one constructor. By default, the left button closes the hosting
 * Activity. setTitleClick replaces that with a single listener for both buttons.
 * setDoubleClickListener turns clicks on the bar itself into a double-click callback, using the
 * last two click times kept in mLastTime and mCurTime.
 */
package com.obribex.commons.widget.custom;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obribex.commons.R;

public class CustomTitleBar extends RelativeLayout {

    /**
     * mLastTime and mCurTime hold the two most recent click times on the bar; both start at 0.
     */
    private long mLastTime;
    private long mCurTime;

    /**
     * Default colour for the left button's text when no attribute gives one.
     */
    private final int B_LEFT_TEXT_COLOR_DEFAULT = 0xFF282828;//默认色值

    public interface DoubleClickListener {
        void onDoubleClick();
    }

    private View title_bar_line;
    private Button title_bar_left;
    private Button title_bar_right;
    private TextView title_bar_title;


    public CustomTitleBar(final Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        View view = LayoutInflater.from(context).inflate(R.layout.layout_title_bar, this, true);
        title_bar_line = view.findViewById(R.id.title_bar_line);
        title_bar_left = (Button) view.findViewById(R.id.title_bar_left);
        title_bar_right = (Button) view.findViewById(R.id.title_bar_right);
        title_bar_title = (TextView) view.findViewById(R.id.title_bar_title);
        TypedArray ta = context.obtainStyledAttributes(attributeSet, R.styleable.CustomTitleBar);
        if (ta != null) {
            boolean rightVisible = ta.getBoolean(R.styleable.CustomTitleBar_right_button_visible, true);
            if (rightVisible) {
                title_bar_right.setVisibility(VISIBLE);
            } else {
                title_bar_right.setVisibility(INVISIBLE);
            }
            String rightText = ta.getString(R.styleable.CustomTitleBar_right_button_text);
            if (!TextUtils.isEmpty(rightText)) {
                title_bar_right.setText(rightText);
            }
            // The variable holds a text colour here and is then reused for the right button's
            // drawable id; -1 means absent, and in that case the shared title-bar colour resource
            // is used.
            int rightBackground = ta.getColor(R.styleable.CustomTitleBar_right_button_text_color, -1);
            if (rightBackground != -1) {
                title_bar_right.setTextColor(rightBackground);
            } else {
                title_bar_right.setTextColor(getResources().getColor(R.color.title_bar_textColor));
            }
            rightBackground = ta.getResourceId(R.styleable.CustomTitleBar_right_button_drawable, -1);
            if (rightBackground != -1) {
                title_bar_right.setBackgroundResource(rightBackground);
            }
            boolean leftVisible = ta.getBoolean(R.styleable.CustomTitleBar_left_button_visible, true);
            if (leftVisible) {
                title_bar_left.setVisibility(VISIBLE);
            } else {
                title_bar_left.setVisibility(INVISIBLE);
            }
            String leftText = ta.getString(R.styleable.CustomTitleBar_left_button_text);
            // A left text means the left drawable attribute is ignored; without text, the back
            // drawable is used unless an attribute names another one.
            if (!TextUtils.isEmpty(leftText)) {
                title_bar_left.setText(leftText);
            } else {
                int leftBackground = ta.getResourceId(R.styleable.CustomTitleBar_left_button_drawable, R.drawable.topbar_back_unpress);
                if (leftBackground != -1) {
                    title_bar_left.setBackgroundResource(leftBackground);
                }
            }
            int leftTextColor = ta.getColor(R.styleable.CustomTitleBar_left_button_text_color, B_LEFT_TEXT_COLOR_DEFAULT);
            title_bar_left.setTextColor(leftTextColor);

            // If a title background resource is given, the title text and title colour attributes
            // are not applied.
            int title_bar_resid = ta.getResourceId(R.styleable.CustomTitleBar_title_text_background, -1);
            if (title_bar_resid != -1) {
                title_bar_title.setBackgroundResource(title_bar_resid);
            } else {
                String title_text = ta.getString(R.styleable.CustomTitleBar_title_text);
                if (!TextUtils.isEmpty(title_text)) {
                    title_bar_title.setText(title_text);
                }
                int title_text_color = ta.getColor(R.styleable.CustomTitleBar_title_text_color, -1);
                if (title_text_color != -1) {
                    title_bar_title.setTextColor(title_text_color);
                } else {
                    title_bar_title.setTextColor(getResources().getColor(R.color.title_bar_textColor));
                }
            }
            ta.recycle();
        }
        // The cast requires the bar to be inflated with an Activity context; any other context
        // makes the click throw ClassCastException.
        title_bar_left.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                ((Activity) context).finish();
            }
        });
    }


    /**
     * Both buttons get the same listener, which replaces the default finish action on the left
     * button; the receiver has to compare the clicked view to tell them apart. A null listener
     * leaves the current handlers in place.
     */
    public void setTitleClick(OnClickListener listener) {
        if (listener != null) {
            title_bar_left.setOnClickListener(listener);
            title_bar_right.setOnClickListener(listener);
        }
    }

    /**
     * 设置双击监听
     *
     * @param doubleClickListener
     */
    public void setDoubleClickListener(final DoubleClickListener doubleClickListener) {
        // Each click moves the previous time into mLastTime and compares it with now. For example,
        // clicks at 1000 ms and 1300 ms fire (300 < 500), and a third click at 1700 ms fires again
        // (400 < 500), because it is compared with the second click. The first click only compares
        // with 0, so it does not fire.
        if (doubleClickListener != null) {
            this.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    mLastTime = mCurTime;
                    mCurTime = System.currentTimeMillis();
                    if (mCurTime - mLastTime < 500) {
                        doubleClickListener.onDoubleClick();
                    }
                }
            });
        }
    }

    public Button getB_left() {
        return title_bar_left;
    }

    /**
     * Like the other setters below, this only swaps the field; the layout and the listeners set in
     * the constructor stay on the original view.
     */
    public void setB_left(Button b_left) {
        this.title_bar_left = b_left;
    }

    public Button getB_right() {
        return title_bar_right;
    }

    public void setB_right(Button b_right) {
        this.title_bar_right = b_right;
    }

    public TextView getEtv_title() {
        return title_bar_title;
    }

    public void setTitle(String title) {
        title_bar_title.setText(title);
    }

    public void setEtv_title(TextView etv_title) {
        this.title_bar_title = etv_title;
    }

    public View getV_line() {
        return title_bar_line;
    }

    public void setV_line(View v_line) {
        this.title_bar_line = v_line;
    }
}
