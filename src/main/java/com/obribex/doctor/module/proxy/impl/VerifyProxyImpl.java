/*
 * Decides whether the user may go on: true only when logged in and verified; otherwise it opens
 * login or offers verification in a dialog, and returns false.
 */
package com.obribex.doctor.module.proxy.impl;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.obribex.commons.datacache.SettingUtil;
import com.obribex.commons.module.proxy.VerifyProxy;
import com.obribex.commons.widget.ConfirmDialog;
import com.obribex.doctor.ui.activity.EBLoginActivity;
import com.obribex.doctor.ui.activity.ProfileMyDetailActivity;

public class VerifyProxyImpl implements VerifyProxy {
    @Override
    public boolean verify(Context context) {
        // The result is returned at once; the dialog's button does not change it.
        boolean isPass = false;
        if (!SettingUtil.isLogin()) {
            // Not logged in: open login and return false without showing the dialog.
            EBLoginActivity.startActivity(context);
        } else {
            if (SettingUtil.isLogin()&&SettingUtil.getVerifyStatus()) {
                isPass = true;
            }
            if (!isPass) {
                // The listener passed here opens ProfileMyDetailActivity with BOOLEAN0 set to
                // true.
                ConfirmDialog.showDialog(context, "提示", "您尚未通过认证,请上传行医资料进行认证", "进行认证", "暂不进行认证", false, true, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Bundle bundle=new Bundle();
                        bundle.putBoolean("BOOLEAN0",true);
                        Intent intent = new Intent(context, ProfileMyDetailActivity.class);
                        intent.putExtras(bundle);
                        context.startActivity(intent);
                    }
                });
            }
        }
        return isPass;
    }
}
