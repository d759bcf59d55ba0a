/*
 * A dialog with a title, one text field and cancel and confirm buttons. The setters only store
 * values, and onCreate applies them when the dialog is first created, so they must be called
 * before the first show. On confirm, non-empty text is handed to the click listener as the confirm
 * view's tag and the dialog closes. Empty text instead shows a toast with makeText. Cancel closes
 * the dialog and then calls its own optional listener.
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
import android.widget.Toast;

import com.obribex.commons.R;

public class EditTextDialog extends Dialog implements View.OnClickListener {

    private EditText mInputEditText;
    private TextView mCancelBtn;
    private TextView mConfirmBtn;
    private TextView mTitleTv;
    /**
     * The value -1 means the input type set in the layout is kept.
     */
    private int mInputType = -1;

    public void setInputType(int inputType) {
        mInputType = inputType;
    }


    private String mTitle;
    private String mCancelTitle;
    private String mConfirmTitle;
    private String mInputPrice;
    /**
     * This text is shown as a toast when confirm is pressed with an empty field. It is read at
     * click time, so setMakeText works at any point.
     */
    private String makeText="请输入价格";
    /**
     * A value of 0 or less adds no length filter.
     */
    private int maxLength=0;

    public EditTextDialog setTitle(String title) {
        this.mTitle = title;
        return this;
    }

    public EditTextDialog setCancelTitle(String title) {
        mCancelTitle = title;
        return this;
    }

    public EditTextDialog setConfirmTitle(String title) {
        mConfirmTitle = title;
        return this;
    }

    public EditTextDialog setInputPrice(String inputPrice) {
        mInputPrice = inputPrice;
        return this;
    }

    public EditTextDialog setDialogCanceledOnTouchOutside(boolean cancelable) {
        setCanceledOnTouchOutside(cancelable);
        return this;
    }


    private Context mContext;

    public EditTextDialog(Context context) {
        this(context, R.style.confirm_dialog);
        mContext = context;
    }

    public EditTextDialog(Context context, int theme) {
        super(context, theme);
        mContext = context;
    }

    private View.OnClickListener mOnClickListener;
    private View.OnClickListener mCancelClickListener;

    public void setOnClickListener(View.OnClickListener click) {
        this.mOnClickListener = click;
    }

    public EditTextDialog setCancelClickListener(View.OnClickListener click) {
        this.mCancelClickListener = click;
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
        // setFilters replaces all existing filters on the field, including any length limit set in
        // the layout.
        if(maxLength>0) mInputEditText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});//最大长度

        mCancelBtn = (TextView) findViewById(R.id.cancel_tv);
        mConfirmBtn = (TextView) findViewById(R.id.confirm_tv);
        // Only null keeps the layout's title, so an empty string clears it. The button labels
        // below keep their layout text for both null and empty.
        if (mTitle != null) {
            mTitleTv.setText(mTitle);
        }

        if (!TextUtils.isEmpty(mCancelTitle)) {
            mCancelBtn.setText(mCancelTitle);
        }

        if (!TextUtils.isEmpty(mConfirmTitle)) {
            mConfirmBtn.setText(mConfirmTitle);
        }
        // The literal string "null", which is what String.valueOf gives for a null object, is
        // treated as no preset. The cursor is put after the preset text.
        if (!TextUtils.isEmpty(mInputPrice) && !mInputPrice.equals("null")) {
            mInputEditText.setText(mInputPrice);
            mInputEditText.setSelection(mInputEditText.length());
        }

        mCancelBtn.setOnClickListener(this);
        mConfirmBtn.setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        // Confirm with no listener set matches neither branch, so nothing happens and the dialog
        // stays open.
        if (v.getId() == R.id.confirm_tv && mOnClickListener != null) {
            Editable text = mInputEditText.getText();
            String price = text.toString();
            if (!TextUtils.isEmpty(price)) {

                // The listener gets the text by calling getTag on the view. Whitespace such as " "
                // is not empty and is passed on.
                v.setTag(price);
                mOnClickListener.onClick(v);
                // Dismissal comes after the listener returns, so the listener runs while the
                // dialog is still showing.
                this.dismiss();
            } else {
                Toast.makeText(mContext, makeText, Toast.LENGTH_SHORT).show();
            }
        } else if (v.getId() == R.id.cancel_tv) {
            // For cancel the order is reversed: the dialog is dismissed first and the optional
            // callback runs after.
            this.dismiss();
            if (mCancelClickListener != null) {
                mCancelClickListener.onClick(v);
            }
        }
    }

    public void setMakeText(String makeText) {
        this.makeText = makeText;
    }

    public void setMaxLength(int maxLength) {
        this.maxLength = maxLength;
    }
}
