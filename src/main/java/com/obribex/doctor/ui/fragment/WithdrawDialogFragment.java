/*
 * Shows a full-window dialog with a withdrawal amount, a balance and a masked card number taken
 * from its arguments, and collects a six-digit password in a grid input. Confirm with a valid
 * password passes it to the OnConfirmWithdrawListener, cancel passes null, and both then dismiss
 * the dialog and hide the soft keyboard. The listener must be set through
 * setConfirmOnClickListener before the buttons do anything.
 */
package com.obribex.doctor.ui.fragment;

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
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;
import android.widget.Toast;

import com.obribex.commons.widget.password.GridPasswordView;
import com.obribex.doctor.R;

/***
 * 弹窗提现的fragment类
 */
public class WithdrawDialogFragment extends DialogFragment implements View.OnClickListener {
    /**
     * 密码输入控件
     */
    private GridPasswordView mPasswordView;
    /***
     * 确定提现点击事件接口
     */
    private OnConfirmWithdrawListener mConfirmOnClickListener;

    public interface OnConfirmWithdrawListener {
        void onCallbackWithPassword(String password);
    }

    public WithdrawDialogFragment() {
    }


    public static WithdrawDialogFragment newInstance() {
        return new WithdrawDialogFragment();
    }

    /**
     * The bundle may carry the strings withdrawValue, balanceValue and cardNumber, which
     * onCreateView reads; any of them may be missing.
     */
    public static WithdrawDialogFragment newInstance(Bundle bundle) {
        WithdrawDialogFragment withdrawDialogFragment = new WithdrawDialogFragment();
        withdrawDialogFragment.setArguments(bundle);
        return withdrawDialogFragment;
    }

    public void setConfirmOnClickListener(OnConfirmWithdrawListener listener) {
        this.mConfirmOnClickListener = listener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        Bundle arguments = getArguments();
        String withdrawValue = arguments != null ? arguments.getString("withdrawValue") : null;
        String balanceValue = arguments != null ? arguments.getString("balanceValue") : null;
        String cardNumber = arguments != null ? arguments.getString("cardNumber") : null;
        View view = inflater.inflate(R.layout.pop_pwd_unionpay, container, false);
        // Empty or missing values leave the layout's own text in place.
        if (!TextUtils.isEmpty(withdrawValue))
            ((TextView) view.findViewById(R.id.withdraw_value_tv)).setText(withdrawValue);
        if (!TextUtils.isEmpty(balanceValue))
            ((TextView) view.findViewById(R.id.balance_value_tv)).setText(balanceValue);
        if (!TextUtils.isEmpty(cardNumber)) {
            int length = cardNumber.length();
            // Only the last four characters are hidden: "6222123456789012" becomes
            // "622212345678****"; a number of four characters or fewer is shown unmasked.
            if (length > 4) {
                length = length - 4;
                cardNumber = cardNumber.substring(0, length) + "****";
            }
            ((TextView) view.findViewById(R.id.txtName)).setText(cardNumber);
        }

        view.findViewById(R.id.cancel_btn).setOnClickListener(this);
        view.findViewById(R.id.confirm_btn).setOnClickListener(this);
        // the layout also holds the commons pay dialog's grid and pair, which this dialog leaves unwired
        view.findViewById(R.id.pwdView).setVisibility(View.GONE);
        view.findViewById(R.id.btnCancel).setVisibility(View.GONE);
        view.findViewById(R.id.btnPlay).setVisibility(View.GONE);
        mPasswordView = (GridPasswordView) view.findViewById(R.id.password_gv);
        // The grid starts empty and focused so input goes straight to it.
        mPasswordView.clearPassword();
        mPasswordView.requestFocus();
        return view;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Applies a no-title theme; together with the transparent window background set in
        // onCreateDialog, only the inflated layout shows.
        setStyle(STYLE_NORMAL, android.R.style.Theme_NoTitleBar);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        return dialog;
    }

    @Override
    public void onClick(View v) {
        // Without a listener, clicks do nothing and the dialog is not dismissed.
        if (null != mConfirmOnClickListener) {
            switch (v.getId()) {
                case R.id.confirm_btn:
                    String password = mPasswordView.getPassWord();
                    // Anything other than exactly six characters shows a toast and returns before
                    // dismiss, so the dialog stays open for another try.
                    if (TextUtils.isEmpty(password) || password.length() != 6) {
                        Toast.makeText(getActivity(), "密码长度不足6位", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    mConfirmOnClickListener.onCallbackWithPassword(mPasswordView.getPassWord());
                    break;
                case R.id.cancel_btn:
                    // Cancel reports null so the listener can tell it apart from a password.
                    mConfirmOnClickListener.onCallbackWithPassword(null);
                    break;
            }
            dismiss();
        }
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // After dismissing, the keyboard is hidden from whatever view the activity now has
        // focused; with no focused view it is left alone.
        View view = getActivity().getCurrentFocus();
        if (view != null) {
            ((InputMethodManager) getActivity().getSystemService(
                    Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(
                    view.getWindowToken(),
                    InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }
}
