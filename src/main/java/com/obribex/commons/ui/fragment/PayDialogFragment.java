/*
 * Shows a payment-password dialog for either balance payment or bank-card payment, configured from
 * the fragment arguments "wallet", "money", "isBalancePay" and "bankInfo". onCreateDialog inflates
 * one of two layouts and stores its views in fields. onCreateView then attaches click and password
 * listeners to those same fields, so it depends on the dialog having been built first, which
 * DialogFragment does before creating the view. Cancel, confirm, forgot-password and a full
 * password grid are forwarded to the OnSavePwdListener given through setListener. Confirm forwards
 * the grid only when the entered password has at least 6 characters.
 */
package com.obribex.commons.ui.fragment;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.obribex.commons.R;
import com.obribex.commons.datacache.SettingUtil;
import com.obribex.doctor.ui.entity.EBBankCard;
import com.obribex.commons.manager.LoginManager;
import com.obribex.commons.util.ToastUtil;
import com.obribex.commons.widget.password.GridPasswordView;

import java.util.Locale;

public class PayDialogFragment extends DialogFragment {
    private TextView txtName;
    private TextView forget_password;
    private View view;
    private TextView txtBalance;
    private TextView tv_title;
    private Button btnCancel;
    private Button BtnPlay;
    private ImageView ivClose;
    private GridPasswordView pwdView;
    private TextView txtPopMoney;
    private OnSavePwdListener listener;
    private String wallet;
    private Double price;
    boolean isBalancePay;
    EBBankCard bankInfo;
    public static PayDialogFragment newInstance() {
        PayDialogFragment fragment = new PayDialogFragment();
        fragment.setArguments(new Bundle());
        return fragment;
    }

    public static PayDialogFragment newInstance(Bundle bundle) {
        PayDialogFragment fragment = new PayDialogFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dlg = new Dialog(getActivity(), R.style.dialog_transparent);

        LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        wallet = getArguments().getString("wallet");//这里显示可用余额
        price = getArguments().getDouble("money");//这里显示需要支付的金额
        // The default of true means a bundle without this key, such as the one from the
        // no-argument newInstance, opens the balance layout.
        isBalancePay = getArguments().getBoolean("isBalancePay", true);//判断是余额付款还是银行卡付款
        if (isBalancePay) {
            view = inflater.inflate(R.layout.pop_pwd, null, false);
            pwdView = (GridPasswordView) view.findViewById(R.id.pwdView);
            txtName = (TextView) view.findViewById(R.id.txtName);
            forget_password = (TextView) view.findViewById(R.id.forget_password);
            txtPopMoney = (TextView) view.findViewById(R.id.txtPopMoney);
            btnCancel = (Button) view.findViewById(R.id.btnCancel);
            BtnPlay = (Button) view.findViewById(R.id.btnPlay);
            txtBalance = (TextView) view.findViewById(R.id.txtBalance);
            ivClose = (ImageView) view.findViewById(R.id.iv_close);
            // The amount is formatted with two decimals and a yuan sign, so a price of 12.5 shows
            // as "¥12.50".
            txtPopMoney.setText(String.format(Locale.getDefault(), "¥%.2f", price));
            txtBalance.setText(String.format(Locale.getDefault(), "%s", wallet));
            String userName = LoginManager.getInstance().getUserName();
            // A missing or one-character user name cannot be masked by dropping its first letter,
            // so the stored phone number is used instead when it has 11 digits.
            if (TextUtils.isEmpty(userName) || (userName.length() == 1)) {
                String userTel = SettingUtil.getUserTel();
                if (userTel.length() == 11) {
                    // Only the first three and last three digits are kept, joined by "...", so the
                    // middle of the number stays hidden.
                    txtName.setText(String.format("%s...%s", userTel.substring(0, 3), userTel.substring(userTel.length() - 3, userTel.length())));
                } else {
                    txtName.setText(String.format(Locale.getDefault(), "*%s", userName));
                }
            } else {
                // The first character is replaced by an asterisk, so a five-letter name keeps its
                // last four letters behind "*".
                txtName.setText("*" + userName.substring(1, userName.length()));
            }
        } else {
            bankInfo = (EBBankCard) getArguments().getSerializable("bankInfo");//从参数里取出银行卡信息
            view = inflater.inflate(R.layout.pop_pwd_unionpay, null, false);
            pwdView = (GridPasswordView) view.findViewById(R.id.pwdView);
            tv_title = (TextView) view.findViewById(R.id.textView2);
            txtName = (TextView) view.findViewById(R.id.txtName);
            txtPopMoney = (TextView) view.findViewById(R.id.txtPopMoney);
            btnCancel = (Button) view.findViewById(R.id.btnCancel);
            BtnPlay = (Button) view.findViewById(R.id.btnPlay);
            txtBalance = (TextView) view.findViewById(R.id.txtBalance);
            // The card layout puts the unit after the number instead, so 12.5 shows as "12.50元".
            txtPopMoney.setText(String.format(Locale.getDefault(), "%.2f元", price));
            txtName.setText("（尾号" + bankInfo.getCardLast() + "）");
            // The bank icon is looked up by name as "bank_" plus the bank code in lower case, so
            // code "ABC" looks for drawable bank_abc. An unknown name gives id 0, which leaves the
            // title without a left icon.
            tv_title.setCompoundDrawablesWithIntrinsicBounds(getResourceId(String.format("bank_%s", bankInfo.getBankCode()).toLowerCase()), 0, 0, 0);
        }
        // Whichever layout was inflated, the shared views are bound again here, so both branches
        // end with the same fields set.
        pwdView = (GridPasswordView) view.findViewById(R.id.pwdView);
        txtName = (TextView) view.findViewById(R.id.txtName);
        forget_password = (TextView) view.findViewById(R.id.forget_password);
        txtPopMoney = (TextView) view.findViewById(R.id.txtPopMoney);
        btnCancel = (Button) view.findViewById(R.id.btnCancel);
        BtnPlay = (Button) view.findViewById(R.id.btnPlay);
        txtBalance = (TextView) view.findViewById(R.id.txtBalance);
        dlg.setContentView(view);
        // The dialog spans the full screen width and is only as tall as its content.
        dlg.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        return dlg;
    }

    public void setListener(OnSavePwdListener listener) {
        this.listener = listener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        btnCancel.setOnClickListener(new View.OnClickListener() {


            @Override
            public void onClick(View v) {
                if (listener != null)
                    listener.onCancel();

                dismiss();
            }
        });

        BtnPlay.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(final View v) {
                if (listener != null) {
                    // A password that is empty or shorter than 6 characters only shows a toast.
                    // With no listener set, the tap does nothing at all, not even the toast.
                    if ((!TextUtils.isEmpty(pwdView.getPassWord())) && pwdView.getPassWord().length() >= 6) {
                        listener.onSavePwd(pwdView);
                    } else {
                        ToastUtil.toastShortShow(getContext(), "请输入正确的密码");
                    }

                }
            }
        });
        forget_password.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.findPwd();
                }
            }
        });
        // The grid is cleared each time the view is created, so a reopened dialog never shows an
        // earlier entry.
        pwdView.clearPassword();
        pwdView.setOnPasswordChangedListener(new GridPasswordView.OnPasswordChangedListener() {

            @Override
            public void onChanged(String psw) {
            }

            // Filling the last cell submits straight away, without the length check done by the
            // confirm button.
            @Override
            public void onMaxLength(String psw) {
                if (listener != null)
                    listener.onSavePwd(pwdView);
            }
        });
        // ivClose is assigned only in the balance branch, so in the bank-card layout it stays null
        // and no close handler is set.
        if (ivClose != null) ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }

        });
        // The visible content was already placed in the dialog in onCreateDialog, so the view
        // returned here is the default one.
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    /**
     * The host implements these callbacks. onSavePwd receives the grid view itself, so the host
     * reads the password from it.
     */
    public interface OnSavePwdListener {
        void onSavePwd(GridPasswordView pwdView);

        void onCancel();

        void findPwd();

    }

    /**
     * getIdentifier returns 0 when no drawable has this name in the app package.
     */
    private int getResourceId(String resourceName) {
        return getActivity().getResources().getIdentifier(resourceName, "drawable", getActivity().getPackageName());
    }
}
