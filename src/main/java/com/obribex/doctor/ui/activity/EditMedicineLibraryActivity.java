/*
 * Editing screen for the medicine library text. When the title bar's right button is pressed with
 * non-empty trimmed text, the text is set as the result under "resultKey", saved locally and
 * uploaded as a ModifyShortcutReplyCommand. The screen finishes only after the upload succeeds; on
 * failure it stays open and shows a retry toast. The views are filled in by
 * EditMedicineLibraryActivity_ViewBinding and the API by EditMedicineLibraryActivity_Thunder, and
 * initTopBarViews uses both fields without a null check.
 */
package com.obribex.doctor.ui.activity;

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

/**
 * 编辑药品库界面
 */
public class EditMedicineLibraryActivity extends EBBaseActivity {


    @BindView(R.id.common_titleBar)
    CustomTitleBar         mCommonTitlebar;
    @BindView(R.id.response_et)
    EditText               mResponseEt;
    @RpcService
    FriendsCircleApi       mFriendsCircleApi;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_response_templete);
        initSteps();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void initTopBarViews() {
        super.initTopBarViews();
        mCommonTitlebar.setTitle("药品库编辑");
        mResponseEt.setHint(R.string.medicine_library_edit_hint_str);
        mCommonTitlebar.getB_right().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ConfigManager.hideTheKeyboard(EditMedicineLibraryActivity.this, view);
                String content = mResponseEt.getText().toString().trim();
                if(!TextUtils.isEmpty(content)) {
                    // The result is set before the upload, so even if the upload fails and the
                    // user leaves with back, the caller still gets RESULT_OK with this text.
                    finishWithResult(RESULT_OK, content);
                    //保存到本地
                    SettingUtil.saveQrMedicineLibrary(content);
                    uploadQuickMedicine(content);
                } else {
                    ToastUtil.toastShortShow(EditMedicineLibraryActivity.this, "药品库内容不能为空!");
                }
            }
        });
    }

    /**
     * Only sets the result and does not finish the screen; finishing happens in the upload's
     * success callback. A null content is sent as "".
     */
    protected void finishWithResult(int res, String content) {
        Intent intent = new Intent();
        intent.putExtra("resultKey", content==null?"":content);
        setResult(res, intent);
    }

    private void uploadQuickMedicine(String content) {
        ModifyShortcutReplyCommand command = new ModifyShortcutReplyCommand();
        command.setContent(content);
        command.setType(2);
        showProgressDialog();
        mFriendsCircleApi.doModifyShortcutReply(command, new RpcServiceCallbackAdapter<ReqCallBack.Void>() {
            @Override
            public void success(ReqCallBack.Void response) {
                hiddenProgressDialog();
                finish();
            }

            @Override
            public void onFailed(String errorCode, String errorMsg) {
                super.onFailed(errorCode, errorMsg);
                hiddenProgressDialog();
                ToastUtil.toastShortShow(EditMedicineLibraryActivity.this, "请重试!");
            }
        });
    }
}
