/*
 * Fetches splash-screen operation details over an RPC API and makes sure each listed image is in
 * the image pipeline's cache. The constructor binds the annotated SplashApi field through Thunder,
 * so the request method can use it afterwards. doGetSplashOperationDetailRequest sends the stored
 * md5. On success it parses the JSON reply, or the cached JSON when the reply is empty, and
 * fetches every image not yet downloaded. It then saves the JSON and the reply's md5 through
 * SettingUtil, which holds all state shared between runs.
 */
package com.obribex.commons.common.service;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.obribex.commons.api.SplashApi;
import com.obribex.commons.datacache.SettingUtil;
import com.obribex.commons.entity.response.ActivityOperationBeans;
import com.obribex.commons.imagepipeline.ImagePipelineConfigFactory;
import com.obribex.commons.module.proxy.RpcCallbackProxy;
import com.obribex.commons.util.DisplayUtil;

import thunder.Thunder;
import thunder.annotations.RpcService;

public class FetchImageService {
    /**
     * Assigned by the Thunder binding that the constructor starts, not by any code in this class.
     */
    @RpcService
    SplashApi mSplashApi;
    public FetchImageService(){
        Thunder.bind(this);
    }
    public void doGetSplashOperationDetailRequest(Context context){
        // This stored md5 goes out with the request and is compared with the md5 in the reply
        // before a new one is saved.
        String md5 = SettingUtil.getActivityMd5KeyValue();
        mSplashApi.getSplashDetails(md5, new RpcCallbackProxy<String>(context) {
            @Override
            public void success(String result) {
                // An empty reply falls back to the last saved JSON, so the image check below still
                // runs against the cached details.
                if(TextUtils.isEmpty(result)) result = SettingUtil.getActivityOperation();
                if(!TextUtils.isEmpty(result)){
                    try {
                        ActivityOperationBeans bean = JSON.parseObject(result, ActivityOperationBeans.class);
                        // Nothing is fetched or saved unless the parsed bean has at least one
                        // splash entry. A reply with an empty list leaves the cached JSON and md5
                        // untouched.
                        if (bean != null && bean.splashScreenVOList != null && bean.splashScreenVOList.size() > 0) {
                            for (ActivityOperationBeans.ActivityOperationVOBean entertaining : bean.splashScreenVOList) {
                                // Images already in the pipeline's cache are not fetched again,
                                // and the downloaded flag is set in that case too.
                                if (!ImagePipelineConfigFactory.isImageDownloaded(Uri.parse(entertaining.imgUrl))) {
                                    // Passes screen height then width. On success the flag is set
                                    // and the decoded bitmap, which this code does not keep, is
                                    // recycled.
                                    ImagePipelineConfigFactory.fetchImage(entertaining.imgUrl, DisplayUtil.getScreenHeight(), DisplayUtil.getScreenWidth(), new ImagePipelineConfigFactory.FPLoadCallback<Bitmap>() {
                                        @Override
                                        public void success(Uri uri, Bitmap result) {
                                            SettingUtil.setAdIsDownloaded(true);
                                            if (!result.isRecycled()) {
                                                result.recycle();
                                            }
                                        }

                                        // Failures and cancels do nothing, so the downloaded flag
                                        // keeps whatever value it had.
                                        @Override
                                        public void onFailure(Uri uri, Throwable failure) {
                                        }

                                        @Override
                                        public void onCancel(Uri uri) {
                                        }
                                    });
                                } else {
                                    SettingUtil.setAdIsDownloaded(true);
                                }
                            }
                            // Saved after the loop even when the JSON came from the cache, in
                            // which case the same value is written again.
                            SettingUtil.saveActivityOperation(result);
                            // The md5 is stored only when none was sent or it differs from the
                            // reply's. For example, sending "" with a reply md5 of "abc" stores
                            // "abc".
                            if(TextUtils.isEmpty(md5) || !md5.equals(bean.md5)) SettingUtil.saveHomePageMd5Key(bean.md5);
                        }
                    }catch (Exception e){
                        // A parse failure happens before any save, so the stored JSON and md5 stay
                        // as they were and the error is only printed.
                        e.printStackTrace();
                    }
                }


            }
        });
    }
}
