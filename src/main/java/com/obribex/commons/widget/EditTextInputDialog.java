/*
 * A dialog with a title, one text field and cancel and confirm buttons. Its setters only store
 * values, which onCreate applies on first creation. Unlike EditTextDialog, a length filter is
 * always installed, the empty-input toast text is fixed, and cancel only dismisses. On confirm,
 * non-empty text goes to the listener as the confirm view's tag and then the dialog closes.
 */
package com.obribex.commons.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.obribex.commons.R;
import com.obribex.commons.util.ToastUtil;

public class EditTextInputDialog extends Dialog implements View.OnClickListener {

    private EditText mInputEditText;
    private TextView mCancelBtn;
    private TextView mConfirmBtn;
    private TextView mTitleTv;
    private int mInputType = -1;
    /**
     * This is the maximum length in characters, 5 by default. Because LengthFilter rejects every
     * insertion once the limit is 0 or less, such values block all typing.
     */
    private int mInputLen = 5;

    public void setInputType(int inputType) {
        mInputType = inputType;
    }

    public void setInputLen(int len) {
        mInputLen = len;
    }

    private String mTitle;
    private String mCancelTitle;
    private String mConfirmTitle;
    private String mInputPrice;

    public EditTextInputDialog setTitle(String title) {
        this.mTitle = title;
        return this;
    }

    public EditTextInputDialog setCancelTitle(String title) {
        mCancelTitle = title;
        return this;
    }

    public EditTextInputDialog setConfirmTitle(String title) {
        mConfirmTitle = title;
        return this;
    }

    public EditTextInputDialog setInputPrice(String inputPrice) {
        mInputPrice = inputPrice;
        return this;
    }

    public EditTextInputDialog(Context context) {
        this(context, R.style.confirm_dialog);
    }

    public EditTextInputDialog(Context context, int theme) {
        super(context, theme);
    }

    private View.OnClickListener mOnClickListener;

    public EditTextInputDialog setOnClickListener(View.OnClickListener click) {
        this.mOnClickListener = click;
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.edit_dialog_layout);
        mTitleTv = (TextView) findViewById(R.id.title_tv);
        mInputEditText = (EditText) findViewById(R.id.input_et);
        if (mInputType != -1) {
            mInputEditText.setInputType(mInputType);
        }
        // The filter is installed before the preset text is set, so the preset is cut to fit. With
        // the default length of 5, a preset of "123456" shows as "12345".
        mInputEditText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(mInputLen)});
        mCancelBtn = (TextView) findViewById(R.id.cancel_tv);
        mConfirmBtn = (TextView) findViewById(R.id.confirm_tv);
        if (mTitle != null) {
            mTitleTv.setText(mTitle);
        }

        if (!TextUtils.isEmpty(mCancelTitle)) {
            mCancelBtn.setText(mCancelTitle);
        }

        if (!TextUtils.isEmpty(mConfirmTitle)) {
            mConfirmBtn.setText(mConfirmTitle);
        }
        // The literal "null" counts as no preset. When a preset is set, the cursor is placed at
        // its end.
        if (!TextUtils.isEmpty(mInputPrice) && !mInputPrice.equals("null")) {
            mInputEditText.setText(mInputPrice);
            mInputEditText.setSelection(mInputEditText.length());
        }

        mCancelBtn.setOnClickListener(this);
        mConfirmBtn.setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        // With no listener set, confirm does nothing and the dialog stays open.
        if (v.getId() == R.id.confirm_tv && mOnClickListener != null) {
            Editable text = mInputEditText.getText();
            String price = text.toString();
            if (!TextUtils.isEmpty(price)) {

                // The text travels to the listener as the confirm view's tag, and whitespace-only
                // text passes the emptiness check.
                v.setTag(price);
                mOnClickListener.onClick(v);
                this.dismiss();
            } else {
                ToastUtil.toastShortShow(getContext(), "输入不能为空");
            }
        } else if (v.getId() == R.id.cancel_tv) {
            // Cancel only dismisses, and there is no cancel callback to notify.
            this.dismiss();
        }
    }
}
