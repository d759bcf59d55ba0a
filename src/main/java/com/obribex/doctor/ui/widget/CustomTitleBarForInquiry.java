/*
 * Inflates a fixed title-bar layout into this RelativeLayout, then applies the CustomTitleBar XML
 * attributes to its left and right buttons and its title text. By default the left button finishes
 * the hosting Activity. setTitleClick replaces that with one shared listener on all three buttons,
 * so callers tell the buttons apart by view id. setDoubleClickListener attaches a listener to the
 * bar itself that fires on two quick clicks, keeping the two timestamp fields as its only state.
 * The getters expose the inner views so callers can change them at run time.
 */
package com.obribex.doctor.ui.widget;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obribex.doctor.R;

public class CustomTitleBarForInquiry extends RelativeLayout {
	private Button title_bar_right, title_bar_assign, title_bar_left;
	private TextView title_bar_title;
	/**
	 * Text colour for the left button when left_button_text_color is not set.
	 */
	private final int B_LEFT_TEXT_COLOR_DEFAULT = 0xff282828;

	public CustomTitleBarForInquiry(final Context context, AttributeSet attrs) {
		super(context, attrs);

		View view = LayoutInflater.from(context).inflate(
				R.layout.custom_title_bar_forinquiry, this, true);
		title_bar_left = (Button) view.findViewById(R.id.title_bar_left);
		title_bar_right = (Button) view.findViewById(R.id.title_bar_right);
		title_bar_assign = (Button) view.findViewById(R.id.title_bar_assign);
		title_bar_title = (TextView) view.findViewById(R.id.title_bar_title);

		// Every attribute is optional. An unset one keeps the layout's own value, except where a
		// default is applied below.
		TypedArray typedArray = context.obtainStyledAttributes(attrs,
				R.styleable.CustomTitleBar);
		if (typedArray != null) {
			if (typedArray.getBoolean(R.styleable.CustomTitleBar_right_button_visible, true)) {
				title_bar_right.setVisibility(VISIBLE);

			} else {
				title_bar_right.setVisibility(INVISIBLE);
			}
			String bRightText = typedArray.getString(R.styleable.CustomTitleBar_right_button_text);
			if (!TextUtils.isEmpty(bRightText)) {
				title_bar_right.setText(bRightText);
			}
			// -1 marks an unset colour. Because -1 is also opaque white, an explicit white goes to
			// the else branch, which sets the same white.
			int rightTextColor = typedArray.getColor(R.styleable.CustomTitleBar_right_button_text_color, -1);
			if (rightTextColor != -1) {
				title_bar_right.setTextColor(rightTextColor);
			} else {
				title_bar_right.setTextColor(Color.parseColor("#FFFFFF"));
			}
			int bRightBg = typedArray.getResourceId(R.styleable.CustomTitleBar_right_button_drawable, -1);
			if (bRightBg != -1) {
				title_bar_right.setBackgroundResource(bRightBg);
			}
			if (typedArray.getBoolean(R.styleable.CustomTitleBar_left_button_visible, true)) {
				title_bar_left.setVisibility(VISIBLE);
			} else {
				title_bar_left.setVisibility(INVISIBLE);
			}
			// Left text and left drawable exclude each other: when text is given the drawable
			// attribute is not read, and otherwise the drawable defaults to topbar_back_unpress.
			String bLeftText = typedArray.getString(R.styleable.CustomTitleBar_left_button_text);
			if (!TextUtils.isEmpty(bLeftText)) {
				title_bar_left.setText(bLeftText);
			} else {
				int bLeftBg = typedArray.getResourceId(R.styleable.CustomTitleBar_left_button_drawable, R.drawable.topbar_back_unpress);
				if (bLeftBg != -1) {
					title_bar_left.setBackgroundResource(bLeftBg);
				}
			}

			title_bar_left.setTextColor(typedArray.getColor(R.styleable.CustomTitleBar_left_button_text_color, B_LEFT_TEXT_COLOR_DEFAULT));

			// A title background resource takes the place of the title text: when one is set,
			// title_text and title_text_color are not read and the layout's text stays.
			int titleTextBg = typedArray.getResourceId(R.styleable.CustomTitleBar_title_text_background, -1);
			if (titleTextBg != -1) {
				title_bar_title.setBackgroundResource(titleTextBg);
			} else {
				String titleText = typedArray.getString(R.styleable.CustomTitleBar_title_text);
				if (!TextUtils.isEmpty(titleText)) {
					title_bar_title.setText(titleText);
				}
				int titleTextColor = typedArray.getColor(R.styleable.CustomTitleBar_title_text_color, -1);
				if (titleTextColor != -1) {
					title_bar_title.setTextColor(titleTextColor);
				} else {
					title_bar_title.setTextColor(Color.parseColor("#FFFFFF"));
				}

			}
			typedArray.recycle();
		}
		// The default left action casts the constructor's context, so the bar must be inflated
		// with an Activity context. setTitleClick overrides this.
		title_bar_left.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				((Activity) context).finish();
			}
		});
	}

	/**
	 * Puts one listener on the left, right and assign buttons, which replaces the default finish
	 * on the left one. A null listener is ignored and the existing listeners stay.
	 */
	public void setTitleClick(OnClickListener listener) {
		if (listener != null) {
			title_bar_left.setOnClickListener(listener);
			title_bar_right.setOnClickListener(listener);
			title_bar_assign.setOnClickListener(listener);
		}
	}

	/**
	 * Times of the previous and latest bar click. Both start at 0, so the first click never counts
	 * as a double click.
	 */
	private long mLastTime;
	private long mCurTime;

	// 两次点击间隔小于500毫秒时视为双击
	public void setDoubleClickListener(final DoubleClickListener doubleClickListener) {

		if (doubleClickListener != null) {
			// Registers on the bar itself and replaces any earlier click listener on it. A null
			// argument leaves the bar unchanged.
			setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					// Shift, then sample. Clicks at t=1000 and t=1300 give 300 < 500 and fire. A
					// third click at t=1700 also fires, since it is compared with 1300.
					mLastTime = mCurTime;
					mCurTime = System.currentTimeMillis();
					if (mCurTime - mLastTime < 500)
						doubleClickListener.onDoubleClick();
				}
			});
		}
	}

	public Button getB_left() {
		return title_bar_left;
	}

	public Button getB_right() {
		return title_bar_right;
	}

	public Button getTitle_bar_assign() {
		return title_bar_assign;
	}

	public TextView getEtv_title() {
		return title_bar_title;
	}


	public interface DoubleClickListener {

		void onDoubleClick();
	}


}
