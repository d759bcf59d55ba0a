/*
 * Displays a settings-style row with a left title, a right tip text, a right image, and a divider
 * line, all configured from XML attributes. Each constructor stores the context and calls
 * initLayout, which inflates the layout and adds it as a child, looks up the subviews, and applies
 * the attributes with their defaults. Through the getters, the title and tip views can be reached
 * afterwards.
 */
package com.obribex.commons.widget.custom;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obribex.commons.R;

public class CustomTextView extends RelativeLayout{

    private TextView leftTextView,rightTextView;
    private ImageView rightImageView;
    private View view,line_view;
    private Context context;

    public CustomTextView(Context context) {
        super(context);
        this.context=context;
        // With a null attribute set, initLayout still applies every default below: the tip and
        // image are visible and the divider is shown.
        initLayout(null);
    }

    public CustomTextView(Context context, AttributeSet attributeSet, int defStyle) {
        super(context, attributeSet, defStyle);
    	this.context=context;
    	initLayout(attributeSet);
    }

    public CustomTextView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    	this.context=context;
    	initLayout(attributeSet);
    }

    private void initLayout(AttributeSet attributeSet){
    	// Inflated without a parent, so the layout's root parameters are not used; the view is
    	// added below with explicit full-width, wrap-height parameters.
    	view=LayoutInflater.from(context).inflate(R.layout.custom_textview, null);
		LayoutParams params=new LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT);
    	addView(view, params);
    	// Searched from this container, so the divider is found inside the child added just above.
    	line_view=findViewById(R.id.line_view);
    	rightImageView = (ImageView) view.findViewById(R.id.layout_custom_textview_right_image);
    	 leftTextView = (TextView) view.findViewById(R.id.layout_custom_textview_textview);
    	  rightTextView = (TextView) view.findViewById(R.id.layout_custom_tips_textview);
    	TypedArray ta = context.obtainStyledAttributes(attributeSet, R.styleable.CustomTextView);
        if (ta != null) {
            String left_text = ta.getString(R.styleable.CustomTextView_left_text_title);
            if(!TextUtils.isEmpty(left_text)){
                leftTextView.setText(left_text);
            }
            String  tips_text = ta.getString(R.styleable.CustomTextView_right_text_title);
            if(!TextUtils.isEmpty(tips_text)){
                rightTextView.setText(tips_text);
            }
            String tips_hint = ta.getString(R.styleable.CustomTextView_right_text_hint);
            if(!TextUtils.isEmpty(tips_hint)){
                rightTextView.setHint(tips_hint);
            }
            // If no colour attribute is given, the tip text gets the fixed opaque colour shown
            // here.
            int colorId=ta.getColor(R.styleable.CustomTextView_right_text_color,0xFF868686);
            rightTextView.setTextColor(colorId);
            // The tip text is right-aligned unless the gravity attribute says otherwise.
            int right_gravity=ta.getInt(R.styleable.CustomTextView_right_gravity, Gravity.RIGHT);
            rightTextView.setGravity(right_gravity);
            boolean isVisible=ta.getBoolean(R.styleable.CustomTextView_right_text_visible,true);
           if(isVisible)
               rightTextView.setVisibility(VISIBLE);
            else
               rightTextView.setVisibility(INVISIBLE);

            // The integer visibility attribute takes priority over the boolean one, with -1
            // meaning it is absent; its value goes directly to setVisibility, so it has to be
            // VISIBLE, INVISIBLE or GONE.
            int imgvisible=ta.getInt(R.styleable.CustomTextView_right_img_visibility,-1);
            if(imgvisible!=-1)
            {
                rightImageView.setVisibility(imgvisible);
            }else{
                isVisible=ta.getBoolean(R.styleable.CustomTextView_right_img_visible,true);
                if(isVisible)
                    rightImageView.setVisibility(VISIBLE);
                else
                    rightImageView.setVisibility(INVISIBLE);
            }

            // is_bottom hides the divider, and by default the divider is shown.
            boolean isBottom=ta.getBoolean(R.styleable.CustomTextView_is_bottom,false);
            if(isBottom){
                line_view.setVisibility(GONE);
            }else{
                line_view.setVisibility(VISIBLE);
            }
	        if(ta!=null){
	        	ta.recycle();
	        }
        }

    }

    public TextView getTipsView() {
        return rightTextView;
    }

    /**
     * Only the field is replaced; the new view is not placed into the layout.
     */
    public void setTipsView(TextView tips_textview) {
        this.rightTextView = tips_textview;
    }
    public TextView getTextView() {
        return leftTextView;
    }
}
