/*
 * Dialog that shows the dialog_doctor_discount layout and forwards taps on its setting text and
 * its close image to a DialogClickListener. It passes itself to the listener so the listener can
 * dismiss it. Views are looked up in onCreate, so they exist only once the dialog is first shown.
 */
package com.obribex.doctor.ui.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.obribex.doctor.R;

public class FriendCircleDiscountDialog extends Dialog implements View.OnClickListener {

    Context context;

    private ImageView btn_close;
    private TextView btn_setting;

    private DialogClickListener listener;

    /**
     * Uses the default theme and sets no listener. The three-argument constructor supplies both a
     * theme and a listener.
     */
    public FriendCircleDiscountDialog(Context context) {
        super(context);
        this.context = context;
    }

    public FriendCircleDiscountDialog(Context context, int theme, DialogClickListener listener) {
        super(context, theme);
        this.context = context;
        this.listener = listener;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The content view must be set before initDialog, because findViewById searches it.
        setContentView(R.layout.dialog_doctor_discount);
        initDialog();
    }

    private void initDialog() {

        btn_setting = (TextView) findViewById(R.id.tv_friend_discount_setting);
        btn_setting.setOnClickListener(this);
        btn_close = (ImageView) findViewById(R.id.iv_cancel);
        btn_close.setOnClickListener(this);

    }

    private void initDialogOne(Context context) {
        getWindow().getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        layoutParams.width
                = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.height
                = WindowManager.LayoutParams.WRAP_CONTENT;

        layoutParams.gravity = Gravity.CENTER;
        getWindow().setAttributes(layoutParams);
    }

    @Override
    public void onClick(View v) {
        // Dispatches by view id: the setting text goes to oneClick and the close image to
        // cancelClick. The dialog does not dismiss itself in either case.
        switch (v.getId()) {
            case R.id.tv_friend_discount_setting:
                listener.oneClick(this);
                break;
            case R.id.iv_cancel:
                listener.cancelClick(this);
                break;
        }

    }

    public interface DialogClickListener {
        void oneClick(Dialog dialog);

        void cancelClick(Dialog dialog);

    }
}
