/*
 * A selectable payment option row built from custom_payview, with a left icon, two text lines and
 * a check image whose drawable follows the selection flag. The two-argument constructor fills the
 * texts, the bottom text colour and the icon from XML attributes once. After that, the owner
 * toggles the row with setSelect and reads the state back with isSelect.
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

public class CustomPayView extends RelativeLayout {

	private ImageView leftIV;

	private TextView topInfoTV;

	private TextView bottomInfoTV;

	private ImageView payButton;

	/**
	 * Starts false, but no drawable is set for it until setSelect is first called. Until then, the
	 * check image shows whatever the layout gives it.
	 */
	private boolean isSelect = false;

	public CustomPayView(Context context) {
		super(context, null);
	}

	public CustomPayView(Context context, AttributeSet attrs) {
		super(context, attrs);
		LayoutInflater inflater = LayoutInflater.from(context);
		inflater.inflate(R.layout.custom_payview, this, true);
		leftIV = (ImageView) findViewById(R.id.layout_mine_custom_image_left);
		topInfoTV = (TextView) findViewById(R.id.custom_todolsit_top_info);
		bottomInfoTV = (TextView) findViewById(R.id.custom_todolsit_bottom_info);
		payButton = (ImageView) findViewById(R.id.pay_select_btn);
		TypedArray typedArray = context.obtainStyledAttributes(attrs,
				R.styleable.CustomPayView);
		if (typedArray != null) {
			String topInfo = typedArray.getString(R.styleable.CustomPayView_pay_top_info);
			topInfoTV.setText(topInfo);
			String bottomInfo = typedArray
					.getString(R.styleable.CustomPayView_pay_bottom_info);
			// An unset pay_bottom_color falls back to gray.
			int bottomcolor = typedArray.getInt(
					R.styleable.CustomPayView_pay_bottom_color,
					(getResources().getColor(R.color.gray)));
			bottomInfoTV.setTextColor(bottomcolor);
			bottomInfoTV.setText(bottomInfo);

			// Without pay_left_image, the icon keeps the layout's own image.
			if (typedArray.hasValue(R.styleable.CustomPayView_pay_left_image)) {
				int resid = typedArray.getResourceId(
						R.styleable.CustomPayView_pay_left_image, -1);
				leftIV.setImageResource(resid);
			}
			typedArray.recycle();
		}
	}

	public boolean isSelect() {
		return isSelect;
	}

	/**
	 * Stores the flag and swaps the background between the pressed and unpressed drawables. The
	 * flag and the image stay in step as long as selection changes go through this method.
	 */
	public void setSelect(boolean isSelect) {
		this.isSelect = isSelect;
		payButton.setBackgroundResource(isSelect ? R.drawable.xuanze_press : R.drawable.xuanze_unpress);
	}

	public ImageView getLeftIV() {
		return leftIV;
	}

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
