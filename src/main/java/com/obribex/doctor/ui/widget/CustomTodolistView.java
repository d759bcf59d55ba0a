/*
 * Compound row view that inflates custom_todolistview into itself and fills its two text lines and
 * its left image from CustomTolistView XML attributes. The one-argument constructor skips
 * inflation, so every view field stays null and the getters return null when the row is built from
 * code.
 */
package com.obribex.doctor.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obribex.doctor.R;

public class CustomTodolistView extends RelativeLayout {

	private ImageView badgerView;
	private ImageView leftIV;
	private TextView topInfoTV;
	private TextView bottomInfoTV;

	public CustomTodolistView(Context context) {
		super(context, null);
	}

	public CustomTodolistView(Context context, AttributeSet attrs) {
		super(context, attrs);
		LayoutInflater.from(context).inflate(R.layout.custom_todolistview, this, true);
		badgerView = (ImageView) findViewById(R.id.layout_mine_badger);
		leftIV = (ImageView) findViewById(R.id.layout_mine_custom_image_left);
		topInfoTV = (TextView) findViewById(R.id.custom_todolsit_top_info);
		bottomInfoTV = (TextView) findViewById(R.id.custom_todolsit_bottom_info);

		// Both texts are set even when their attribute is absent. A missing attribute passes null,
		// which clears any text the layout gave.
		TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.CustomTolistView);
		if (typedArray != null) {
			String topText = typedArray.getString(R.styleable.CustomTolistView_top_info);
			topInfoTV.setText(topText);

			String bottomText = typedArray.getString(R.styleable.CustomTolistView_bottom_info);
			bottomInfoTV.setText(bottomText);

			// hasValue guards the image so the layout's own drawable stays when left_image is not
			// given.
			if (typedArray.hasValue(R.styleable.CustomTolistView_left_image)) {
				int leftImageId = typedArray.getResourceId(R.styleable.CustomTolistView_left_image, -1);
				leftIV.setImageResource(leftImageId);
			}
			typedArray.recycle();
		}
	}

	public ImageView getBadgerView() {
		return badgerView;
	}

	public ImageView getLeftIV() {
		return leftIV;
	}

	/**
	 * The setters only swap the stored reference. The passed view is not added to the layout and
	 * the inflated one stays on screen, but later getters return the new object.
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
