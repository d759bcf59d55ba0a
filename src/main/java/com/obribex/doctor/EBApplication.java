/*
 * Sets up process-wide state once, in onCreate. It keeps the instance for getInstance, which
 * returns null until then, and configures the request layers through initServer. It then sets up
 * push, proxies, Fresco with its placeholder drawables, and the patch check. The two static
 * helpers only read the context they are given.
 */
package com.obribex.doctor;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.obribex.commons.api.Interceptor.HeaderInterceptor;
import com.obribex.commons.api.handler.ServiceCallbackWithToast;
import com.obribex.commons.imagepipeline.ImagePipelineConfigFactory;
import com.obribex.commons.protocol.ReqManager;
import com.obribex.commons.ui.EBPushMsgMananger;
import com.obribex.commons.util.RpcLogHandler;
import com.obribex.doctor.api.interceptor.DeviceInfoInterceptor;
import com.obribex.doctor.model.PatchModel;
import com.obribex.doctor.module.proxy.ProxyRegistry;
import com.obribex.doctor.ui.activity.EBLoginActivity;
import com.obribex.doctor.ui.component.MsgNotification;

import thunder.network.impl.RpcClientManager;

/**
 * The app's start: points both request layers at the saved server, registers the login screen, the thunder
 * client's global interceptors and log handler, the push manager's notification and the commons proxies, sets up
 * Fresco and runs the hot-patch check.
 */
public class EBApplication extends Application {

    private static EBApplication instance;

    public static EBApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        initServer();
        EBPushMsgMananger.getInstance(this, EBLoginActivity.class, R.mipmap.ic_launcher, new MsgNotification(this));
        ProxyRegistry.registerProxies();
        Fresco.initialize(this, ImagePipelineConfigFactory.getOkHttpImagePipelineConfig(this, R.drawable.userhead_none, R.drawable.loading_bg));
        new PatchModel(this).runAppPatchFixProcess();
    }

    /**
     * Applies the saved server entry ("name|host|:port" or "name|host|:port|:secport", ReqManager.currentUrl).
     */
    private void initServer() {
        // For "name|host|:8080" the split gives the host at index 1 and ":8080" at index 2. A
        // fourth part, as in "name|host|:8080|:8443", becomes the secure port; otherwise the
        // secure port is the same as the plain one.
        String[] arr = ReqManager.currentUrl.split("\\|");
        String port = arr[2];
        String secPort = arr.length > 3 ? arr[3] : arr[2];
        ReqManager reqManager = ReqManager.getInstance(this);
        // ReqManager takes the ports with their colon, the secure port before the plain port.
        reqManager.initReqManager(arr[1], secPort, port);
        reqManager.setLoginClass(EBLoginActivity.class);
        ServiceCallbackWithToast.setLoginClass(EBLoginActivity.class);
        RpcClientManager.setApiDomain(arr[1]);
        // The thunder client takes bare numbers, so ":8080" becomes "8080".
        RpcClientManager.setApiPort(port.replace(":", ""));
        RpcClientManager.setSecApiPort(secPort.replace(":", ""));
        RpcClientManager.setLogHandler(new RpcLogHandler());
        // Added on each start of the process, after the log handler, in this order: headers, then
        // device info.
        RpcClientManager.addGlobalInterceptor(new HeaderInterceptor(this, null, null));
        RpcClientManager.addGlobalInterceptor(new DeviceInfoInterceptor());
    }

    public static String getCurrentProcessName(Context context) {
        int pid = android.os.Process.myPid();
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // If the running process list is null or has no entry with this pid, the package name is
        // returned instead.
        if (manager != null && manager.getRunningAppProcesses() != null) {
            for (ActivityManager.RunningAppProcessInfo process : manager.getRunningAppProcesses()) {
                if (process.pid == pid) {
                    return process.processName;
                }
            }
        }
        return context.getPackageName();
    }

    /**
     * The update check's configuration: the package that the update SDK checks.
     */
    public static String getUpdateConfig(Context context) {
        // Always the package name of the context passed in.
        return context.getPackageName();
    }
}
