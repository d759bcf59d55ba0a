/*
 * Keeps app-level data in step with the server. It uploads the push token and refreshes the access
 * token, the doctor profile and the short-lived upload credentials, and it runs a version check
 * that also drives the whitelist, medicine, hospital and bank-list syncs. Every network call goes
 * through ReqManager with a ReqEnum action and an anonymous ReqCallBack, and results are written
 * into SettingUtil, the shared store that later calls read back. checkAppUpdate is the main chain:
 * its response decides the update dialog and which cached data sets are refetched.
 */
package com.obribex.doctor;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;

import com.obribex.commons.database.SessionInfo;
import com.obribex.commons.datacache.SettingUtil;
import com.obribex.commons.entity.EBOssToken;
import com.obribex.commons.entity.SessionParamDTO;
import com.obribex.commons.manager.ConfigManager;
import com.obribex.commons.manager.FilterManager;
import com.obribex.commons.manager.LoginManager;
import com.obribex.commons.model.AutoTaskModel;
import com.obribex.commons.protocol.ReqCallBack;
import com.obribex.commons.protocol.ReqEnum;
import com.obribex.commons.protocol.ReqManager;
import com.obribex.commons.task.TaskManager;
import com.obribex.commons.ui.EBBaseActivity;
import com.obribex.commons.ui.EBPushMsgMananger;
import com.obribex.commons.util.DisplayUtil;
import com.obribex.commons.util.JsonUtils;
import com.obribex.commons.util.LogUtil;
import com.obribex.commons.util.PgUpdate;
import com.obribex.commons.util.UpdateProxy;
import com.obribex.doctor.common.util.PushMsgNotifier;
import com.obribex.doctor.ui.entity.EBDoctor;
import com.obribex.doctor.ui.entity.EBDoctorQuery;
import com.obribex.doctor.ui.entity.EBHospitalVersion;
import com.obribex.doctor.ui.entity.EBVersionReq;
import com.lidroid.xutils.http.RequestParams;

import java.util.ArrayList;
import java.util.List;

/**
 * App生命周期事件管理
 */
public class AppSyncManager {
    private static AppSyncManager instance;
    /**
     * Holds the application context, so an Activity passed to the constructor or to getInstance is
     * not retained.
     */
    private Context appContext;

    public AppSyncManager(Context context) {
        this.appContext = context.getApplicationContext();
    }

    /**
     * Double-checked lazy creation: only the first caller's context is used, and every later call
     * returns that same instance whatever context it passes.
     */
    public static AppSyncManager getInstance(Context context) {
        if (instance == null) {
            synchronized (AppSyncManager.class) {
                if (instance == null) {
                    instance = new AppSyncManager(context.getApplicationContext());
                }
            }
        }
        return instance;
    }


    /**
     * 上传pushToken
     */
    public void uploadPushToken() {
        // Sends the request only when a user is logged in and the push module holds a non-empty
        // token; no extra parameters are added here.
        if (LoginManager.getInstance().isLogin() &&
                !TextUtils.isEmpty(EBPushMsgMananger.getInstance(appContext).getPushToken())) {
            ReqManager.getInstance(appContext).sendRequest(ReqEnum.MODIFYPUSHTOKEN);
        }
    }

    /**
     * 刷新AccessToken
     */
    public void refreshAccessToken() {
        // Exchanges the stored refresh token for a new access token; while logged out nothing is
        // sent.
        if (LoginManager.getInstance().isLogin()) {
            RequestParams params = new RequestParams();
            params.addRequestParameter("refreshToken", SettingUtil.getRefreshToken());
            ReqManager.getInstance(appContext).sendRequest(ReqEnum.MODIFYACCESSTOKEN, new ReqCallBack() {
                @Override
                public void onReqSuccess(Object result, String showMsg) {
                    saveAccessToken(result, showMsg);
                }

                void saveAccessToken(Object result, String showMsg) {
                    // The response body is taken as the bare token string and replaces the stored
                    // access token.
                    String accessToken = (String) result;
                    SettingUtil.setAccessToken(accessToken);
                }

                // On failure the previous access token stays in SettingUtil untouched.
                @Override
                public void onReqFailed(String showMsg) {
                }
            }, params);
        }
    }

    /**
     * 刷新医生的资料
     */
    public void refreshDoctorProfile() {
        // The new Handler binds to the calling thread's looper, so this must be called from a
        // looper thread such as the main thread; the profile query starts 500 ms later.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                ReqManager.getInstance(appContext).sendRequest(ReqEnum.QUERYDOCTORME, new ReqCallBack<EBDoctorQuery>() {
                    @Override
                    public void onReqSuccess(EBDoctorQuery result, String showMsg) {
                        saveDoctorProfile(result, showMsg);
                    }

                    void saveDoctorProfile(Object result, String showMsg) {
                        final EBDoctorQuery query = (EBDoctorQuery) result;
                        if (query != null) {
                            EBDoctor doctor = query.getDoctorDTO();
                            // The avatar URL is stored as returned, but the name is overwritten
                            // only when non-empty, so a blank name keeps the previous one.
                            SettingUtil.setUserAvatar(doctor.getHeadUrl());
                            String doctorName = doctor.getName();
                            if (!TextUtils.isEmpty(doctorName)) {
                                SettingUtil.setUserName(doctorName);
                            }
                        }
                    }

                    @Override
                    public void onReqFailed(String showMsg) {
                    }
                }, true);
            }
        }, 500);
    }

    /**
     * 同步支持的银行信息
     */
    private void syncSupportedBankVersion(Context context, EBVersionReq versionReq) {
        // Refetches when the stored version is -1, when there is no response, when the versions
        // differ, or when the cached bank list is empty. For example, stored 3 and server 4
        // fetches and saves 4, while stored 4, server 4 and a cached list do nothing.
        Integer currentSupportedBankVersion = SettingUtil.getSupportedBankVersion();
        if (currentSupportedBankVersion == -1 || versionReq == null
                || !currentSupportedBankVersion.equals(versionReq.withdrawalsSupportBankVersion)
                || TextUtils.isEmpty(SettingUtil.getSupportedBank())) {
            fetchSupportedBanks(context);
            // The version is saved right after the fetch starts, not when it succeeds. A null
            // server version is never saved, so the equals check above keeps failing and the list
            // is refetched on every check.
            if (versionReq != null && versionReq.withdrawalsSupportBankVersion != null) {
                SettingUtil.saveSupportedBankVersion(versionReq.withdrawalsSupportBankVersion);
            }
        }

    }

    private void syncMedicineBaseInfo() {
        // Hands the stored medicine base-info version to AutoTaskModel, which runs the sync.
        new AutoTaskModel().doSyncMedicineBaseInfoV3(appContext, SettingUtil.getAssociationMedicineBaseInfoVersion());
    }

    /**
     * 检查App的最新版本
     */
    public void checkAppUpdate(final Activity activity, boolean loading) {
        // The activity must be an EBBaseActivity: it is cast here when loading is true and again
        // in both callbacks to dismiss the dialog.
        if (loading) {
            ((EBBaseActivity) activity).showProgressDialog("正在检测新版本.....");
        }

        // The medicine sync starts before and independently of the version request, so it runs
        // even when that request fails.
        syncMedicineBaseInfo();
        RequestParams requestParams = new RequestParams();
        requestParams.addQueryStringParameter("platform", "1");
        ReqManager.getInstance(activity).sendRequest(ReqEnum.QUERYLATESTVERSIONNO, new ReqCallBack<EBVersionReq>() {
            @Override
            public void onReqSuccess(EBVersionReq result, String showMsg) {
                dealVersionResponse(result, showMsg);
            }

            void dealVersionResponse(Object result, String showMsg) {
                ((EBBaseActivity) activity).dismissProgressDialog();
                EBVersionReq versionReq = (EBVersionReq) result;
                if (versionReq != null) {
                    FilterManager.getInstance().syncWhiteList(appContext, versionReq.staticResourceWhiteListVersion);
                    if (versionReq.getVersionManagementDTO() != null) {
                        // The force flag is stored before the dialog is shown because
                        // showUpdateDialog reads it back from SettingUtil.
                        SettingUtil.setVersionNeedUpdate(versionReq.getVersionManagementDTO().getForceUpdate());
                    }
                    showUpdateDialog(activity);

                    //同步数据.
                    String apiHospitalVersion = versionReq.getHospitalVersion();
                    // An empty stored hospital version means first run. The bundled citys.txt
                    // asset is cached under the hospital query's action name, and "2" is recorded,
                    // the same value the remote check below skips.
                    if (TextUtils.isEmpty(SettingUtil.getHosVersion())) {
                        //第一次同步.
                        TaskManager.getInstance(appContext).saveCacheStr(ReqEnum.QUERYHOSPITAL.actionName, DisplayUtil.getFromAssets(activity, "citys.txt"), false);
                        SettingUtil.setHosVersion("2");//写默认
                    } else {
                        // Later runs request hospital data only when the server version is neither
                        // "2" nor the stored one. For example, stored "2" and remote "5" sends the
                        // request, while remote "2" never does.
                        if (!apiHospitalVersion.equals("2") && !SettingUtil.getHosVersion().equals(apiHospitalVersion)) {
                            //远程版本号不为"2"，且版本号不同在进行同步.
                            ReqManager.getInstance(appContext).sendRequest(ReqEnum.QUERYHOSPITAL, new ReqCallBack<EBHospitalVersion>() {
                                @Override
                                public void onReqSuccess(EBHospitalVersion result, String showMsg) {
                                    saveHospitalVersion(result, showMsg);
                                }

                                void saveHospitalVersion(Object result, String showMsg) {
                                    EBHospitalVersion hospitalVersion = (EBHospitalVersion) result;
                                    SettingUtil.setHosVersion(hospitalVersion.getVersion() + "");
                                }

                                @Override
                                public void onReqFailed(String showMsg) {

                                }
                            }, true, false);
                            // The remote version is stored immediately, before the request
                            // completes; the success callback later overwrites it with the version
                            // in the response body.
                            SettingUtil.setHosVersion(apiHospitalVersion);
                        }
                    }
                    // The bank-list sync runs after the hospital step and only for a non-null
                    // version response.
                    syncSupportedBankVersion(appContext, versionReq);
                }
            }

            @Override
            public void onReqFailed(String showMsg) {
                ((EBBaseActivity) activity).dismissProgressDialog();
                // A failed check still shows the update dialog, using whatever force flag an
                // earlier successful check stored.
                showUpdateDialog(activity);
            }
        }, requestParams);
    }

    private void showUpdateDialog(Activity activity) {
        // A stored force flag of 1 maps to UpdateProxy mode 3, and any other value maps to mode 2.
        if (ConfigManager.isDebug) {
            //调试版本使用PgUpdate检查更新
            PgUpdate.checkUpdate(activity);
        } else {
            //正式版本是否强制升级
            int updateMode = SettingUtil.getVersionNeedUpdate() == 1 ? 3 : 2;
            UpdateProxy.update(activity, EBApplication.getCurrentProcessName(activity), updateMode);
        }
    }


    /**
     * 获取服务端上次更新日期之后的消息
     *
     * @param lastModifyTime 上次更新的日期
     */
    public void fetchMessagesSince(long lastModifyTime, final ReqCallBack callback) {
        LogUtil.d("lastModifyTime:" + lastModifyTime);
        RequestParams params = new RequestParams();
        // Both branches request a partial list. Any non-positive time, such as -5, is sent as "0",
        // while 12345 is sent as "12345".
        if (lastModifyTime > 0) {
            params.addQueryStringParameter("all", "false");
            params.addQueryStringParameter("lastModifyTime", lastModifyTime + "");
        } else {
            params.addQueryStringParameter("all", "false");
            params.addQueryStringParameter("lastModifyTime", 0 + "");
        }
        getMessageCenter(params, callback);
    }

    public void getMessageCenter(RequestParams params, final ReqCallBack callback) {
        // Logged-out callers get onReqFailed(null) synchronously and no request is sent.
        if (!LoginManager.getInstance().isLogin()) {
            callback.onReqFailed(null);
            return;
        }
        ReqManager.getInstance(appContext).sendRequest(ReqEnum.MESSAGECENTERGET, new ReqCallBack<ArrayList<SessionInfo>>() {
            @Override
            public void onReqSuccess(ArrayList<SessionInfo> result, String showMsg) {
                handleMessages(result, showMsg);
            }

            void handleMessages(Object result, String showMsg) {
                ArrayList<SessionInfo> messageList = (ArrayList<SessionInfo>) result;
                // A null or empty list is reported as onReqFailed(null), exactly like a logged-out
                // call, so callers cannot tell "no new messages" from failure. A non-empty list
                // goes to TaskManager, which receives the caller's callback to finish the
                // exchange.
                if (messageList != null && !messageList.isEmpty()) {
                    TaskManager.getInstance(appContext).insertSessionListAndConfirmReceive(messageList, callback);
                } else {
                    callback.onReqFailed(null);
                }
            }

            @Override
            public void onReqFailed(String showMsg) {
                callback.onReqFailed(showMsg);
            }
        }, params);
    }

    /**
     * 确认会话信息接收
     *
     * @param sessionParamDTOs 请求确认的列表
     */
    private void confirmSessionReceive(List<SessionParamDTO> sessionParamDTOs) {
        // Posts a local refresh notice first, then sends the list as a JSON body with a null
        // callback, so the confirmation's outcome is not observed.
        PushMsgNotifier.sendMessageRefreshNotice(appContext);
        RequestParams params = new RequestParams();
        params.setStringParams(JsonUtils.objectToJson(sessionParamDTOs));
        ReqManager.getInstance(appContext).sendRequest(ReqEnum.CONFIRMSESSIONRECEIVE, null, params);
    }

    /**
     * 若上传Token为空或已超过40分钟则重新拉取
     */
    public void ensureUploadToken(final ReqCallBack<Void> back) {
        // The stored "deadline" is really the time of the last fetch, so the difference is the
        // token's age. Integer division means 39 min 59 s counts as 39 and keeps the token, while
        // 40 min refetches.
        long endTime = System.currentTimeMillis();
        long startTime = SettingUtil.getTokenDeadline();
        long intervalMinutes = (endTime - startTime) / 1000 / 60;
        if (TextUtils.isEmpty(SettingUtil.getUploadToken()) || intervalMinutes >= 40) {
            fetchUploadToken(back);
        } else {
            // A cached, young token counts as success at once, with both arguments null.
            back.onReqSuccess(null,null);
        }
    }

    public void fetchUploadToken(final ReqCallBack<Void> callback) {
        RequestParams params = new RequestParams();
        ReqManager.getInstance(appContext).sendRequest(ReqEnum.UPLOADTOKEN, new ReqCallBack<EBOssToken>() {
            @Override
            public void onReqSuccess(EBOssToken result, String showMsg) {
                saveUploadToken(result, showMsg);
            }

            void saveUploadToken(Object result, String showMsg) {
                EBOssToken token = (EBOssToken) result;
                // The fetch time is recorded before the four credential fields, and the caller
                // hears of success only after all of them are stored.
                SettingUtil.setTokenDeadline(System.currentTimeMillis());
                SettingUtil.setUploadToken(token.getSecurityToken());
                SettingUtil.setUploadTokenAK(token.getAccessKeyId());
                SettingUtil.setUploadTokenSK(token.getAccessKeySecret());
                SettingUtil.setUploadTokenEXP(token.getExpiration());
                callback.onReqSuccess(null,null);
            }

            @Override
            public void onReqFailed(String showMsg) {
                // The server's failure message is dropped, so callers receive null.
                callback.onReqFailed(null);
            }
        }, params);
    }


    /**
     * 拉取可以绑定的银行列表
     */
    private void fetchSupportedBanks(Context context) {
        // No parameters are sent. The result is stored as the raw JSON string, and a failure
        // leaves any earlier cached list in place.
        ReqManager.getInstance(context).sendRequest(ReqEnum.SUPPORTEDBANKSREQUEST, new ReqCallBack() {
            @Override
            public void onReqSuccess(Object result, String showMsg) {
                saveSupportedBank(result, showMsg);
            }

            void saveSupportedBank(Object result, String showMsg) {
                String bankListJson = (String) result;
                SettingUtil.saveSuuportedBank(bankListJson);
            }

            @Override
            public void onReqFailed(String showMsg) {

            }
        });
    }
}
