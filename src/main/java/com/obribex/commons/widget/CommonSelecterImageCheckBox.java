/*
 * Compound view that inflates a layout holding a text view and a check box, styles their
 * backgrounds from XML attributes, and acts as one option in a single-choice group. A click on the
 * view unchecks every member of the group passed to setCheckBox, then checks its own box.
 * getCheckIndex and getCheckValue scan that same list in order, so setCheckBox must be called
 * before either query.
 */
package com.obribex.commons.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obribex.commons.R;

import java.util.ArrayList;

public class CommonSelecterImageCheckBox extends RelativeLayout {
    TextView mImage;
    CheckBox mCheckBox;
    ArrayList<CommonSelecterImageCheckBox> mGroupCheckBoxs;
    /**
     * getCheckValue returns the value of the first checked member; when no member is checked, it
     * returns this view's own value.
     */
    public String value = "正常";
    private int mCheckBoxDrawable;
    private int mImageDrawable;


    public CommonSelecterImageCheckBox(Context context) {
        super(context);
        init(context, null);
    }

    public CommonSelecterImageCheckBox(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public CommonSelecterImageCheckBox(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public CommonSelecterImageCheckBox(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context, attrs);
    }


    /**
     * Every constructor routes here, so the inflated children exist before any setter or query
     * runs.
     */
    private void init(Context context, AttributeSet attrs) {
        View view =  View.inflate(context, R.layout.layout_image_item, this);
        mCheckBox =  (CheckBox)view.findViewById(R.id.cb_photo_lpsi);
        mImage=(TextView)view.findViewById(R.id.iv_photo_lpsi);

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.common_image_selector);
        // -1 is the default when the attribute is missing; in that case the check box keeps the
        // background from the layout.
        mCheckBoxDrawable = typedArray.getResourceId(R.styleable.common_image_selector_check_drawable,-1);
        if(mCheckBoxDrawable!=-1){
          mCheckBox.setBackgroundResource(mCheckBoxDrawable);
        }
        mImageDrawable = typedArray.getResourceId(R.styleable.common_image_selector_image_bg,-1);
        if(mImageDrawable!=-1){
            mImage.setBackgroundResource(mImageDrawable);
        }
        typedArray.recycle();
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The group stays null until setCheckBox runs, so before that a click checks only
                // this view's box and leaves the others alone.
                if(mGroupCheckBoxs!=null) {
                    for (CommonSelecterImageCheckBox commonImageCheckBox : mGroupCheckBoxs) {
                        commonImageCheckBox.setChecked(false);
                    }
                }
                mCheckBox.setChecked(true);
            }
        });
    }

    /**
     * Replaces any earlier group rather than adding to it. Calling it with no arguments leaves an
     * empty group, so the queries then return -1 or this view's own value.
     */
    public void setCheckBox(CommonSelecterImageCheckBox... group){
        mGroupCheckBoxs = new ArrayList<>();
        for(CommonSelecterImageCheckBox checkBox : group){
            mGroupCheckBoxs.add(checkBox);
        }
    }

    /**
     * Returns the position, in setCheckBox argument order, of the first checked member; for a
     * group (a, b, c) with b checked, the result is 1.
     */
    public int getCheckIndex(){
        for(int i=0;i<mGroupCheckBoxs.size();i++){
            CommonSelecterImageCheckBox checkBox = mGroupCheckBoxs.get(i);
            if(checkBox.getChecked()){
                return i;
            }
        }
        return -1;
    }

    public String getCheckValue(){
        for(int i=0;i<mGroupCheckBoxs.size();i++){
            CommonSelecterImageCheckBox checkBox = mGroupCheckBoxs.get(i);
            if(checkBox.getChecked()){
                return checkBox.value;
            }
        }
        return value;
    }

    public void setChecked(boolean checked){
        mCheckBox.setChecked(checked);
    }

    public boolean getChecked(){
        return mCheckBox.isChecked();
    }
}
