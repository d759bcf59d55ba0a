/*
 * Shows a row with a text label and a toggle button, built either from code (name, initial state,
 * background resource) or from XML attributes. Both constructors inflate the same layout, apply
 * the settings, save the row's current background in bg, and attach a touch listener. On every
 * touch event other than ACTION_DOWN, that listener puts bg back, and it returns false so the
 * touch continues to be handled normally. Checked state, enabling and the change listener are all
 * handed on to the inner toggle.
 */
package com.obribex.commons.widget.custom;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.obribex.commons.R;

public class CustomSwitchView extends RelativeLayout{
	private TextView switchView;
	private ToggleButton toggleButton;
	private View view;
	
	/**
	 * The background must be a drawable resource id, because it is applied with
	 * setBackgroundResource before bg captures it.
	 */
	public CustomSwitchView(Context context, String name, boolean isSelected, int background) {
		super(context);
    	view = LayoutInflater.from(context).inflate(R.layout.custom_switchview, this,true);
    	view.setBackgroundResource(background);  
    	switchView = (TextView) view.findViewById(R.id.switch_textview);
    	toggleButton = (ToggleButton) view.findViewById(R.id.switch_toggle);
    	switchView.setText(name);
        setChecked(isSelected);
        bg=view.getBackground();
        // Restores the saved background on move, up and cancel events, so a background changed
        // during a press does not stay on the row.
        view.setOnTouchListener(new OnTouchListener()
		{
            @Override
			public boolean onTouch(View v, MotionEvent event) {
				if(event.getAction()!=MotionEvent.ACTION_DOWN){
                    view.setBackgroundDrawable(bg);
                }
				return false;
			}
		});
	}

	/**
	 * The listener is attached to the inner toggle, so it fires for the toggle's own state
	 * changes, including those made through setChecked.
	 */
	public void setOnCheckedChangeListener(CompoundButton.OnCheckedChangeListener listener){
		toggleButton.setOnCheckedChangeListener(listener);
	}
	  
	public CustomSwitchView(final Context context, AttributeSet attributeSet) {
		super(context, attributeSet);
    	view = LayoutInflater.from(context).inflate(R.layout.custom_switchview, this,true);
    	switchView = (TextView) view.findViewById(R.id.switch_textview);
    	toggleButton = (ToggleButton) view.findViewById(R.id.switch_toggle);
    	TypedArray ta = context.obtainStyledAttributes(attributeSet, R.styleable.CustomSwitchView);
    	if (ta != null) {
    		String switchName = ta.getString(R.styleable.CustomSwitchView_switch_name);
	        boolean isSelected = ta.getBoolean(R.styleable.CustomSwitchView_switch_selected, false);
	        // -1 marks the background attribute as absent, and the layout's own background is
	        // kept.
	        int switchBackground = ta.getResourceId(R.styleable.CustomSwitchView_switch_bg,-1);
            // -1 means no name colour was given, and the label keeps its layout colour.
            int textColor=ta.getColor(R.styleable.CustomSwitchView_switch_name_color, -1);
	        if(switchBackground!=-1){
	        	view.setBackgroundResource(switchBackground);
	        }
    		if(!TextUtils.isEmpty(switchName)){
    			switchView.setText(switchName);
    		}
            if(textColor!=-1){
                switchView.setTextColor(textColor);
            }
    		setChecked(isSelected);
        }
    	// Captured only after the attribute background has been applied, so the touch listener
    	// restores the configured background.
    	bg=view.getBackground();
    	view.setOnTouchListener(new OnTouchListener()
		{
            @Override
			public boolean onTouch(View v, MotionEvent event) {
				if(event.getAction()!=MotionEvent.ACTION_DOWN){
                    view.setBackgroundDrawable(bg);
                }
				return false;
			}
		});
    	// Recycled only after every attribute has been read; the values were already copied into
    	// views.
    	if (ta != null) {
			ta.recycle();
		}
	}
	
	/**
	 * Only the toggle is enabled or disabled; the row and its label keep their own enabled state,
	 * because super is not called.
	 */
	@Override
    public void setEnabled(boolean enabled) {
    	toggleButton.setEnabled(enabled);
    }
	
	public void setChecked(boolean isSelected) {
		toggleButton.setChecked(isSelected);
	}
	
	public boolean isChecked() {
		return toggleButton.isChecked();
	}
  /**
   * Set once in each constructor and read by the touch listener.
   */
  private Drawable bg;
  

}
