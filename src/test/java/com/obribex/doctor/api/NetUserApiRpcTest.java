/*
 * Sends UserApi_Rpc calls to a NetLoopbackServer that the app is pointed at, with a plain
 * Application in place of the app's own. Each test registers a reply for a path and sends one
 * call. It then takes the request the server recorded, or waits on the main looper with awaitMain
 * until the callback's fields are set. A new server is started for each test in setUp and stopped
 * in tearDown. Recorder only stores what arrives and leaves the adapter's failure handling to run,
 * so the tests see both the request that was sent and the app's reaction to the reply.
 */
package com.obribex.doctor.api;

import android.app.Application;
import android.content.Intent;

import com.alibaba.fastjson.JSON;
import com.obribex.commons.datacache.SettingUtil;
import com.obribex.commons.manager.ConfigManager;
import com.obribex.commons.manager.LoginManager;
import com.obribex.commons.protocol.NetLoopbackServer;
import com.obribex.commons.util.MD5Utils;
import com.obribex.doctor.common.bean.response.LoginResponseBean;
import com.obribex.doctor.ui.activity.EBLoginActivity;
import com.obribex.doctor.ui.adapter.RpcServiceDoctorCallbackAdapter;
import com.obribex.doctor.ui.entity.EBSummaryInfo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.HashMap;
import java.util.Map;

import static com.obribex.commons.protocol.NetLoopbackServer.awaitMain;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * UserApi_Rpc with the start's global header interceptor against a loopback server set as the app's server: the
 * login request that LoginInterceptor and SignInterceptor prepare, and the doctor callback's re-login on -8.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class NetUserApiRpcTest {

    private Application app;
    private NetLoopbackServer server;

    /** Records what reaches the doctor callback; made as an anonymous subclass, as the app makes its callbacks. */
    private class Recorder<T> extends RpcServiceDoctorCallbackAdapter<T> {
        /**
         * Set by success; the tests wait for it to be non-null.
         */
        T data;
        /**
         * Set by failed, only after the adapter's own handling has returned.
         */
        String code;

        Recorder() {
            super(app);
        }

        @Override
        public void success(T data) {
            this.data = data;
        }

        @Override
        public void failed(String code, String message) {
            // The adapter runs first, so by the time awaitMain sees code set, the re-login on -8
            // has already happened.
            super.failed(code, message);
            this.code = code;
        }
    }

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        server = new NetLoopbackServer();
        server.pointAppAt(app);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void loginPostsTheParametersSignedBySignInterceptor() throws Exception {
        server.answer("/yb-api/security/api",
                "{\"result\":1,\"message\":\"\",\"data\":{\"id\":\"d1\",\"accessToken\":\"at\",\"realName\":\"Li\"}}");
        final Recorder<LoginResponseBean> cb = new Recorder<LoginResponseBean>() {
        };
        new UserApi_Rpc(this).login("13800000000", "secret", cb);

        NetLoopbackServer.Recorded r = server.take();
        Map<String, Object> params = new HashMap<>();
        params.put("mobile", "13800000000");
        params.put("password", "secret");
        assertEquals("POST", r.method);
        assertEquals("/yb-api/security/api", r.path);
        assertEquals(JSON.toJSONString(params), r.body);
        assertEquals("Login", r.header("actionName"));
        // The login request must carry no reqKey header.
        assertNull(r.header("reqKey"));
        // The sign is the MD5 of the client key, a salt, the body and the timestamp header, in
        // that order. It is recomputed here from what the server received.
        assertEquals(MD5Utils.md5(ConfigManager.getClientKey() + "SIGN_SALT_PLACEHOLDER" + r.body + r.header("timestamp")),
                r.header("sign"));
        // The reply reaches the callback on the main thread, so the test waits there until data is
        // set.
        awaitMain(() -> cb.data != null);
        assertEquals("d1", cb.data.id);
        assertEquals("Li", cb.data.realName);
    }

    @Test
    public void notLoggedInOpensTheLoginScreen() throws Exception {
        // The login flag starts as true, so the assertions below show the -8 reply turning it
        // false.
        SettingUtil.setIsLogin(true);
        LoginManager.getInstance().setStart(true);
        // A result of -8 is the code that the doctor callback treats as a request to log in again.
        server.answer("/yb-api/user/account_summary_info", "{\"result\":-8,\"message\":\"please log in\"}");
        final Recorder<EBSummaryInfo> cb = new Recorder<EBSummaryInfo>() {
        };
        new UserApi_Rpc(this).getAccountSummaryInfo("2", cb);

        awaitMain(() -> cb.code != null);
        assertEquals("-8", cb.code);
        assertFalse(SettingUtil.isLogin());
        // The adapter's re-login starts EBLoginActivity, which Robolectric records on the
        // application's shadow.
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(EBLoginActivity.class.getName(), next.getComponent().getClassName());
    }
}
