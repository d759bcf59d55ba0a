/*
 * Drives ReqManager.sendRequest against NetLoopbackServer, which becomes the app's server before
 * each test and is stopped after it. Each test registers a reply for a path, sends one request,
 * and takes the recorded request to check what went out. It then pumps the main looper with
 * awaitMain until the callback has filled in a Recorder.
 */
package com.obribex.commons.protocol;

import android.app.Application;

import com.lidroid.xutils.http.RequestParams;
import com.obribex.commons.entity.EBOssToken;
import com.obribex.commons.manager.ConfigManager;
import com.obribex.commons.util.MD5Utils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import static com.obribex.commons.protocol.NetLoopbackServer.awaitMain;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/**
 * ReqManager.sendRequest over the xUtils replacement against a loopback server set as the app's server: the request
 * that goes out and how the {result, message, data} reply reaches the ReqCallBack.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class NetReqManagerTest {

    private Application app;
    private NetLoopbackServer server;

    /** Records what reaches the callback; made as an anonymous subclass, as the app makes its callbacks. */
    private static class Recorder<T> implements ReqCallBack<T> {
        /**
         * Both fields stay null until the matching callback runs. awaitMain polls them for that.
         */
        T result;
        String error;

        @Override
        public void onReqSuccess(T reqResult, String extend) {
            result = reqResult;
        }

        @Override
        public void onReqFailed(String errorDes) {
            error = errorDes;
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
    public void restGetSendsTheQueryAndParsesTheDataIntoTheCallbackType() throws Exception {
        // The reply must be registered before sending, because the server answers as soon as the
        // request arrives. UPLOADTOKEN goes out here as a GET to this path.
        server.answer("/yb-api/aliyun_oss/osstoken", "{\"result\":1,\"message\":\"ok\",\"data\":"
                + "{\"accessKeyId\":\"ak\",\"securityToken\":\"st\",\"expiration\":\"2030-01-01T00:00:00.000Z\"}}");
        RequestParams params = new RequestParams();
        params.addQueryStringParameter("scene", "avatar");
        // The empty braces make an anonymous subclass, so its generic superclass names EBOssToken.
        final Recorder<EBOssToken> cb = new Recorder<EBOssToken>() {
        };
        ReqManager.getInstance(app).sendRequest(ReqEnum.UPLOADTOKEN, cb, params);

        NetLoopbackServer.Recorded r = server.take();
        assertEquals("GET", r.method);
        assertEquals("avatar", r.queryParam("scene"));
        // sign must equal the MD5 of the client key, a fixed key, and the reqKey and timestamp
        // headers in that order. Reading those last two from the request lets the test check the
        // sign without knowing the values sent.
        assertEquals(MD5Utils.md5(ConfigManager.getClientKey() + "SIGN_KEY_PLACEHOLDER" + r.header("reqKey")
                + r.header("timestamp")), r.header("sign"));
        // The callback runs only once the main looper is pumped. By then the data object has been
        // parsed into an EBOssToken.
        awaitMain(() -> cb.result != null);
        assertEquals("ak", cb.result.getAccessKeyId());
        assertEquals("st", cb.result.getSecurityToken());
    }

    @Test
    public void failedResultReachesOnReqFailedWithItsMessage() throws Exception {
        // QUERYUSERINFO goes to the shared /yb-api/api path, which is why the action name is
        // checked in a header.
        server.answer("/yb-api/api", "{\"result\":-6,\"message\":\"sms failed\"}");
        RequestParams params = new RequestParams();
        params.addRequestParameter("mobile", "13800000000");
        final Recorder<String> cb = new Recorder<String>() {
        };
        // The request parameter is sent as a JSON object in the body, as the assertion below
        // shows.
        ReqManager.getInstance(app).sendRequest(ReqEnum.QUERYUSERINFO, cb, params);

        NetLoopbackServer.Recorded r = server.take();
        assertEquals("QueryUserInfo", r.header("actionName"));
        assertEquals("{\"mobile\":\"13800000000\"}", r.body);
        // A result of -6 is not a success. Its message reaches onReqFailed and is also shown as a
        // toast, and onReqSuccess is never called.
        awaitMain(() -> cb.error != null);
        assertEquals("sms failed", cb.error);
        assertNull(cb.result);
        assertEquals("sms failed", ShadowToast.getTextOfLatestToast());
    }
}
