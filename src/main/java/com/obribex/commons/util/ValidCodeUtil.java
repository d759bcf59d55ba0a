/*
 * Sends a request for a phone verification code through an RPC-bound CaptchaApi. The six-argument
 * constructor binds itself and then calls sendCaptcha right away, so the field must be filled by
 * Thunder.bind before that call. The request has a random number, a millisecond timestamp, and an
 * MD5 of the two joined as decimal text. With random 42 and timestamp 1234567, the MD5 input is
 * "421234567".
 */
package com.obribex.commons.util;

import android.text.TextUtils;

import com.obribex.commons.api.CaptchaApi;
import com.obribex.commons.api.handler.RpcServiceCallbackAdapter;
import com.obribex.commons.entity.request.SendValidCodeCommand;

import thunder.Thunder;
import thunder.annotations.RpcService;

public class ValidCodeUtil {
    @RpcService
    CaptchaApi mCaptchaApi;

    public ValidCodeUtil(String phoneNum, int scence, String thirdPartyOpenId, String providerType, String thirdPartyUnionId, RpcServiceCallbackAdapter rpcServiceCallbackAdapter) {
        Thunder.bind(this);
        SendValidCodeCommand _SendValidCodeCommand = new SendValidCodeCommand();
        _SendValidCodeCommand.mobile = phoneNum;
        _SendValidCodeCommand.scence = scence;
        long timestamp = System.currentTimeMillis();
        int random = RandomUtil.getRandom(1000);
        String cipher = random + "" + timestamp;
        _SendValidCodeCommand.ciphertext = MD5Utils.md5(cipher);
        _SendValidCodeCommand.randomNumber = random;
        _SendValidCodeCommand.timestamp = timestamp;
        // The three optional third-party fields are set only when non-empty, so they otherwise
        // keep the default values of SendValidCodeCommand.
        if (!TextUtils.isEmpty(thirdPartyOpenId)){
            _SendValidCodeCommand.openId = thirdPartyOpenId;
        }
        if (!TextUtils.isEmpty(providerType)){
            _SendValidCodeCommand.providerId = providerType;
        }
        if (!TextUtils.isEmpty(thirdPartyUnionId)){
            _SendValidCodeCommand.unionId = thirdPartyUnionId;
        }
        mCaptchaApi.sendCaptcha(_SendValidCodeCommand, rpcServiceCallbackAdapter);

    }

    /**
     * This constructor does not bind, so mCaptchaApi stays unset.
     */
    public ValidCodeUtil() {
    }
}
