/*
 * Shows a detail dialog whose content the caller fills in: showDialog builds it with the
 * confirm_dialog style and shows it, then onCreate picks a layout and hands the title, discount
 * text and card container to the DialogClick callback together with the dialog itself. The close
 * image dismisses it.
 */
package com.obribex.commons.ui;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obribex.commons.R;

public class CommonDetailDialog extends Dialog implements View.OnClickListener {

    private TextView titleTv;
    private ImageView mCancelTv;

    private LayoutInflater mLayoutInflater;
    private DialogClick onClickListener;
    private TextView discount_desc;
    int size;

    public CommonDetailDialog(Context context, int themeResId) {
        super(context, themeResId);
        mLayoutInflater = LayoutInflater.from(context);
    }

    public CommonDetailDialog(Context context, DialogClick onClickListener, int size) {
        this(context, R.style.confirm_dialog);
        this.onClickListener = onClickListener;
        this.size = size;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Example: a size of 6 or more (len from showDialog) loads the large card layout, 5 or
        // fewer the regular one; either must provide cancle_tv, whose click listener is set
        // unconditionally.
        if (size >= 6) {
            setContentView(R.layout.carddetail_dialog_lag_layout);
        } else {
            setContentView(R.layout.dialog_layout_commondetail);
        }

        LinearLayout mCardLayout = (LinearLayout) findViewById(R.id.card_layout);
        titleTv = (TextView) findViewById(R.id.title_tv);
        discount_desc = (TextView) findViewById(R.id.discount_desc);

        // Without a callback the layout stays unfilled; passing the dialog lets the callback
        // dismiss it from its own views.
        if (onClickListener != null) {
            onClickListener.inflate(mLayoutInflater, titleTv, discount_desc, mCardLayout, this);
        }
        mCancelTv = (ImageView) findViewById(R.id.cancle_tv);
        mCancelTv.setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.cancle_tv) {
            dismiss();
        }
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }


    public static void showDialog(Context context, DialogClick onClickListener, int len) {

        CommonDetailDialog detailDialog = new CommonDetailDialog(context, onClickListener, len);
        detailDialog.show();
    }

    /**
     * Called once per onCreate, after the views have been looked up.
     */
    public interface DialogClick {
        void inflate(LayoutInflater layoutInflater, TextView nameTv, TextView discountdesc, LinearLayout cardLayout, Dialog dialog);
    }
}
