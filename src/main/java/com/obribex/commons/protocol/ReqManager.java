/*
 * Sends the app's API requests through one shared xUtils HttpUtils client and turns server replies
 * into typed callback results. sendRequest checks connectivity and dispatches on the request's
 * method type. Ordinary methods go to doRequest, which adds signed headers, moves parameters into
 * a JSON body, picks the base URL from the endpoint type and then reads the reply's result code.
 * File uploads go to UploadFileAction, first refreshing a stored upload token when needed. Other
 * result codes pass to requestError, which may show a toast or dialog, refresh the access token or
 * open the login screen, and initReqManager must set the static host and ports before any request
 * is built.
 */
package com.obribex.commons.protocol;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.obribex.commons.datacache.SettingUtil;
import com.obribex.commons.entity.EBOssToken;
import com.obribex.commons.manager.ConfigManager;
import com.obribex.commons.manager.LoginManager;
import com.obribex.commons.protocol.ReqEnum.REQ;
import com.obribex.commons.protocol.ReqEnum.URLTYPE;
import com.obribex.commons.task.TaskManager;
import com.obribex.commons.util.JsonUtils;
import com.obribex.commons.util.LogUtil;
import com.obribex.commons.util.MD5Utils;
import com.obribex.commons.util.Utils;
import com.obribex.commons.widget.ConfirmDialog;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.HttpHandler;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;
import com.lidroid.xutils.http.client.multipart.content.ContentBody;

import java.io.File;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.lang.ref.WeakReference;
import java.net.MalformedURLException;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;
import java.util.HashMap;
import java.util.UUID;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.protocol.HTTP;
import org.apache.http.util.EntityUtils;

public class ReqManager {
    /**
     * The result codes below are compared with the result field of each parsed reply; only SUCESS
     * counts as success, and every other value takes the failure path through requestError.
     */
    private final static int SYSTEMERROR = -1; // 系统错误
    private final static int SUCESS = 1; // 请求成功
    private final static int ILLEGAL = 0; // 非法请求
    private final static int USERUNEXIST = -2;// 用户不存在
    private final static int DEVICECHANGE = -3; // 设备变更
    private final static int PWDERROR = -4; // 密码错误
    private final static int USEREXIST = -5; // 用户已存在
    private final static int MSGERROR = -6; // 发送验证码失败
    private final static int MSGCODEERROR = -7;// 验证码错误
    private final static int UNLOGIN = -8;// 未登录
    private final static int USERUNUSED = -9;// 该用户被禁用
    private final static int ACCESSTOKEN = -10;// Access-token过期
    private final static int REFRESHTOKEN = -11;// Refresh-token过期
    /**
     * Wrong withdrawal password; requestError fills in a default message when the server sends
     * none.
     */
    private final static int PAYPWD_ERROR = -12;
    /**
     * requestError returns on this code without any toast.
     */
    private final static int PERFECTINFORMATION = -5001;
    /**
     * Request code given to startActivityForResult when reLogin runs on an instance whose context
     * is an Activity.
     */
    public static final int RELOGIN_REQUESTCODE = 0x0900;
    // 签名用的key
    private static final String sSignKey = "SIGN_KEY_PLACEHOLDER";
    // 基本接口URL
    public static  String baseReleaseUrl ;
    /**
     * Host and both ports are static and shared by every instance, set by initReqManager.
     * doRequest joins them as host then port with no separator, so a port value must carry its own
     * leading colon, and a null field renders as the text "null" in the URL.
     */
    public static  String baseReleasePort ;
    /**
     * Port used for SECURITY and SECURITYREST endpoints; the other types use baseReleasePort.
     */
    public static  String baseReleaseSecPort;
    public static  String currentUrl =SettingUtil.getTestUrl("外网|dev.sample-api.example|:9900");
    
    /**
     * Weak reference to the last Activity passed to getInstance, so the singleton does not keep it
     * alive; requestError skips its dialog once the Activity is gone.
     */
    private static WeakReference<Activity> mActivityReference;

    /**
     * Simple class name of the latest context passed to getInstance, used only as the log tag, so
     * overlapping requests all log under whichever caller came last.
     */
    private static String tag;
    private static ReqManager mInstance;
    private HttpUtils httpUtils;
    /**
     * When built by getInstance this is the application context, used for toasts, connectivity
     * checks, headers and starting the login screen.
     */
    private Context context;
    /**
     * Screen opened by reLogin; it has to be set through setLoginClass before any reLogin path
     * runs.
     */
    private Class<?> loginClass;
  

    /**
     * The public constructor gives an independent client with its own HttpUtils, while the static
     * URL fields stay shared with the singleton.
     */
    public ReqManager(Context mContext) {
        context = mContext;
        initHttpUtils();
    }
    /**
     * Writes static fields, so calling it on any instance changes the URLs that every instance
     * builds.
     */
    public void initReqManager(String baseReleaseUrl,String baseReleaseSecPort,String baseReleasePort){
    	ReqManager.baseReleasePort = baseReleasePort;
    	ReqManager.baseReleaseSecPort = baseReleaseSecPort;
    	ReqManager.baseReleaseUrl = baseReleaseUrl;
    }

    public void setLoginClass(Class<?> cls) {
        loginClass = cls;
    }

    public Class<?> getLoginClass() {
        return loginClass;
    }

    /**
     * No automatic retries, no HTTP cache and a 30-second timeout apply to every call through this
     * client, including downloads and the ...Other methods.
     */
    private void initHttpUtils() {
        httpUtils = new HttpUtils();
        httpUtils.configRequestRetryCount(0);
        httpUtils.configHttpCacheSize(0);
        httpUtils.configTimeout(30000);
    }

    /**
     * 获取实例
     */
    public static ReqManager getInstance(Context context) {
        // Double-checked creation; the instance keeps only the application context, so a passed
        // Activity is never held strongly here.
        if (mInstance == null) {
            synchronized (ReqManager.class) {
                if (mInstance == null) {
                    mInstance = new ReqManager(context.getApplicationContext());
                }
            }
        }
        // Runs on every call, not only the first, so the log tag and Activity reference always
        // follow the most recent caller.
        if (context != null && context.getClass() != null && !TextUtils.isEmpty(context.getClass().getSimpleName())) {
            tag = context.getClass().getSimpleName();
            if(context instanceof Activity){
                mActivityReference=new WeakReference<>((Activity)context);
            }
        }
        return mInstance;
    }

    /**
     * The shorter overloads fill in an empty RequestParams, isNeedCache false and isEncrypt true
     * before reaching the five-argument form.
     */
    public <T> HttpHandler<String> sendRequest(ReqEnum urlEnum) {
        return sendRequest(urlEnum, null);
    }

    public <T> HttpHandler<String> sendRequest(ReqEnum urlEnum, ReqCallBack<T> reqCallBack) {
        return sendRequest(urlEnum, reqCallBack, new RequestParams());
    }

    public <T> HttpHandler<String> sendRequest(ReqEnum urlEnum, ReqCallBack<T> reqCallBack, RequestParams params) {
        return sendRequest(urlEnum, reqCallBack, params, false, true);
    }

    public <T> HttpHandler<String> sendRequest(ReqEnum urlEnum, ReqCallBack<T> reqCallBack, boolean isNeedCache) {
        return sendRequest(urlEnum, reqCallBack, new RequestParams(), isNeedCache, true);
    }

    public <T> HttpHandler<String> sendRequest(ReqEnum urlEnum, ReqCallBack<T> reqCallBack,boolean isNeedCache,boolean isEncrypt) {
        return sendRequest(urlEnum, reqCallBack, new RequestParams(),isNeedCache,isEncrypt);
    }

    /**
     * Returns the started request's handler, or null when offline, when an argument is missing,
     * for uploads and for method types outside the switch. The offline and missing-argument paths
     * call onReqFailed with an empty message.
     */
    public <T> HttpHandler<String> sendRequest(ReqEnum urlEnum, ReqCallBack<T> reqCallBack, RequestParams params,boolean isNeedCache,boolean isEncrypt) {
        HttpHandler<String> httpHandler = null;
        // The offline check comes first, so an offline call toasts the user even when urlEnum or
        // params is null.
        if (!Utils.isConnect(context)) {
            if(reqCallBack!=null){
                reqCallBack.onReqFailed("");
            }
            Utils.showToast(context,"请检查网络连接~");
            return null;
        }
        if (urlEnum == null || params == null || httpUtils == null) {
            if(reqCallBack!=null){
                reqCallBack.onReqFailed("");
            }
            return httpHandler;
        }
        switch (urlEnum.ntype) {

            case POST: {

                httpHandler = doRequest(urlEnum, HttpMethod.POST, params, reqCallBack,isNeedCache,isEncrypt);
                break;
            }

            case GET: {
                httpHandler = doRequest(urlEnum, HttpMethod.GET, params, reqCallBack,isNeedCache,isEncrypt);
                break;
            }
            case PUT: {
                httpHandler = doRequest(urlEnum, HttpMethod.PUT, params, reqCallBack,isNeedCache,isEncrypt);
                break;
            }
            case DELETE: {
                httpHandler = doRequest(urlEnum, HttpMethod.DELETE, params, reqCallBack,isNeedCache,isEncrypt);
                break;
            }
            case FILE_PUT:
            case FILE: {

                // Minutes since the last token fetch. For example, a token stored 45 minutes ago
                // gives 2,700,000 ms, then 45, which passes the 40-minute check and forces a
                // refresh.
                long time2 = System.currentTimeMillis() - SettingUtil.getTokenDeadline();
                long minute = time2 / 1000 / 60;
                HashMap<String, ContentBody> fileParams = params.getFileParams();
                // 上传凭证为空或已超过40分钟时先重新获取
                if (fileParams != null && !fileParams.isEmpty() && (TextUtils.isEmpty(SettingUtil.getUploadToken()) || minute >= 40)) {
                    // The token request is itself a normal sendRequest. Only after it succeeds are
                    // the new credentials and fetch time stored and the upload started.
                    ReqManager.getInstance(context).sendRequest(ReqEnum.UPLOADTOKEN, new ReqCallBack<EBOssToken>() {
                        @Override
                        public void onReqSuccess(EBOssToken result, String msg) {
                            SettingUtil.setTokenDeadline(System.currentTimeMillis());
                            SettingUtil.setUploadToken(result.getSecurityToken());
                            SettingUtil.setUploadTokenAK(result.getAccessKeyId());
                            SettingUtil.setUploadTokenSK(result.getAccessKeySecret());
                            SettingUtil.setUploadTokenEXP(result.getExpiration());
                            new UploadFileAction<T>(context, urlEnum, params, reqCallBack).doDealParams();
                        }

                        @Override
                        public void onReqFailed(String errMsg) {
                            // Failing to get a token fails the upload request as well, with an
                            // empty message.
                            if (reqCallBack != null) {
                                reqCallBack.onReqFailed("");
                            }
                        }
                    });
                } else {
                    // Requests with no file parameters also take this branch and go straight to
                    // UploadFileAction, whatever the token state.
                    new UploadFileAction<T>(context, urlEnum, params, reqCallBack).doDealParams();
                    return null;
                }
                break;
            }
            default:
                break;
        }
        return httpHandler;
    }

    /**
     * Adds the common headers; isSecurty chooses between signing the request parameters and
     * signing a fresh random UUID sent as reqKey.
     */
    private void buildHeadParams(RequestParams params, boolean isSecurty) {

    	// One timestamp feeds both the timestamp header and the signature, so both carry the same
    	// value.
    	String time=String.valueOf(System.currentTimeMillis());    	
    	
    	
        params.setContentType("application/json");
        params.addHeader("Connection", "keep-alive");
        params.addHeader("clientKey", ConfigManager.getClientKey()); // 客户端key
        params.addHeader("deviceKey", "Android"); // 设备key：Andriod
        params.addHeader("timestamp",time);//当前时间戳
        params.addHeader("version", ConfigManager.getVersionName(context));
        params.addHeader("kidfv", ConfigManager.getDeviceId(context));
        
        
        if(isSecurty){
        	String key=""+UUID.randomUUID();
        	params.addHeader("reqKey", key);
        	params.addHeader("sign", getSignString(key,time));
        	        	
        }else {
        	// This has to run before dealStringBody, because that method clears the map parameters
        	// this signature reads.
        	params.addHeader("sign", getSignString(params,time));        	
		}
        

        // Optional headers: pushToken only when one is stored, and accessToken only when the user
        // is logged in.
        String pushToken = SettingUtil.getPushToken();
        if (!TextUtils.isEmpty(pushToken)) {
            LogUtil.e(tag, "pushToken------>" + pushToken);
            params.addHeader("pushToken", pushToken);
        }
        if (SettingUtil.isLogin()) {
            String accessToken = SettingUtil.getAccessToken();
            LogUtil.e(tag, "accessToken------>***");
            params.addHeader("accessToken", accessToken);
        }

    }
    //按请求参数签名
    private String getSignString(RequestParams params, String time) {

    	// MD5 over client key, sign key, payload and timestamp. The payload is the preset string
    	// body if present, otherwise the JSON of the map params; with neither, the payload is left
    	// out of the hash.
    	HashMap<String, Object> postParams = params.getRequestParams();
    	String key= params.getStringParams();

    	if(TextUtils.isEmpty(key)){
    		if(postParams == null || postParams.isEmpty()){
    			return MD5Utils.md5(String.format("%s%s%s",
    					ConfigManager.getClientKey(),sSignKey,time));
    		}    		
    		key=JsonUtils.objectToJson(postParams);
    		
    	}

    	LogUtil.e(tag, "getSignStringURL_PREFIX + request----->objectToJson"+key);
        return MD5Utils.md5(String.format("%s%s%s%s",
        		ConfigManager.getClientKey(),
        		sSignKey,
        		key,
                time
        ));
    }
    //按随机key签名
    private String getSignString(String key, String time) {
    	LogUtil.e(tag, "getSignStringURL_PREFIX + request----->key");
    	// Same hash layout as the parameter signature, with the random request key in the payload
    	// slot.
    	return MD5Utils.md5(String.format("%s%s%s%s",
    			ConfigManager.getClientKey(),
                 sSignKey,
    			key,
    			time
    			));
    }

    /**
     * Turns the parameters into a UTF-8 JSON body and adds the actionName header; doRequest calls
     * it only for methods other than GET and DELETE.
     */
    private void dealStringBody(RequestParams params, ReqEnum urlEnum) {
    	
    	
    	params.addHeader("actionName", urlEnum.actionName); 
    	
    	HashMap<String, Object> postParams = params.getRequestParams();
        try {
        	// A preset string body wins over the map params; with both empty the entity stays null
        	// and the body is set to null.
        	String paramString = params.getStringParams();

        	StringEntity entity = null;
        	if(TextUtils.isEmpty(paramString)){
        		if(postParams != null && !postParams.isEmpty()){
        			paramString = JsonUtils.objectToJson(postParams);
        			LogUtil.e(tag, "dealStringBodyURL_PREFIX + request----->" + paramString);
        			entity = new StringEntity(paramString, HTTP.UTF_8);
        		}
        	}else {
        		entity = new StringEntity(paramString, HTTP.UTF_8);
        	}
           
            params.setBodyEntity(entity);
            // The map params are cleared after being copied into the body, so a signature computed
            // after this point no longer sees them.
            params.clearRequestParams();

        } catch (UnsupportedEncodingException e) {
        }
    }

    /**
     * Builds the URL and headers, sends asynchronously and maps the reply onto the callback when
     * HttpUtils delivers it.
     */
    public <T> HttpHandler<String> doRequest(final ReqEnum urlEnum, HttpMethod method, RequestParams params, final ReqCallBack<T> reqCallBack,final boolean isNeedCache,final boolean isEncrypt) {

            // The plain-http URL is only the fallback for endpoint types the switch below does not
            // handle; the four listed types replace it with an https URL.
            String baseUrl = String.format("http://%s%s/yb-api/api", ReqManager.baseReleaseUrl, ReqManager.baseReleasePort);

        // NORMAL and SECURITY are signed over their parameters here, before dealStringBody clears
        // them.
        if(urlEnum.etype.equals(URLTYPE.NORMAL) || urlEnum.etype.equals(URLTYPE.SECURITY))
            buildHeadParams(params,false);
        if(urlEnum.ntype!=REQ.GET && urlEnum.ntype!=REQ.DELETE)
            dealStringBody(params, urlEnum);
    	switch (urlEnum.etype) {
			case NORMAL:{
				baseUrl = String.format("https://%s%s/yb-api/api", ReqManager.baseReleaseUrl, ReqManager.baseReleasePort);
				break;
			}
			case SECURITY:{
				// For these two types the URL ends at ".../api" or ".../security/api", and the
				// action travels only in the actionName header.
				baseUrl = String.format("https://%s%s/yb-api/security/api", ReqManager.baseReleaseUrl, ReqManager.baseReleaseSecPort);
				break;
			}
			case REST:{
	            // REST types put actionName into the path instead; for example, "/user/info" gives
	            // ".../yb-api/user/info".
	            baseUrl = String.format("https://%s%s/yb-api%s", ReqManager.baseReleaseUrl, ReqManager.baseReleasePort, urlEnum.actionName);
	            break;
            } 
			case SECURITYREST:{
				 baseUrl = String.format("https://%s%s/yb-api%s", ReqManager.baseReleaseUrl, ReqManager.baseReleaseSecPort, urlEnum.actionName);
				 break;
				} 
			default:
				 break;
		}
        
        // True for REST and SECURITYREST whenever actionName lacks "/api", since their "/yb-api"
        // prefix does not contain it; those requests get the random-key signature. NORMAL,
        // SECURITY and the fallback URL all contain "/api" and skip this.
        if(!baseUrl.contains("/api") && !baseUrl.contains("/security/api")){
        	buildHeadParams(params,true);
        	
        }
        LogUtil.e(tag, "Request baseUrl --> (" + baseUrl + ") : " + urlEnum.actionName);
        return httpUtils.send(method, baseUrl, params, new RequestCallBack<String>() {

            @Override
            public void onFailure(HttpException error, String errorMsg) {
                LogUtil.e(tag, "request (" + urlEnum.actionName + ") error response: --> " + errorMsg);
                if (reqCallBack != null) {
                    reqCallBack.onReqFailed("");
                }
            }

            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                String result = responseInfo.result;
                LogUtil.e(tag, "request (" + urlEnum.actionName + ") success response: --> " + result);
                // An empty body or an unparsable reply ends in onReqFailed with an empty message,
                // without reaching requestError.
                if (TextUtils.isEmpty(result)) {
                    if (reqCallBack != null) {
                        reqCallBack.onReqFailed("");
                    }
                    return;
                }
                EBResponse ebResponse = JsonUtils.jsonToObject(context, result, EBResponse.class);
                if (ebResponse == null) {
                    if (reqCallBack != null) {
                        reqCallBack.onReqFailed("");
                    }
                    return;
                }
                String resultMessage = ebResponse.getMessage();
                switch (ebResponse.getResult()) {
                    case SUCESS:
                        if (reqCallBack != null) {
                            try {
                                // The callback's class is inspected for its generic type, which
                                // ReqHelper uses to parse the reply's data string into T.
                                TypeInfo typeInfo = ReqCallbackUtils.getCallbackGenericType(reqCallBack.getClass());
                                String rawData = ebResponse.getData();
                                T data = ReqHelper.parseHttpResult(typeInfo, rawData);
                                reqCallBack.onReqSuccess(data, resultMessage);
                                // Caching runs only after onReqSuccess returns normally, and it
                                // stores the raw data string under the action name.
                                if(isNeedCache)
                                	TaskManager.getInstance(context).saveCacheStr(urlEnum.actionName, rawData, isEncrypt);
                            } catch (Exception e) {
                                // Parsing errors and any exception thrown inside onReqSuccess or
                                // the cache write all land here, so a callback can get onReqFailed
                                // after onReqSuccess has started. Debug builds print the error;
                                // other builds pass it and the raw reply to updateErrorLog.
                                if (ConfigManager.isDebug) {
                                    e.printStackTrace();
                                    LogUtil.e(tag, "" + result);
                                } else {
                                    TaskManager.getInstance(context).updateErrorLog(e, result);
                                }
                                if (reqCallBack != null) {
                                    reqCallBack.onReqFailed("");
                                }
                            }
                        }
                        break;
                    default:
                        // The callback receives the server message before requestError runs, so a
                        // default message set there never reaches it.
                        if (reqCallBack != null) {
                            reqCallBack.onReqFailed(resultMessage);
                        }
                        requestError(ebResponse);
                        break;
                }
            }

        });
    }

    /**
     * Codes that break fall through to the toast, and codes that return show none. Unlisted codes,
     * such as SYSTEMERROR or ILLEGAL, also get the toast.
     */
    private void requestError(EBResponse msg) {
        switch (msg.getResult()) {

            case PWDERROR:
                break;
            case PAYPWD_ERROR:
                if(TextUtils.isEmpty(msg.getMessage()))
                    msg.setMessage("提现密码不正确");
                break;
            case MSGERROR:
                break;
            case USEREXIST:
                // Without a live Activity the dialog is skipped, and the code falls through to the
                // toast instead.
                Activity activity = mActivityReference == null ? null : mActivityReference.get();
                if (activity == null) {
                    break;
                }
                ConfirmDialog dialog = new ConfirmDialog(activity,"该手机号已被注册绑定，您希望用该手机号登录吗?");
                dialog.setConfirmStr("去登录");
                dialog.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The reply's data field is passed on as the phone extra for the login
                        // screen.
                        ReqManager.getInstance(context).reLogin(msg.getData());
                    }


                });
                dialog.show();
               return;
            case UNLOGIN:
                reLogin();
                break;
            case ACCESSTOKEN:
                // Only the token is refreshed here; the request that failed is not sent again.
                modifyAccesstoken();
                return;
            case REFRESHTOKEN:
                reLogin();
                return;
            case PERFECTINFORMATION:
                return;
        }
        Utils.showToast(context,msg.getMessage());
    }

    /**
     * 刷新Accesstoken
     */
    public void modifyAccesstoken() {
        // Without a login there is no refresh token to send, so nothing happens.
        if(!SettingUtil.isLogin()){
            return;
        }
        RequestParams params = new RequestParams();
        params.addRequestParameter("refreshToken", SettingUtil.getRefreshToken());
        // Sent through the normal pipeline. Success stores the new access token and sets the
        // updated flag, and failure is ignored.
        ReqManager.getInstance(context).sendRequest(ReqEnum.MODIFYACCESSTOKEN, new ReqCallBack<String>() {

			@Override
			public void onReqSuccess(String result, String msg) {
				SettingUtil.setAccessToken(result);
				SettingUtil.setAccessTokenUpdated(true);
			}

			@Override
			public void onReqFailed(String errMsg) {
			}
		}, params);
    }

    public void reLogin() {
       reLogin(null);
    }
    /**
     * 跳转到重新登录界面
     */
    public void reLogin(String phone) {
        // Logs out first, then opens the login screen only while LoginManager reports isStart;
        // otherwise the user is just logged out.
        LoginManager.getInstance().logout();
        if (!LoginManager.getInstance().isStart()) {
            return;
        }
        Intent intent = new Intent(context, loginClass);
        intent.putExtra("phone",phone);
        // With the application context from getInstance this check fails, so NEW_TASK is set,
        // which starting an Activity from a non-Activity context requires. RELOGIN_REQUESTCODE
        // applies only when the instance was built with an Activity.
        if (context instanceof Activity) {
            ((Activity) context).startActivityForResult(intent,RELOGIN_REQUESTCODE);
        } else {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }

    // download
    public HttpHandler loadFile(String url, String target, boolean isCache, RequestCallBack<File> callBack) {
        // Downloads reuse the shared client with its 30-second timeout and zero retries, and the
        // arguments pass through unchanged.
        return httpUtils.download(url, target, isCache, callBack);
    }

    public HttpHandler loadFile(String url, String target, boolean isContinue, boolean isCache, RequestCallBack<File> callBack) {
        return httpUtils.download(url, target, isContinue, isCache, callBack);
    }

    /**
     * Sends to any full URL with none of doRequest's headers, signing or result parsing; the raw
     * reply goes straight to the handler.
     */
    public void requestGetOther(String url, RequestParams params, RequestCallBack<String> handler) {
        httpUtils.send(HttpMethod.GET, url, params, handler);
    }

    /**
     * Runs on a new thread with its own DefaultHttpClient, so the listener is called on that
     * background thread, not the UI thread.
     */
    public void requestGetOtherhandler(final String url, final RequestCallBack<String> listener) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                HttpClient client = new DefaultHttpClient();
                try {

                    URL url1 = new URL(url);
                    // Rebuilding through the multi-argument URI constructor quotes illegal
                    // characters in the path and query, which a plain string URI would reject, and
                    // it drops any fragment.
                    URI uri = new URI(url1.getProtocol(), url1.getHost(), url1.getPath(), url1.getQuery(), null);
                    HttpGet get = new HttpGet(uri);
                    HttpResponse res = client.execute(get);
                    // Any status other than 200 calls onFailure with null error and message, as
                    // does every caught exception.
                    if (res.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
                        HttpEntity entity = res.getEntity();
                        String response = EntityUtils.toString(entity, "utf-8");
                        System.out.println(entity);
                        System.out.println(response);
                        listener.onSuccess(new ResponseInfo<String>(null, response, false));
                    } else {
                        System.out.println("error");
                        listener.onFailure(null, null);
                    }
                } catch (MalformedURLException e) {
                    listener.onFailure(null, null);
                    e.printStackTrace();
                } catch (ClientProtocolException e) {
                    listener.onFailure(null, null);
                    e.printStackTrace();
                } catch (IOException e) {
                    listener.onFailure(null, null);
                    e.printStackTrace();
                } catch (URISyntaxException e) {
                    listener.onFailure(null, null);
                    e.printStackTrace();
                } finally {
                    // Shutting down the connection manager in finally releases the client on every
                    // path.
                    client.getConnectionManager().shutdown();
                }
            }
        }).start();
    }

    /**
     * POST counterpart of requestGetOther, likewise with no added headers or signing.
     */
    public void requestPostOther(String url, RequestParams params, RequestCallBack<String> handler) {
        httpUtils.send(HttpMethod.POST, url, params, handler);
    }

}
