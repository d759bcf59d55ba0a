/*
 * Uploads the files attached to a request's parameters to an OSS bucket one at a time, then sends
 * the request itself as a POST through ReqManager. doDealParams queues the files, and
 * doAfterUpload either starts the next upload or, once the queue is empty, sends the request. Each
 * successful upload passes through doUploadOk, which records the returned URL as a request
 * parameter under the file's key and calls doAfterUpload again, so uploads run strictly in
 * sequence. Upload credentials are read from SettingUtil, and a 403 from OSS makes uploadToken
 * fetch and store fresh ones.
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
import com.obribex.commons.manager.ConfigManager;
import com.obribex.commons.datacache.SettingUtil;
import com.obribex.commons.entity.EBOssToken;
import com.obribex.commons.manager.LoginManager;
import com.obribex.commons.util.DateUtil;
import com.obribex.commons.entity.DeviceInfo;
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
 * HandlerLeak is suppressed for the anonymous Handler subclass below, and SimpleDateFormat for the
 * patterns built without an explicit Locale.
 */
@SuppressLint({"SimpleDateFormat", "HandlerLeak"})
public class UploadFileActicon<T> {

    static String TAG = UploadFileActicon.class.getSimpleName();
    /**
     * 上下文
     */
    private Context context;
    // Holds the file parameters on entry and receives each uploaded file's URL as an ordinary
    // parameter before the final request is sent.
    private RequestParams params;
    private ReqEnum urlEnum;
    // Receives onReqFailed from the failure paths here, or is handed to ReqManager for the final
    // request.
    ReqCallBack<T> callBack;
    /**
     * The Bucket name
     */
    private static final String BUCKETNAME = "yibenjiankang";

    /**
     * The Bucket url
     */
    private static final String BUCKETIMAGEURL = "http://pic.cdn.example/";

    /**
     * The Bucket url
     */
    private static final String BUCKETDATAURL = "http://data.cdn.example/";
    // Queue of files still to upload; it is consumed from the front, one file per completed
    // upload.
    private LinkedList<File> files = new LinkedList<File>();
    // Same map as params.getFileParams(); doUploadOk removes entries from it as their files finish
    // uploading.
    private Map<String, ContentBody> fileParams;

    public UploadFileActicon(Context context, ReqEnum urlEnum,
                             RequestParams params, ReqCallBack<T> callBack) {
        super();
        this.callBack = callBack;
        this.context = context;
        this.params = params;
        this.urlEnum = urlEnum;
    }

    // Entry point, meant to be called once per instance, because each call appends to the files
    // queue again. Every value in the file map must be a FileBody or the cast throws. Entries
    // whose file is null or missing on disk are not queued but stay in fileParams. With nothing
    // queued, control goes straight to sending the request.
    public void doDealParams() {
        fileParams = params.getFileParams();
        if (fileParams != null && !fileParams.isEmpty()) {
            for (Map.Entry<String, ContentBody> entry : fileParams.entrySet()) {
                FileBody fileBody = (FileBody) entry.getValue();
                if (fileBody.getFile() != null
                        && fileBody.getFile().exists()) {
                    files.add(fileBody.getFile());
                }
            }
        }
        doAfterUpload();
    }


    // The connectivity check runs before every step, so a connection lost partway through the
    // chain reports failure instead of starting another upload or sending a request with only part
    // of the URLs.
    private void doAfterUpload() {
        if (!Utils.isConnect(context)) {
            if (callBack != null)
                callBack.onReqFailed("");
        } else {
            if (!files.isEmpty()) {
                // Taking from the front keeps the upload order the same as the order in which
                // fileParams was iterated.
                File file = files.removeFirst();
                doUploadFile(file);
            } else {
                if (params != null)
                    params.clearParams();
                ReqManager.getInstance(context).doRequest(urlEnum, HttpRequest.HttpMethod.POST, params, callBack, false, true);
            }
        }
    }



    // Builds an OSS object key for the file and starts a resumable background upload. The outcome
    // arrives on SDK callbacks: success continues the chain through doUploadOk, and failure
    // reports through the handler.
    private void doUploadFile(final File file) {

        if (!Utils.isConnect(context)) {
            if (callBack != null)
                callBack.onReqFailed("");
        } else {
            try {
                // The token values are read once per upload and captured by the getter below, so a
                // token refreshed later is only seen by uploads started after the refresh.
                final String uptoken = SettingUtil.getUploadToken();
                final String accessKeyId = SettingUtil.getUploadTokenAK();
                LogUtil.e("", "ReqManager.uploadTokenAK----->" + accessKeyId);
                final String secretKey = SettingUtil.getUploadTokenSK();
                final String tokenExp = SettingUtil.getUploadTokenEXP();
                LogUtil.e("", "ReqManager.uploadTokenEXP----->" + tokenExp);

                OSSService ossService = OSSServiceProvider.getService();
                ossService.setApplicationContext(context.getApplicationContext());
                ossService.setAuthenticationType(AuthenticationType.FEDERATION_TOKEN);
                // Installed as the service-wide default on every upload, replacing the getter from
                // any earlier upload.
                ossService.setGlobalDefaultStsTokenGetter(new StsTokenGetter() {
                    @Override
                    public OSSFederationToken getFederationToken() {
                        long epoch = System.currentTimeMillis();
                        try {
                            // The trailing Z is matched as a literal, so the parser's time zone is
                            // set to UTC explicitly.
                            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
                            dateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
                            // If tokenExp is null or does not match the pattern, the exception is
                            // swallowed and epoch keeps the current time, so that becomes the
                            // expiry handed to OSSFederationToken.
                            Date date = dateFormat.parse(tokenExp);
                            epoch = date.getTime();
                            LogUtil.e("", "ReqManager.epoch----->" + epoch);
                        } catch (Exception ignored) {
                        }
                        return new OSSFederationToken(accessKeyId, secretKey, uptoken, epoch);
                    }
                });
                final String fileName = file.getName();
                final String filePath = file.getPath();
                OSSBucket bucket = ossService.getOssBucket(BUCKETNAME);
                final OSSFile ossFile;
                String type = "";
                // The folder is chosen by substring, checked in this order. For example,
                // "a.jpg.amr" becomes voices, because .amr is tested before .jpg.
                if (fileName.contains(".amr")) {
                    type = "voices";
                } else if (fileName.contains(".jpg")) {
                    type = "images";
                } else if (fileName.contains("ErrorLog.txt")) {
                    type = "ErrorLog";
                } else {
                    type = "unKown";
                }
                long longtime = System.currentTimeMillis();
                Date deadDate = new Date(longtime);
                // This parser has no time zone set, so the default zone is used. If parsing fails,
                // deadDate stays at the current time; its yyyyMM month becomes a folder in the
                // key.
                try {
                    SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
                    deadDate = dateFormat.parse(tokenExp);
                } catch (Exception e) {
                }

                // Anonymous uploads go under userunmodifieddata. A logged-in user with id 42
                // uploading a.jpg instead gets "userdata/42/images/<yyyyMM>/a.jpg".
                String debugKey = String.format("%s/%s/%s/%s", "userunmodifieddata", type, DateUtil.dateToString(deadDate, "yyyyMM"), fileName);
                String puberKey = String.format("%s/%s/%s/%s", "userunmodifieddata", type, DateUtil.dateToString(deadDate, "yyyyMM"), fileName);
                if (LoginManager.getInstance().isLogin()) {
                    String userId = LoginManager.getInstance().getUserId();
                    debugKey = String.format("userdata/%s/%s/%s/%s", userId, type, DateUtil.dateToString(deadDate, "yyyyMM"), fileName);
                    puberKey = String.format("userdata/%s/%s/%s/%s", userId, type, DateUtil.dateToString(deadDate, "yyyyMM"), fileName);
                }
                // Error logs get their own yblog tree, with "d" or "p" taken from
                // ConfigManager.loginType, and this replaces whichever key was built above.
                if (fileName.contains("ErrorLog.txt")) {
                    String userType = ConfigManager.loginType == 0 ? "d" : "p";
                    if (LoginManager.getInstance().isLogin()) {
                        String userId = LoginManager.getInstance().getUserId();
                        debugKey = String.format("yblog/android/%s/%s/%s/%s", userType, userId, DateUtil.dateToString(deadDate, "yyyyMM"), fileName);
                        puberKey = String.format("yblog/android/%s/%s/%s/%s", userType, userId, DateUtil.dateToString(deadDate, "yyyyMM"), fileName);
                    } else {
                        DeviceInfo info = Utils.getDeviceInfo(context);
                        String MANUFACTURER = info.manufacturer.trim();
                        String MODEL = info.model.trim();
                        String VERSION = info.sdkVersion + "";
                        String versionName = ConfigManager.getVersionName(context).trim();
                        String android_id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID).trim();
                        // trim only strips the ends, so the replaceAll below also removes inner
                        // spaces. For example, manufacturer "Foo Inc", model "X 1", SDK 28,
                        // version "2.0" and id "abc" give "FooInc_X1_28_2.0_abc_ErrorLog.txt".
                        String logName = MANUFACTURER + "_" + MODEL + "_" + VERSION + "_" + versionName + "_" + android_id + "_" + fileName;
                        logName = logName.replaceAll(" ", "");
                        String userId = "unlogin";
                        debugKey = String.format("yblog/android/%s/%s/%s/%s", userType, userId, DateUtil.dateToString(deadDate, "yyyyMM"), logName);
                        puberKey = String.format("yblog/android/%s/%s/%s/%s", userType, userId, DateUtil.dateToString(deadDate, "yyyyMM"), logName);
                    }
                }
                // The key is picked by ConfigManager.isDebug: the debug key when it is set,
                // otherwise the public key.
                String key = !ConfigManager.isDebug ? puberKey : debugKey;
                ossFile = ossService.getOssFile(bucket, key);
                ossFile.setUploadFilePath(filePath, "raw/binary");
                ossFile.ResumableUploadInBackground(new SaveCallback() {
                    @Override
                    public void onSuccess(String objectKey) {
                        LogUtil.e(TAG, "[onSuccess] - " + ossFile.getResourceURL() + " upload success!");
                        String url = "";
                        // The public URL is one of two base URLs plus the object key returned by
                        // OSS: the image base for names containing .jpg and the data base for
                        // everything else.
                        if (fileName.contains(".jpg")) {
                            url = String.format("%s%s", BUCKETIMAGEURL, objectKey);
                        } else {
                            url = String.format("%s%s", BUCKETDATAURL, objectKey);
                        }
                        LogUtil.e("", "ReqManager.uptoken----->" + url);
                        final String finalUrl = url;
                        // An error log upload ends here. The queue is not advanced, and neither
                        // the request nor any callback follows it.
                        if (!fileName.contains("ErrorLog.txt")) {
                            doUploadOk(file, finalUrl);
                        }
                    }

                    @Override
                    public void onProgress(String objectKey, int byteCount, int totalSize) {
                        LogUtil.e(TAG, "[onProgress] - current upload " + objectKey + " bytes: " + byteCount + " in total: " + totalSize);
                    }

                    @Override
                    public void onFailure(String objectKey, OSSException ossException) {
                        LogUtil.e(TAG, "[onFailure] - upload " + objectKey + " failed!\n" + ossException.toString());
                        handleException(ossException);
                        // Failure is reported through the handler, so onReqFailed runs on the
                        // handler's thread rather than on the OSS SDK's callback thread.
                        handler.sendEmptyMessage(0);

                    }
                });
            } catch (Exception e) {
                // Any exception while preparing the upload, such as a null device info field, is
                // reported the same way as an OSS failure.
                handler.sendEmptyMessage(0);
            }
        }
    }

    // Created without a Looper argument, so it binds to the Looper of the thread that constructs
    // this object; that thread must have one. Every message means failure, whatever its what
    // value.
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (callBack != null) {
                callBack.onReqFailed("");
            }
        }
    };

    // Matches the uploaded file back to its parameter entries by file name alone. Each match
    // notifies the upload listener and adds the URL as a request parameter under the entry's key;
    // then the next file is started.
    final void doUploadOk(File file, String url) {
        String path = url;
        LogUtils.e("上传成功! url--->: " + path);
        if (fileParams != null && !fileParams.isEmpty()) {
            String key = null;
            for (Map.Entry<String, ContentBody> entry : fileParams
                    .entrySet()) {
                FileBody fileBody = (FileBody) entry.getValue();

                if (fileBody.getFile() != null
                        && fileBody.getFile().getName()
                        .equals(file.getName())) {
                    // If several entries hold files with the same name, each of them gets this
                    // URL, but key ends up holding only the last match.
                    key = entry.getKey();
                    // 文件上传成功,通知页面
                    if (params != null
                            && params.getUploadFileListener() != null)
                        params.getUploadFileListener().onUploadSucess(key,
                                path);
                    // 加入文件服务器返回的文件路径到参数中
                    if (params != null)
                        params.addRequestParameter(key, path);
                }
            }

            // Only that last matching key is removed from fileParams. An empty or null key,
            // meaning no match, removes nothing.
            if (!TextUtils.isEmpty(key)) {
                fileParams.remove(key);
            }
        }
        // Continuing here is what keeps the uploads sequential: the next file starts only after
        // this one has been recorded.
        doAfterUpload();
    }

    // Apart from logging, the only action is a token refresh on HTTP 403. The upload that failed
    // is not retried; the caller has already been sent to the failure path.
    public void handleException(OSSException ex) {
        ex.printStackTrace();
        if (ex.getExceptionType() == OSSException.ExceptionType.LOCAL_EXCEPTION) {
            LogUtil.e("", "ReqManager.objectKey----->" + ex.getObjectKey());
            String mes = ex.getMessage();
            LogUtil.e("", "ReqManager.mesString----->" + mes);
            mes = ex.getException().toString();
            LogUtil.e("", "ReqManager.mesString----->" + mes);
        } else if (ex.getExceptionType() == OSSException.ExceptionType.OSS_EXCEPTION) {
            LogUtil.e("", "ReqManager.objectKey----->" + ex.getObjectKey());
            // 您可以获取OSS返回的Response信息，包括HTTP status code, error code, error description等。
            OSSResponseInfo responseInfo = ex.getOssRespInfo();
            int statusCode = responseInfo.getStatusCode();
            LogUtil.e("", "ReqManager.statusCode----->" + statusCode);
            String dom = responseInfo.getResponseInfoDom().toString();
            LogUtil.e("", "ReqManager.dom----->" + dom);
            // ErrorCode
            String errorCode = responseInfo.getCode();
            String requestId = responseInfo.getRequestId();
            String hostId = responseInfo.getHostId();
            LogUtil.e("", "ReqManager.errorCode----->" + errorCode);
            LogUtil.e("", "ReqManager.requestId----->" + requestId);
            LogUtil.e("", "ReqManager.hostId----->" + hostId);
            errorCode = responseInfo.getMessage();
            LogUtil.e("", "ReqManager.message----->" + errorCode);

            // 403: the upload token is no longer valid, fetch a new one
            if (statusCode == 403) {
                // The refresh runs asynchronously, so only uploads started after it completes use
                // the new credentials.
                uploadToken();
            }
        }
    }

    // Fetches a new OSS security token through ReqManager. On success it clears the OSS client's
    // cached token and stores the new credentials in SettingUtil, where doUploadFile reads them.
    // On failure nothing is changed.
    public void uploadToken() {
        //request Information
        RequestParams requestParams = new RequestParams();
        //request Data
        ReqManager.getInstance(context).sendRequest(ReqEnum.UPLOADTOKEN,
                new ReqCallBack<EBOssToken>() {
                    @Override
                    public void onReqSuccess(EBOssToken ebOssToken, String errorNo) {
                        // clear the token cached by the OSS client so the new one is used
                        try {
                            // The cached token is a private field of OSSClient, so it is reached
                            // through reflection. Passing null as the target only works for a
                            // static field. Any reflection error is ignored, and the old cached
                            // token stays in place.
                            Field cachedFederationTokenField = OSSClient.class.getDeclaredField("cachedFederationToken");
                            if (cachedFederationTokenField != null) {
                                cachedFederationTokenField.setAccessible(true);
                                cachedFederationTokenField.set(null, null);
                            }
                        } catch (Exception ignored) {
                        }

                        // The deadline records the time the token was fetched, not its expiry. The
                        // expiry is stored separately as the string that the upload getter parses.
                        SettingUtil.setTokenDeadline(System.currentTimeMillis());
                        SettingUtil.setUploadToken(ebOssToken.getSecurityToken());
                        SettingUtil.setUploadTokenAK(ebOssToken.getAccessKeyId());
                        SettingUtil.setUploadTokenSK(ebOssToken.getAccessKeySecret());
                        SettingUtil.setUploadTokenEXP(ebOssToken.getExpiration());
                    }

                    @Override
                    public void onReqFailed(String errorNo) {
                    }
                }, requestParams);
    }
}
