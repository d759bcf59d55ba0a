package com.obribex.commons.manager;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.obribex.commons.datacache.SettingUtil;
import com.obribex.commons.entity.response.CodeEntryBean;
import com.obribex.commons.model.AutoTaskModel;

import java.util.List;

/**
 * Holds the white list of addresses that ads and static resources may come from: it is read from
 * the settings on first use, replaced when AutoTaskModel fetches a new one, and fetched again
 * when the server announces another version.
 */
public class FilterManager {

    /**
     * The code entry category of the white list.
     */
    private static final String WHITE_LIST_CATEGORY = "staticResourceWhiteList";

    private static FilterManager instance;

    private List<CodeEntryBean> whiteListUrls;

    private FilterManager() {
    }

    public static synchronized FilterManager getInstance() {
        if (instance == null) {
            instance = new FilterManager();
        }
        return instance;
    }

    /**
     * Fetches the white list when the server's version differs from the stored one.
     */
    public void syncWhiteList(Context context, String version) {
        if (!TextUtils.isEmpty(version) && !version.equals(SettingUtil.getWhiteListVersion())) {
            new AutoTaskModel().doSyncWhiteListUrlRequest(context, WHITE_LIST_CATEGORY, version);
        }
    }

    public synchronized void refreshWhiteListUrls(List<CodeEntryBean> urls) {
        whiteListUrls = urls;
    }

    public synchronized List<CodeEntryBean> queryWhiteListUrls() {
        if (whiteListUrls == null) {
            String json = SettingUtil.getWhiteListUrls();
            if (!TextUtils.isEmpty(json)) {
                whiteListUrls = JSON.parseArray(json, CodeEntryBean.class);
            }
        }
        return whiteListUrls;
    }
}
