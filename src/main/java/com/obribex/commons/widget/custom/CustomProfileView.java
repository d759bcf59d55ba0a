/*
 * A labelled form row built from custom_profileview, with a left label, right value text, right
 * arrow image and a bottom divider. The constructor reads the CustomProfile attributes for texts,
 * colours, hint, gravity, arrow and divider visibility and an optional background, then recycles
 * the array. Afterwards callers change the texts, hint and arrow visibility through the setters.
 * Only the two-argument constructor exists, so the view needs an attribute set, such as XML
 * inflation supplies.
 */
package com.obribex.commons.widget.custom;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obribex.commons.R;

@SuppressLint("Recycle")
public class CustomProfileView extends RelativeLayout {

	private TextView leftTV;

	private TextView rightTV;

	private ImageView rightRL;

	private View profileView_bottomview;

	/**
	 * The labels are read with getText rather than getString, so styled text from string resources
	 * keeps its spans.
	 */
	public CustomProfileView(Context context, AttributeSet attrs) {
		super(context, attrs);
		LayoutInflater inflater = LayoutInflater.from(context);
		inflater.inflate(R.layout.custom_profileview, this, true);
		leftTV = (TextView) findViewById(R.id.profileView_textview_left_info);
		rightTV = (TextView) findViewById(R.id.profileView_textview_right_info);
		rightRL = (ImageView) findViewById(R.id.profileView_right_iv);
		profileView_bottomview = findViewById(R.id.profileView_bottomview);

		TypedArray tempTypedArray = context.obtainStyledAttributes(attrs,
				R.styleable.CustomProfile);
		if (tempTypedArray != null) {
			CharSequence leftSequence = tempTypedArray
					.getText(R.styleable.CustomProfile_profile_left_info);
			CharSequence rightSequence = tempTypedArray
					.getText(R.styleable.CustomProfile_profile_right_info);
			leftTV.setText(leftSequence);
			rightTV.setText(rightSequence);
			// Unset colours give a gray label and a black value.
			int leftcolor = tempTypedArray.getInt(R.styleable.CustomProfile_profile_left_color,
					(getResources().getColor(R.color.gray)));
			int rightColor = tempTypedArray.getInt(R.styleable.CustomProfile_profile_right_color,
					(getResources().getColor(R.color.black)));
			leftTV.setTextColor(leftcolor);
			rightTV.setTextColor(rightColor);

			// The arrow is shown unless profile_arraw_visiable is false.
			if (tempTypedArray.getBoolean(R.styleable.CustomProfile_profile_arraw_visiable, true)) {
				rightRL.setVisibility(View.VISIBLE);
			} else {
				rightRL.setVisibility(View.GONE);
			}

			// An unset gravity aligns the value to the right. Any value given is passed straight
			// to setGravity, so it can combine Gravity flags.
			rightTV.setGravity(tempTypedArray.getInt(R.styleable.CustomProfile_profile_right_gravity,
					Gravity.RIGHT));
			rightTV.setHint(tempTypedArray
					.getText(R.styleable.CustomProfile_profile_right_hintinfo));
			// The divider is removed only when profile_bottom_show is false; otherwise it keeps
			// the layout's visibility.
			if (!tempTypedArray
					.getBoolean(R.styleable.CustomProfile_profile_bottom_show, true)) {
				profileView_bottomview.setVisibility(View.GONE);
			}
			// Replaces this row's background only when the attribute is given.
			if (tempTypedArray.hasValue(R.styleable.CustomProfile_profile_background)) {
				int resid = tempTypedArray.getResourceId(R.styleable.CustomProfile_profile_background, -1);
				this.setBackgroundResource(resid);
			}

			tempTypedArray.recycle();
		}
	}

	public View getProfileView_bottomview() {
		return profileView_bottomview;
	}

	public TextView getLeftTV() {
		return leftTV;
	}

	public void setLeftTV(TextView leftTV) {
		this.leftTV = leftTV;
	}

	public void setLeftTVText(String str) {
		leftTV.setText(str);
	}

	public TextView getRightTV() {
		return rightTV;
	}

	public ImageView getRightRL() {
		return rightRL;
	}

	public void setRightRL(ImageView rightRL) {
		this.rightRL = rightRL;
	}

	/**
	 * A null string is ignored and the current text stays; getRightTV().setText("") clears it.
	 */
	public void setRightTVText(String str) {
		if (rightTV != null && str != null) {
			rightTV.setText(str);
		}
	}

	public void setRightTVHintText(String str) {
		rightTV.setHint(str);
	}

	/**
	 * true shows the arrow; false removes it with GONE.
	 */
	public void setRightIvVisiable(boolean visible) {
		rightRL.setVisibility(visible ? View.VISIBLE : View.GONE);
	}

}
