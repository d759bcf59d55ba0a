/*
 * Wraps the platform Dialog so that each instance drops the title bar and gets one FrameLayout as
 * its content view, full width and wrapping its height. Subclasses place their body inside that
 * container through setContent.
 */
package dalbetix;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;

/**
 * A dialog without a title whose body is a view the subclass hands to setContent.
 */
public class CommonDialog extends Dialog {

    private final FrameLayout mContentContainer;

    public CommonDialog(Context context) {
        // A theme of 0 leaves the choice of theme to Dialog.
        this(context, 0);
    }

    public CommonDialog(Context context, int theme) {
        super(context, theme);
        // requestWindowFeature has to run before any content is set, which is why it comes before
        // super.setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        mContentContainer = new FrameLayout(context);
        super.setContentView(mContentContainer, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    protected CommonDialog(Context context, boolean cancelable, OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        mContentContainer = new FrameLayout(context);
        super.setContentView(mContentContainer, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    /** Makes view the body of the dialog, padding pixels in from its edges. */
    public void setContent(View view, int padding) {
        // Clears any earlier body, so calling setContent again replaces the view instead of
        // stacking a second one.
        mContentContainer.removeAllViews();
        mContentContainer.setPadding(padding, padding, padding, padding);
        mContentContainer.addView(view, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT));
    }
}
