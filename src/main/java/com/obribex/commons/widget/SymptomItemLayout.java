/*
 * A selectable row that shows an icon and a label, and swaps the icon between two image URLs when
 * its selected state changes. Each constructor inflates the same child layout and keeps references
 * to its icon and text views. A click flips the selection, and every selection change redisplays
 * the matching URL through the image pipeline helper. Callers fill the label through the
 * accessors.
 */
package com.obribex.commons.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obribex.commons.R;
import com.obribex.commons.entity.OptionBean;
import com.obribex.commons.imagepipeline.ImagePipelineConfigFactory;
import com.facebook.drawee.view.SimpleDraweeView;

public class SymptomItemLayout extends LinearLayout {
    private Context context;
    private TextView tvName;
    private SimpleDraweeView simpleDraweeView;
    private String defaultUrl;
    private String selectedUrl;
    OptionBean bean;

    public SymptomItemLayout(Context context) {
        super(context);
        this.context = context;
        initLayout();
    }

    public SymptomItemLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initLayout();
    }


    public SymptomItemLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initLayout();
    }

    /**
     * The inflated row is added with a fixed width of 1000 pixels and wrap-content height.
     * LinearLayout turns these RelativeLayout params into its own kind, keeping the width and
     * height.
     */
    private void initLayout() {
        LayoutInflater mInflater = LayoutInflater.from(context);
        View view = mInflater.inflate(R.layout.layout_symptom_item, null);
        addView(view, new RelativeLayout.LayoutParams(1000, RelativeLayout.LayoutParams.WRAP_CONTENT));
        simpleDraweeView = (SimpleDraweeView) view.findViewById(R.id.iv_icon);
        tvName = (TextView) view.findViewById(R.id.tv_name);
    }

    /**
     * The chosen URL is read when this runs. The URL setters only store a value, so a new URL
     * shows only on the next setSelected call.
     */
    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
        if (selected) {
            ImagePipelineConfigFactory.disPlay(simpleDraweeView, selectedUrl);
        } else {
            ImagePipelineConfigFactory.disPlay(simpleDraweeView, defaultUrl);
        }
    }

    /**
     * The selection is toggled before super.performClick, so any click listener already sees the
     * new state and the new icon.
     */
    @Override
    public boolean performClick() {
        if (isSelected()) {
            setSelected(false);
        } else {
            setSelected(true);
        }
        return super.performClick();
    }

    public TextView getTextView() {
        return tvName;
    }

    public SimpleDraweeView getImageView() {
        return simpleDraweeView;
    }

    public String getDefaultUrl() {
        return defaultUrl;
    }

    public void setDefaultUrl(String defaultUrl) {
        this.defaultUrl = defaultUrl;
    }

    public String getSelectedUrl() {
        return selectedUrl;
    }

    public void setSelectedUrl(String selectedUrl) {
        this.selectedUrl = selectedUrl;
    }
}
