/*
 * Shows a message with a single OK button, inflated from dialog_ok, as a full-window dialog with a
 * transparent background. Constructors keep the context, the message and either a
 * View.OnClickListener or an OnButtonListener in fields. onCreateView writes the message and wires
 * the button, which calls whichever listener is set and then dismisses the dialog. onCreate picks
 * a no-title theme, and onCreateDialog clears the window background.
 */
package com.obribex.commons.widget;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.obribex.commons.R;

/**
 * The lint check is suppressed because of the argument constructors; their values live only in
 * fields, so a fragment the system recreates through the no-argument constructor has no message or
 * listener.
 */
@SuppressLint("ValidFragment")
public class OkDialogFragment extends DialogFragment{
    View view;
    View.OnClickListener okListener;
    Button btnOK;
    Context context;
    TextView tv_msg;
    String msg;
    OnButtonListener mOnButtonListener;
    public OkDialogFragment(){
    }

    public OkDialogFragment(Context context, String msg,View.OnClickListener okListener){
        this.context = context;
        this.okListener=okListener;
        this.msg=msg;
    }

    public OkDialogFragment(Context context,String title, String msg, View.OnClickListener okListener){
        this.context = context;
        this.okListener=okListener;
        this.msg=msg;
    }

    public OkDialogFragment(Context context, String msg, OnButtonListener mOnButtonListener){
        this.context = context;
        this.mOnButtonListener=mOnButtonListener;
        this.msg=msg;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.dialog_ok, container, false);
        tv_msg = (TextView)view.findViewById(R.id.tv_msg);
        // A null or empty message leaves the layout's own text in place.
        if(!TextUtils.isEmpty(msg)){
            tv_msg.setText(msg);
        }
        btnOK = (Button)view.findViewById(R.id.btnOk);
        btnOK.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Listeners run before dismissal, so they still see the fragment attached.
                if(okListener!=null){
                    okListener.onClick(view);
                }
                if(mOnButtonListener!=null){
                    mOnButtonListener.OkListener(OkDialogFragment.this);
                }
                // Dismisses without the exception that a plain dismiss throws after the host has
                // saved its state.
                OkDialogFragment.this.dismissAllowingStateLoss();
            }
        });

        return view;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The style must be set before the dialog is built, which is why this is done in onCreate.
        setStyle(STYLE_NORMAL,android.R.style.Theme_NoTitleBar);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));//去掉dialog的边角
        return dialog;
    }


    /**
     * Callback that receives the dialog itself; it runs when OK is pressed, just before the dialog
     * closes.
     */
    public interface OnButtonListener {
        void OkListener(OkDialogFragment fragment);
    }
}
