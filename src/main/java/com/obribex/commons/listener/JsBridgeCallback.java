/*
 * Bridge callback with three overloads for a health self-test result, an image-url bean, and share
 * info with a named callback; the argument type picks the overload.
 */
package com.obribex.commons.listener;

import com.obribex.commons.entity.ShareInfoBean;
import com.obribex.commons.entity.response.HealthSelfTestResultBean;
import com.obribex.commons.entity.response.JsCallbackImageUrlBean;

public interface JsBridgeCallback {


    void callback(HealthSelfTestResultBean healthSelfTestResultBean);

    void callback(JsCallbackImageUrlBean jsCallbackImageUrlBean);

    void callback(ShareInfoBean shareInfoBean,String callbackName);
}
