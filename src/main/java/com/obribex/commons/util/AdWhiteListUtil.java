package com.obribex.commons.util;

import android.text.TextUtils;
import android.util.Log;

import com.obribex.commons.entity.response.CodeEntryBean;
import com.obribex.commons.manager.FilterManager;

import java.util.List;

/**
 * 广告白名单工具类,广告链接需要包含白名单网址
 */
public class AdWhiteListUtil {

    private static final String TAG = "AdWhiteListUtil";

    /**
     * 判断对应的url地址是否处于白名单中
     * 只要url包含list中对应的白名单字段即可
     */
    public static boolean onWhiteList(String url) {
        List<CodeEntryBean> whiteList = FilterManager.getInstance().queryWhiteListUrls();
        if (!TextUtils.isEmpty(url) && whiteList != null && whiteList.size() > 0) {
            for (CodeEntryBean bean : whiteList) {
                if (!TextUtils.isEmpty(bean.description)) {
                    if (url.contains(bean.description)) {
                        Log.i(TAG, url + " onWhiteList true.");
                        return true;
                    }
                }
            }
        }
        Log.i(TAG, url + " onWhiteList false.");
        return false;
    }
}
