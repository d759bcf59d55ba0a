/*
 * Reports a finished share to the server and, when the reply grants coins or experience, shows a
 * short reward message. The constructor runs Thunder.bind and stores the share details.
 * sendShareRequest copies those details into a ShareCommand, sends it through RecoveryApi.doShare,
 * and builds the dialog text in the success callback. The mRecoveryApi field is assigned by the
 * bind of ShareUtils_Thunder, so the constructor must finish before sendShareRequest is called.
 */
package com.obribex.commons.util;

import android.content.Context;

import com.obribex.commons.api.RecoveryApi;
import com.obribex.commons.api.handler.RpcServiceCallbackAdapter;
import com.obribex.commons.entity.UserShareModel;
import com.obribex.commons.entity.request.ShareCommand;
import com.obribex.commons.ui.dialog.RemainDialog;

import thunder.Thunder;
import thunder.annotations.RpcService;

public class ShareUtils {

    @RpcService
    RecoveryApi mRecoveryApi;

    private Context mContext;
    private String mShareChannel;
    private int mShareType;
    private String mShareTypeId;
    private String mShareUrl;

    public ShareUtils(Context context, String ShareChannel, int ShareType, String shareTypeId, String shareUrl) {
        // Binding happens before anything else so that mRecoveryApi holds an RPC proxy by the time
        // sendShareRequest uses it; the field is package-private so the binder class can write to
        // it.
        Thunder.bind(this);
        mContext = context;
        this.mShareChannel = ShareChannel;
        this.mShareType = ShareType;
        this.mShareTypeId = shareTypeId;
        this.mShareUrl = shareUrl;
    }

    public void sendShareRequest() {
        ShareCommand mShareCommand = new ShareCommand();
        mShareCommand.setShareChannel(mShareChannel);
        mShareCommand.setShareType(mShareType);
        mShareCommand.setShareTypeId(mShareTypeId);
        mShareCommand.setShareUrl(mShareUrl);
        // The adapter receives mContext, and only success is overridden here, so any other reply
        // is handled by RpcServiceCallbackAdapter itself.
        mRecoveryApi.doShare(mShareCommand, new RpcServiceCallbackAdapter<UserShareModel>(mContext) {
            @Override
            public void success(UserShareModel userShareModel) {
                StringBuilder msg = new StringBuilder();
                msg.append("分享成功!\n恭喜你获得");
                // The text depends on which rewards are positive. Coins 5 and experience 10 append
                // "5金币和10经验！". Coins 5 and experience 0 append "5金币!". Coins 0 and experience 10
                // append "10经验！".
                if (userShareModel.ybCoin > 0) {
                    msg.append(userShareModel.ybCoin + "金币");
                    if (userShareModel.ybExp > 0) {
                        msg.append("和" + userShareModel.ybExp + "经验！");
                    } else {
                        msg.append("!");
                    }
                } else if (userShareModel.ybExp > 0) {
                    msg.append(userShareModel.ybExp + "经验！");
                }

                // When neither reward is positive, no dialog is shown even though the opening text
                // was built; the dialog is given 2000 as its last argument.
                if (userShareModel.ybCoin > 0 || userShareModel.ybExp > 0) {
                    new RemainDialog(mContext, msg.toString(), 2000).show();
                }
            }
        });
    }
}
