/*
 * Shows a full-screen payment password dialog with a transparent background, in one of two layouts
 * chosen by the arguments. Balance mode shows the amount, the balance and a masked account name.
 * Card mode shows the amount, the card's tail number and the bank icon. Both modes fill the same
 * cancel, confirm and password fields, so the shared listeners at the end work in either. Confirm
 * passes the typed password to the registered listener and leaves dismissal to it; cancel just
 * dismisses.
 */
package com.obribex.doctor.ui.fragment;

import android.app.Dialog;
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

import com.obribex.commons.datacache.SettingUtil;
import com.obribex.commons.manager.LoginManager;
import com.obribex.commons.widget.password.GridPasswordView;
import com.obribex.doctor.R;
import com.obribex.doctor.ui.entity.EBBankCard;

public class PayDialogFragment extends DialogFragment{
    private TextView txtName,tv_title;//付款户名
	private TextView txtPopMoney;//金额
	private TextView txtBalance;//可用余额
	private Button btnCancel;
	private Button BtnPlay;
	private GridPasswordView pwdView;
	/**
	 * wallet and price come from the "wallet" and "money" arguments and are shown as text without
	 * parsing.
	 */
	private String wallet;
	private String price;
	
	private View view;
	private OnSavePwdListener listener;
	
	/**
	 * Defaults to true when the argument is missing, so a bare newInstance() opens balance mode.
	 */
	boolean isBalancePay;
	EBBankCard bankInfo;
	
	public PayDialogFragment() {
		super();
	}
	public static PayDialogFragment newInstance() {
		return newInstance(new Bundle());
	}
	
	/**
	 * Both factories attach a Bundle, which onCreateView reads without a null check.
	 */
	public static PayDialogFragment newInstance(Bundle args) {
		PayDialogFragment instance = new PayDialogFragment();
		instance.setArguments(args);
		return instance;
	}
	
	public interface OnSavePwdListener{
		void onSavePwd(String pwd);
	}

	public void setListener(OnSavePwdListener listener) {
		this.listener = listener;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		wallet=getArguments().getString("wallet");
		price =getArguments().getString("money");
		isBalancePay=getArguments().getBoolean("isBalancePay",true);
		 if(isBalancePay){
			 view = inflater.inflate(R.layout.pop_pwd, container, false);
			 pwdView=(GridPasswordView) view.findViewById(R.id.pwdView);
			 txtName=(TextView) view.findViewById(R.id.txtName);
			 txtPopMoney=(TextView) view.findViewById(R.id.txtPopMoney);
			 btnCancel=(Button) view.findViewById(R.id.btnCancel);
			 BtnPlay=(Button) view.findViewById(R.id.btnPlay);
			 txtBalance =(TextView) view.findViewById(R.id.txtBalance);
			 txtPopMoney.setText(price+"元");
			 txtBalance.setText(""+wallet);
			  String username = LoginManager.getInstance().getUserName();
		     // An empty or one-character name falls back to the stored phone; otherwise the first
		     // character is masked, e.g. "Alice" becomes "*lice".
		     if(TextUtils.isEmpty(username)||username.length()==1){
	        	String ph = SettingUtil.getUserTel();
	        	// An 11-character phone shows its first and last three characters, e.g.
	        	// "12345678901" becomes "123...901"; any other length shows "*" plus the name.
	        	if(ph.length()==11){
	        		txtName.setText(String.format("%s...%s", ph.substring(0,3),ph.substring(ph.length() - 3, ph.length())));
	        	}else{
	        		txtName.setText("*"+username);
	        	}
	        }else{
	        	txtName.setText("*"+username.substring(1, username.length()));
	        }
		 }else{
			 // In card mode "bankInfo" may be absent (no card chosen yet): the caller's check runs
			 // after the password.
			 bankInfo=(EBBankCard)getArguments().getSerializable("bankInfo");
			 view = inflater.inflate(R.layout.pop_pwd_unionpay, container, false);
			 pwdView=(GridPasswordView) view.findViewById(R.id.password_gv);
			 tv_title=(TextView) view.findViewById(R.id.textView2);
			 txtName=(TextView) view.findViewById(R.id.txtName);
			 txtPopMoney=(TextView) view.findViewById(R.id.withdraw_value_tv);
			 btnCancel=(Button) view.findViewById(R.id.cancel_btn);
			 BtnPlay=(Button) view.findViewById(R.id.confirm_btn);
			 // the layout also holds the commons dialog's grid and pair, which this dialog leaves unwired
			 view.findViewById(R.id.pwdView).setVisibility(View.GONE);
			 view.findViewById(R.id.btnCancel).setVisibility(View.GONE);
			 view.findViewById(R.id.btnPlay).setVisibility(View.GONE);
			 txtBalance =(TextView) view.findViewById(R.id.balance_value_tv);
			 txtPopMoney.setText(price+"元");
			 if(bankInfo!=null){
				 txtName.setText("（尾号"+bankInfo.getCardLast()+"）");
			 }
			 String title = getArguments().getString("Title");
			 // Only the exact title "充值" (top-up) retitles the dialog and hides the balance row;
			 // any other title leaves the withdraw layout as it is.
			 if(!TextUtils.isEmpty(title)&&title.equals("充值")){
				 TextView withdraw_title_tv = (TextView)view.findViewById(R.id.withdraw_title_tv);
				 withdraw_title_tv.setText(title);
				 View balance_tv = view.findViewById(R.id.balance_title_tv);
				 balance_tv.setVisibility(View.INVISIBLE);
				 View value_tv = view.findViewById(R.id.balance_value_tv);
				 value_tv.setVisibility(View.INVISIBLE);
			 }
			 if(bankInfo!=null){
				 // Bank code "ABC" looks up drawable "bank_abc"; an unknown name gives id 0, which
				 // sets no left icon.
				 tv_title.setCompoundDrawablesWithIntrinsicBounds(getResourceId(String.format("bank_%s",bankInfo.getBankCode()).toLowerCase()), 0, 0, 0);
			 }
		 }
		
		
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
					// The dialog stays open after this call; closing it is up to the listener.
					listener.onSavePwd(pwdView.getPassWord());
				}
			}
		});
		// Each newly created view starts with an empty grid.
		pwdView.clearPassword();
		return view;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The no-title theme, together with the transparent window background set in
		// onCreateDialog, lets the layout draw its own panel.
		setStyle(DialogFragment.STYLE_NORMAL, android.R.style.Theme_NoTitleBar);
	}
	
	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		
		Dialog dialog = super.onCreateDialog(savedInstanceState);
		// 设置背景颜色为透明
		dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		return dialog;
	}
	
	/**
	 * Resolves a drawable by name in the app package; it needs the fragment attached to an
	 * activity.
	 */
	private int getResourceId(String name){
        return  getActivity().getResources().getIdentifier(name, "drawable", getActivity().getPackageName());

    }
}
