/*
 * Uploads local files to an OSS bucket with temporary STS credentials and hands each resulting URL
 * back to the caller. With the first constructor (type 0), doDealParams queues the existing files
 * found in the request's file parameters, and doAfterUpload uploads them one at a time. Each
 * success in doUploadOk swaps the file parameter for its URL and calls doAfterUpload again until
 * the queue is empty, and then the ordinary request is sent through ReqManager. With the second
 * constructor (type 1), uploadFile sends one path and the URL goes straight to onReqSuccess.
 * Credentials are read from SettingUtil, and uploadToken refreshes them when none are stored or
 * the server answers 403.
 */
package com.obribex.commons.protocol;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.text.TextUtils;

import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.OSSService;
import com.alibaba.sdk.android.oss.OSSServiceProvider;
import com.alibaba.sdk.android.oss.callback.SaveCallback;
import com.alibaba.sdk.android.oss.model.AuthenticationType;
import com.alibaba.sdk.android.oss.model.OSSException;
import com.alibaba.sdk.android.oss.model.OSSFederationToken;
import com.alibaba.sdk.android.oss.model.OSSResponseInfo;
import com.alibaba.sdk.android.oss.model.StsTokenGetter;
import com.alibaba.sdk.android.oss.storage.OSSBucket;
import com.alibaba.sdk.android.oss.storage.OSSFile;
import com.obribex.commons.datacache.SettingUtil;
import com.obribex.commons.entity.DeviceInfo;
import com.obribex.commons.entity.EBOssToken;
import com.obribex.commons.manager.ConfigManager;
import com.obribex.commons.manager.LoginManager;
import com.obribex.commons.util.DateUtil;
import com.obribex.commons.util.LogUtil;
import com.obribex.commons.util.Utils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest;
import com.lidroid.xutils.http.client.multipart.content.ContentBody;
import com.lidroid.xutils.http.client.multipart.content.FileBody;
import com.lidroid.xutils.util.LogUtils;

import java.io.File;
import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.LinkedList;
import java.util.Map;
import java.util.TimeZone;

/**
 * description  上传文件
 */

@SuppressLint({"SimpleDateFormat", "HandlerLeak"})
public class UploadFileAction<T> {


    private static final String BUCKETNAME = "yibenjiankang";
    private static final String BUCKETIMAGEURL = "http://pic.files.example/";
    private static final String BUCKETDATAURL = "http://data.files.example/";
    private static String TAG = "UploadFileAction";
    // Files still waiting to upload in type 0. doDealParams fills this queue and doAfterUpload
    // takes from its front, so only one upload runs at a time per instance.
    private LinkedList<File> files = new LinkedList<>();
    private RequestParams params;
    private ReqCallBack<T> callBack;
    private Context context;
    // The request's file parameters, kept so doUploadOk can map an uploaded file back to its key
    // by file name. Keys are removed here once their URL has been added as a plain parameter.
    private Map<String, ContentBody> fileParams;
    private ReqEnum urlEnum;
    private String filePath;
    // 0 marks a request-with-files upload from the first constructor and 1 a single-file upload
    // from the second. doUploadOk branches on this value.
    private int type = 0;

    public UploadFileAction(Context context, ReqEnum urlEnum, RequestParams params, ReqCallBack<T> callBack) {
        this.callBack = callBack;
        this.context = context;
        this.params = params;
        this.urlEnum = urlEnum;
        this.type = 0;
    }

    public UploadFileAction(Context context, String filePath, ReqCallBack<T> callBack) {
        this.callBack = callBack;
        this.context = context;
        this.filePath = filePath;
        this.type = 1;
    }

    // When filePath is empty or the file does not exist, this returns without touching the
    // callback, so the caller gets neither success nor failure.
    public void uploadFile() {
        if (TextUtils.isEmpty(filePath)) {
            return;
        }
        File file = new File(filePath);
        if (file.exists()) {
            doUploadFile(file);
        }
    }


    // Needs the params from the first constructor, because getFileParams is called on it directly.
    // Every value is cast to FileBody. Entries whose file is null or missing are not queued, so
    // they never get a URL. doAfterUpload runs even when nothing was queued, so the request is
    // then sent at once.
    public void doDealParams() {
        fileParams = params.getFileParams();
        if (fileParams != null && !fileParams.isEmpty()) {
            for (Map.Entry<String, ContentBody> entry : fileParams.entrySet()) {
                FileBody value = (FileBody) entry.getValue();
                if (value.getFile() != null && value.getFile().exists()) {
                    files.add(value.getFile());
                }
            }
        }
        doAfterUpload();
    }

    // Runs once to start the chain and again after each successful upload. Being offline at any
    // step reports failure and ends the chain.
    private void doAfterUpload() {
        if (!Utils.isConnect(context)) {
            if (callBack != null)
                callBack.onReqFailed("");
        } else {
            if (!files.isEmpty()) {
                doUploadFile(files.removeFirst());
            } else {//当所有图片上传后，继续发送其他网络请求
                if (urlEnum == null) {
                    return;
                }
                if (params != null) params.clearParams();
                // The request is sent here only when no upload listener is set. With a listener,
                // the caller gets each URL through onUploadSucess and the request is not sent.
                // FILE_PUT selects PUT and every other type POST.
                if (params == null || params.getUploadFileListener() == null)
                    ReqManager.getInstance(context).doRequest(urlEnum, (urlEnum.ntype == ReqEnum.REQ.FILE_PUT ? HttpRequest.HttpMethod.PUT : HttpRequest.HttpMethod.POST), params, callBack, false, true);
            }
        }
    }

    private void doUploadFile(final File file) {
        if (!Utils.isConnect(context)) {
            if (callBack != null)
                callBack.onReqFailed("");
            return;
        }
        try {
            // An empty stored token sends control to uploadToken, which calls this method again
            // with the same file once new credentials are saved.
            final String uploadToken = SettingUtil.getUploadToken();
            if (TextUtils.isEmpty(uploadToken)) {
                uploadToken(file);
                return;
            }

            final String uploadTokenAK = SettingUtil.getUploadTokenAK();
            LogUtil.e("", "ReqManager.uploadTokenAK----->" + uploadTokenAK);

            final String uploadTokenSK = SettingUtil.getUploadTokenSK();

            final String expiration = SettingUtil.getUploadTokenEXP();
            LogUtil.e("", "ReqManager.uploadTokenEXP----->" + expiration);

            OSSService service = OSSServiceProvider.getService();
            service.setApplicationContext(context.getApplicationContext());
            service.setAuthenticationType(AuthenticationType.FEDERATION_TOKEN);
            // The getter parses the stored expiration as a UTC timestamp in the
            // yyyy-MM-dd'T'HH:mm:ss.SSS'Z' form. If parsing fails, epoch stays at the current
            // time.
            service.setGlobalDefaultStsTokenGetter(new StsTokenGetter() {
                @Override
                public OSSFederationToken getFederationToken() {
                    long epoch = System.currentTimeMillis();
                    try {
                        SimpleDateFormat expFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
                        expFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
                        epoch = expFormat.parse(expiration).getTime();
                        LogUtil.e("", "ReqManager.epoch----->" + epoch);
                    } catch (Exception E) {
                    }
                    OSSFederationToken federationToken = new OSSFederationToken(uploadTokenAK, uploadTokenSK, uploadToken, epoch);
                    return federationToken;
                }
            });

            final String fileName = file.getName();
            String path = file.getPath();
            OSSBucket ossBucket = service.getOssBucket(BUCKETNAME);
            // The category is chosen with contains rather than a suffix test, and the checks run
            // in order. So "a.jpg.amr" becomes voices because .amr is tested first, "clip.mp4"
            // becomes videos, and any other name stays "unknown".
            String category = "unknown";
            //指定的目录结构：{对象存储的根目录}/信息_类别/年月/文件名
            if (fileName.contains(".amr")) {
                category = "voices";
            } else if (fileName.contains(".jpg")) {
                category = "images";
            } else if (fileName.contains("ErrorLog.txt")) {
                category = "ErrorLog";
            } else if (fileName.contains(".mp4")) {
                category = "videos";
            }

            Date createDate = new Date(System.currentTimeMillis());

            // The month folder comes from the stored expiration parsed with the default time zone.
            // It falls back to the current time when parsing fails.
            try {
                createDate = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'").parse(expiration);
            } catch (Exception e) {
                e.printStackTrace();
            }
            String devString = String.format("%s/%s/%s/%s", "userunmodifieddata", category, DateUtil.dateToString(createDate, "yyyyMM"), fileName);
            String produceString = String.format("%s/%s/%s/%s", "userunmodifieddata", category, DateUtil.dateToString(createDate, "yyyyMM"), fileName);
            if (LoginManager.getInstance().isLogin()) {
                String userId = LoginManager.getInstance().getUserId();
                devString = String.format("userdata/%s/%s/%s/%s", userId, category, DateUtil.dateToString(createDate, "yyyyMM"), fileName);
                produceString = String.format("userdata/%s/%s/%s/%s", userId, category, DateUtil.dateToString(createDate, "yyyyMM"), fileName);
            }
            // Error logs go under yblog/android/{clientKey}/ followed by the user id or "unlogin".
            // Without a login, the name is prefixed with manufacturer, model, SDK level, app
            // version and device id, joined by underscores with spaces removed. For example,
            // "Acme", "X 1", 23, "1.0" and "abc" give "Acme_X1_23_1.0_abc_ErrorLog.txt".
            if (fileName.contains("ErrorLog.txt")) {
                if (LoginManager.getInstance().isLogin()) {
                    String userId = LoginManager.getInstance().getUserId();
                    devString = String.format("yblog/android/%s/%s/%s/%s", ConfigManager.getClientKey(), userId, DateUtil.dateToString(createDate, "yyyyMM"), fileName);
                    produceString = String.format("yblog/android/%s/%s/%s/%s", ConfigManager.getClientKey(), userId, DateUtil.dateToString(createDate, "yyyyMM"), fileName);
                } else {
                    DeviceInfo info = Utils.getDeviceInfo(context);
                    String dev_id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
                    StringBuilder sb = new StringBuilder();
                    sb.append(info.manufacturer.trim() + "_");
                    sb.append(info.model.trim() + "_");
                    sb.append(info.sdkVersion + "_");
                    sb.append(ConfigManager.getVersionName(context).trim() + "_");
                    sb.append(dev_id.trim() + "_");
                    sb.append(fileName);

                    String fileName2 = sb.toString().replaceAll(" ", "");

                    devString = String.format("yblog/android/%s/%s/%s/%s", ConfigManager.getClientKey(), "unlogin", DateUtil.dateToString(createDate, "yyyyMM"), fileName2);
                    produceString = String.format("yblog/android/%s/%s/%s/%s", ConfigManager.getClientKey(), "unlogin", DateUtil.dateToString(createDate, "yyyyMM"), fileName2);
                }
            }

            final String bucketFileName = (!ConfigManager.isDebug ? produceString : devString);
            final OSSFile ossFile = service.getOssFile(ossBucket, bucketFileName);
            ossFile.setUploadFilePath(path, "raw/binary");
            ossFile.ResumableUploadInBackground(new SaveCallback() {
                @Override
                public void onSuccess(String ossFileURL) {
                    LogUtil.e(TAG,
                            "[success] - " + ossFile.getResourceURL() + " upload success!");

                    // .jpg files use the image base URL and every other file the data base URL.
                    // The key returned by the SDK is appended directly.
                    String imgUrl = "";
                    if (fileName.contains(".jpg")) {
                        imgUrl = String.format("%s%s", BUCKETIMAGEURL, ossFileURL);
                    } else {
                        imgUrl = String.format("%s%s", BUCKETDATAURL, ossFileURL);
                    }
                    LogUtil.e("", "ReqManager.uptoken----->" + imgUrl);
                    // Error log uploads stop here, so the caller hears nothing on their success
                    // and the chain does not continue.
                    if (!fileName.contains("ErrorLog.txt")) {
                        doUploadOk(file, imgUrl);
                    }
                }

                @Override
                public void onProgress(String objectKey, int byteCount, int totalSize) {
                    LogUtil.e(TAG,
                            "[onProgress] - current upload " + objectKey + " bytes: " + byteCount + " in total: " + totalSize);
                }

                @Override
                public void onFailure(String objectKey, OSSException ossException) {
                    LogUtil.e(TAG, "[onFailure] - upload " + objectKey + " failed!\n" + ossException.toString());
                    // On a 403, handleException starts a token refresh, while the handler still
                    // reports this upload as failed. The file is not retried.
                    handleException(ossException);
                    handler.sendEmptyMessage(0);
                }
            });
        } catch (Exception e) {
            // Any exception thrown while building the upload becomes a callback failure through
            // the handler.
            handler.sendEmptyMessage(0);
        }
    }

    private void doUploadOk(File file, String mExtraObject) {
        LogUtils.e("上传成功! mExtraObject--->: " + mExtraObject + ",path " + file.getAbsolutePath());
        switch (type) {
            case 0:
                if (fileParams != null && !fileParams.isEmpty()) {
                    String key = null;
                    for (Map.Entry<String, ContentBody> entry : fileParams.entrySet()) {
                        ContentBody value = entry.getValue();
                        File fl = ((FileBody) value).getFile();
                        // Matching is by file name only. Every parameter whose file shares that
                        // name gets the same URL, but only the last matching key is removed from
                        // fileParams.
                        if (fl != null && fl.getName().equals(file.getName())) {
                            key = entry.getKey();
                            if (params != null && params.getUploadFileListener() != null)
                                params.getUploadFileListener().onUploadSucess(key, mExtraObject);
                            if (params != null)
                                params.addRequestParameter(key, mExtraObject);
                        }
                    }
                    if (!TextUtils.isEmpty(key))
                        fileParams.remove(key);
                }

                // Moves on to the next queued file, or to the final request when the queue is
                // empty.
                doAfterUpload();
                break;
            case 1:
                // The URL string is cast unchecked to T, so type 1 callers must use a callback
                // whose T accepts a String.
                callBack.onReqSuccess((T) mExtraObject, "");
                break;
        }

    }

    // Created with the no-argument constructor, so it is bound to the looper of the thread that
    // builds this object, and failure callbacks run there. The message content is ignored.
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            if (callBack != null)
                callBack.onReqFailed("");

        }
    };


    // Only logs, except for an OSS_EXCEPTION with status 403. That case calls uploadToken with no
    // file, so fresh credentials are fetched and the SDK's cached token is dropped for later
    // uploads.
    public void handleException(OSSException ex) {
        ex.printStackTrace();

        if (ex.getExceptionType() == OSSException.ExceptionType.LOCAL_EXCEPTION) {
            LogUtil.e("", "ReqManager.objectKey----->" + ex.getObjectKey());
            LogUtil.e("", "ReqManager.mesString----->" + ex.getMessage());
            LogUtil.e("", "ReqManager.mesString----->" + ex.getException().toString());
        } else if (ex.getExceptionType() == OSSException.ExceptionType.OSS_EXCEPTION) {
            LogUtil.e("", "ReqManager.objectKey----->" + ex.getObjectKey());

            OSSResponseInfo mOSSResponseInfo = ex.getOssRespInfo();
            int statusCode = mOSSResponseInfo.getStatusCode();

            LogUtil.e("", "ReqManager.statusCode----->" + statusCode);
            LogUtil.e("", "ReqManager.dom----->" + mOSSResponseInfo.getResponseInfoDom().toString());
            LogUtil.e("", "ReqManager.errorCode----->" + mOSSResponseInfo.getCode());
            LogUtil.e("", "ReqManager.requestId----->" + mOSSResponseInfo.getRequestId());
            LogUtil.e("", "ReqManager.hostId----->" + mOSSResponseInfo.getHostId());
            LogUtil.e("", "ReqManager.message----->" + mOSSResponseInfo.getMessage());

            if (statusCode == 403) {
                uploadToken(null);
            }
        }
    }

    // On success, stores the current time as the deadline along with the security token, key id,
    // key secret and expiration. With a file it retries doUploadFile. With null it clears the
    // static cachedFederationToken by reflection, so the getter set in doUploadFile is asked
    // again, and any reflection error is ignored. A failed token request reaches the caller's
    // onReqFailed.
    public void uploadToken(final File file) {
        // This local params shadows the field, so the token request carries an empty parameter set
        // and leaves the upload's own params untouched.
        final RequestParams params = new RequestParams();
        ReqManager.getInstance(context).sendRequest(ReqEnum.UPLOADTOKEN, new ReqCallBack<EBOssToken>() {
            @Override
            public void onReqSuccess(EBOssToken ebOssToken, String msg) {
                SettingUtil.setTokenDeadline(System.currentTimeMillis());
                SettingUtil.setUploadToken(ebOssToken.getSecurityToken());
                SettingUtil.setUploadTokenAK(ebOssToken.getAccessKeyId());
                SettingUtil.setUploadTokenSK(ebOssToken.getAccessKeySecret());
                SettingUtil.setUploadTokenEXP(ebOssToken.getExpiration());
                if (file == null) {
                    try {
                        // clear the SDK's cached token so the new one is picked up
                        Field declaredField = OSSClient.class.getDeclaredField("cachedFederationToken");
                        if (declaredField != null) {
                            declaredField.setAccessible(true);
                            declaredField.set(null, null);
                        }
                    } catch (Exception e) {
                    }
                } else {
                    doUploadFile(file);
                }

            }

            @Override
            public void onReqFailed(String errorMsg) {
                if (callBack != null)
                    callBack.onReqFailed("");

            }
        }, params);
    }

}
