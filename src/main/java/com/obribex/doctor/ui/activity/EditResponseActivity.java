/*
 * Lets the user type a quick-reply text and, when the title bar's right button is pressed, returns
 * it to the calling screen, saves it locally and sends it to the server. The click handler trims
 * the text and shows a toast instead when nothing is left. Non-empty text goes through
 * finishWithResult, SettingUtil.saveQuickResponse and uploadQuickMedicine in that order. The
 * upload shows a progress dialog that each callback branch hides, finishing on success and showing
 * a retry toast on failure. mFriendsCircleApi is set by EditResponseActivity_Thunder's bind and
 * cleared by its unbind.
 */
package com.obribex.doctor.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;

import com.obribex.commons.api.FriendsCircleApi;
import com.obribex.commons.api.handler.RpcServiceCallbackAdapter;
import com.obribex.commons.datacache.SettingUtil;
import com.obribex.commons.entity.ModifyShortcutReplyCommand;
import com.obribex.commons.manager.ConfigManager;
import com.obribex.commons.protocol.ReqCallBack;
import com.obribex.commons.ui.EBBaseActivity;
import com.obribex.commons.util.ToastUtil;
import com.obribex.commons.widget.custom.CustomTitleBar;
import com.obribex.doctor.R;

import thunder.annotations.RpcService;

public class EditResponseActivity extends EBBaseActivity {
    @BindView(R.id.common_titleBar)
    CustomTitleBar mCommonTitlebar;

    @BindView(R.id.response_et)
    EditText mResponseEt;

    @RpcService
    FriendsCircleApi mFriendsCircleApi;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout has to be in place before any binding, since EditResponseActivity_ViewBinding
        // looks up its views in the window's decor view.
        setContentView(R.layout.activity_edit_response_templete);
        initSteps();
    }

    @Override
    protected void initTopBarViews() {
        mCommonTitlebar.getB_right().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ConfigManager.hideTheKeyboard(EditResponseActivity.this, view);
                // Trimming means input made only of spaces counts as empty and gets the toast
                // rather than being returned or uploaded.
                String s = mResponseEt.getText().toString().trim();
                if (!TextUtils.isEmpty(s)) {
                    //返回数据到上个页面
                    finishWithResult(Activity.RESULT_OK, s);
                    // finish above only requests closing and does not end this method, so the
                    // local save and the upload still run after the result has been set.
                    SettingUtil.saveQuickResponse(s);
                    uploadQuickMedicine(s);
                } else {
                    ToastUtil.toastShortShow(EditResponseActivity.this, "快捷回复内容不能为空!");
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * 将用户选择的选项返回给上一个页面
     *
     * @param resultCode resultCode
     * @param result     result
     */
    protected void finishWithResult(int resultCode, String result) {
        // A null result becomes an empty string, so the caller finds a String under resultKey in
        // every case.
        Intent intent = new Intent();
        if (result == null) {
            result = "";
        }
        intent.putExtra("resultKey", result);
        setResult(resultCode, intent);
        finish();
    }

    /**
     * 上传快捷回复
     */
    private void uploadQuickMedicine(String content) {
        ModifyShortcutReplyCommand modifyShortcutReplyCommand = new ModifyShortcutReplyCommand();
        modifyShortcutReplyCommand.setContent(content);
        modifyShortcutReplyCommand.setType(1);
        // The dialog shown here is hidden in both the success and the failure branch of the
        // callback below.
        showProgressDialog();
        mFriendsCircleApi.doModifyShortcutReply(modifyShortcutReplyCommand, new RpcServiceCallbackAdapter<ReqCallBack.Void>() {
            @Override
            public void success(ReqCallBack.Void aVoid) {
                hiddenProgressDialog();
                finish();
            }

            @Override
            public void onFailed(String error_code, String error_msg) {
                // The adapter's default failure handling runs first, then the dialog is hidden and
                // the retry toast shown.
                super.onFailed(error_code, error_msg);
                hiddenProgressDialog();
                ToastUtil.toastShortShow(EditResponseActivity.this, "请重试!");
            }
        });
    }

}
