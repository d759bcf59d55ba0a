/*
 * Binds the header views, the WebView and its container from CourseH5Activity's layout to that
 * activity's fields, and unbind clears them again. Binding must happen before the activity touches
 * these fields. unbind works once, because clearing target first makes a second call throw.
 */
package com.obribex.doctor.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obribex.doctor.R;

public class CourseH5Activity_ViewBinding implements Unbinder {
    private CourseH5Activity target;

    @UiThread
    public CourseH5Activity_ViewBinding(CourseH5Activity target) {
        // Searches the whole window content through the decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CourseH5Activity_ViewBinding(CourseH5Activity target, View source) {
        this.target = target;

        // Each lookup throws, naming the field, if the id is missing or the view has a different
        // type.
        target.mHeaderLeftIv = Utils.findRequiredViewAsType(source, R.id.header_left_iv, "field 'mHeaderLeftIv'", ImageView.class);
        target.mHeaderCenterTv = Utils.findRequiredViewAsType(source, R.id.header_center_tv, "field 'mHeaderCenterTv'", TextView.class);
        target.mHeaderRightTv = Utils.findRequiredViewAsType(source, R.id.header_right_tv, "field 'mHeaderRightTv'", TextView.class);
        target.mHeaderRightIv = Utils.findRequiredViewAsType(source, R.id.header_right_iv, "field 'mHeaderRightIv'", ImageView.class);
        target.mWebView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'mWebView'", WebView.class);
        target.mContentLl = Utils.findRequiredViewAsType(source, R.id.content_ll, "field 'mContentLl'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CourseH5Activity target = this.target;
        // A second unbind reaches this check with target already null and fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mHeaderLeftIv = null;
        target.mHeaderCenterTv = null;
        target.mHeaderRightTv = null;
        target.mHeaderRightIv = null;
        // After this, the activity's callbacks that check mWebView or mHeaderCenterTv for null
        // skip their view updates.
        target.mWebView = null;
        target.mContentLl = null;
    }
}
