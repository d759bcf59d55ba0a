/*
 * Shows a placeholder image for an empty or failed state: setData optionally fixes the view's
 * height and picks one of two drawables by a type code, using the ImageView that is looked up once
 * inflation finishes.
 */
package com.obribex.commons.common.healthdata;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.obribex.commons.R;

public class HealthNoDataLayout extends LinearLayout {
    private Context context;

    public HealthNoDataLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public HealthNoDataLayout(Context context) {
        super(context);
        this.context = context;
    }

    /**
     * A height of zero or less keeps the current layout params, and a type other than 0 or 1
     * leaves the image unchanged.
     */
    public void setData(int height, int type) {
        if (height > 0) {
            LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, height);
            setLayoutParams(layoutParams);
        }
        switch (type) {
            case 0:
                imageView.setImageResource(R.drawable.net_error);
                break;
            case 1:
                imageView.setImageResource(R.drawable.health_error);
                break;
        }
    }

    ImageView imageView;

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // imageView is assigned only here, so setData must be called after XML inflation, from a
        // layout that holds a view with id imageView.
        imageView = (ImageView) findViewById(R.id.imageView);
    }
}
