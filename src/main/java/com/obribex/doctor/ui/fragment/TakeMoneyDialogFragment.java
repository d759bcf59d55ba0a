/*
 * Shows a full-window withdrawal password dialog with the amount and the wallet balance read from
 * the argument bundle. Confirming passes the entered password to the listener given to
 * setListener. The dialog does not close itself on confirm, while cancel just dismisses it.
 */
package com.obribex.doctor.ui.fragment;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.obribex.commons.widget.password.GridPasswordView;
import com.obribex.doctor.R;

public class TakeMoneyDialogFragment extends DialogFragment {
    private GridPasswordView pwdView;
    private View view;
    private TextView txtPopMoney,txtBalance;
    private Button btnCancel, BtnPlay;
    private OnSavePwdListener listener;
    private String wallet;
    private String money;

    /**
     * no parameters
     */
    public static TakeMoneyDialogFragment newInstance() {
        // The empty bundle keeps getArguments() non-null in onCreateView. With no "wallet" or
        // "money" keys, getString returns null, and the labels show that as the text "null".
        TakeMoneyDialogFragment fragment = new TakeMoneyDialogFragment();
        fragment.setArguments(new Bundle());
        return fragment;
    }

    /**
     * onCreateView reads string values under the keys "wallet" and "money" from args.
     */
    public static TakeMoneyDialogFragment newInstance(Bundle args) {
        TakeMoneyDialogFragment fragment = new TakeMoneyDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Must be set before the confirm button is tapped. Without a listener, the tap does nothing.
     */
    public void setListener(OnSavePwdListener listener) {
        this.listener = listener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        wallet = getArguments().getString("wallet");
        money = getArguments().getString("money");
        view = inflater.inflate(R.layout.fragment_takemoney_pwd, container,
                false);

        pwdView = (GridPasswordView) view.findViewById(R.id.pwdView);
        txtPopMoney = (TextView) view.findViewById(R.id.txtPopMoney);
        txtPopMoney.setText(money+"元");
        btnCancel = (Button) view.findViewById(R.id.btnCancel);
        BtnPlay = (Button) view.findViewById(R.id.btnPlay);
        txtBalance= (TextView) view.findViewById(R.id.txtBalance);
        txtBalance.setText(""+wallet);

        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        BtnPlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(listener!=null){
                    listener.onSavePwd(pwdView.getPassWord());
                }
            }
        });
        // After 100 ms the password view is clicked in code, which runs its own click handling
        // once the dialog has been laid out.
        pwdView.postDelayed(new Runnable() {
            @Override
            public void run() {
                pwdView.performClick();
            }
        }, 100);
        return view;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Theme_NoTitleBar makes the dialog a full window with no title. onCreateDialog then
        // clears the window background so only the inflated layout shows.
        setStyle(DialogFragment.STYLE_NORMAL, android.R.style.Theme_NoTitleBar);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT)); // transparent background
        return dialog;
    }


    /**
     * Receives the text from pwdView.getPassWord() each time the confirm button is tapped.
     */
    public interface OnSavePwdListener {
        void onSavePwd(String pwd);
    }

}
