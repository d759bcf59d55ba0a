/*
 * Sends KnowApi_Rpc requests to a NetLoopbackServer that setUp points the app at, with scripted
 * answers per path. Each test checks what the server recorded and what reached a Recorder subclass
 * of RpcServiceCallbackAdapter. One test checks the outgoing GET's query and signing headers, then
 * checks that result -10 reaches failed and leads to a POST token refresh whose answer replaces
 * the stored access token. The other checks that result -8 reaches failed, asks for a re-login and
 * shows the server's message as a toast. awaitMain comes before each callback check because
 * results arrive asynchronously.
 */
package com.obribex.commons.api.handler;

import android.app.Application;

import com.obribex.commons.api.KnowApi_Rpc;
import com.obribex.commons.datacache.SettingUtil;
import com.obribex.commons.entity.response.KnowResponseBean;
import com.obribex.commons.manager.ConfigManager;
import com.obribex.commons.protocol.NetLoopbackServer;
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
import static org.junit.Assert.assertTrue;

/**
 * KnowApi_Rpc with the start's global header interceptor, against a loopback server set as the app's server: the
 * headers that go out, and how RpcServiceCallbackAdapter handles the result codes it treats.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class NetRpcCallbackAdapterTest {

    private Application app;
    private NetLoopbackServer server;

    /** Records what reaches the app's callback adapter; made as an anonymous subclass, as the app makes its callbacks. */
    private class Recorder<T> extends RpcServiceCallbackAdapter<T> {
        String code;
        boolean reLoginAsked;

        Recorder() {
            super(app);
        }

        @Override
        public void success(T data) {
        }

        @Override
        public void failed(String code, String message) {
            // Only the code is kept; its being non-null is the signal the tests wait for.
            this.code = code;
        }

        @Override
        protected void reLogin() {
            // Records that the adapter asked for a re-login.
            reLoginAsked = true;
        }
    }

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        server = new NetLoopbackServer();
        // This must run before any request, so that every call made in the test goes to this
        // server.
        server.pointAppAt(app);
    }

    @After
    public void tearDown() {
        // Stops the server after each test, since setUp builds a new one for the next.
        server.stop();
    }

    @Test
    public void expiredAccessTokenIsRefreshedThroughReqManager() throws Exception {
        // Login state and a stored refresh token are set up for the refresh path; "rt-1" must come
        // back in the refresh body below.
        SettingUtil.setIsLogin(true);
        SettingUtil.setRefreshToken("rt-1");
        server.answer("/yb-api/know/recommend", "{\"result\":-10,\"message\":\"expired\"}");
        server.answer("/yb-api/api", "{\"result\":1,\"message\":\"\",\"data\":\"at-2\"}");
        final Recorder<KnowResponseBean> cb = new Recorder<KnowResponseBean>() {
        };
        new KnowApi_Rpc(this).doKnowRecommendRequest(1, 10, cb);

        NetLoopbackServer.Recorded get = server.take();
        assertEquals("GET", get.method);
        assertEquals("10", get.queryParam("pageSize"));
        assertEquals(ConfigManager.getClientKey(), get.header("clientKey"));
        // sign is checked by recomputing the MD5 of the client key, the fixed string, reqKey and
        // timestamp as received. This pins the concatenation order without fixing the reqKey or
        // timestamp values.
        assertEquals(MD5Utils.md5(ConfigManager.getClientKey() + "SIGN_SALT_PLACEHOLDER" + get.header("reqKey")
                + get.header("timestamp")), get.header("sign"));
        // The refresh request is taken from the server only after failed has seen the -10.
        awaitMain(() -> cb.code != null);
        assertEquals("-10", cb.code);

        NetLoopbackServer.Recorded refresh = server.take();
        assertEquals("POST", refresh.method);
        assertEquals("/yb-api/api", refresh.path);
        assertEquals("ModifyAccessToken", refresh.header("actionName"));
        // The refresh body is only the stored refresh token, as JSON.
        assertEquals("{\"refreshToken\":\"rt-1\"}", refresh.body);
        // The new token "at-2" comes from the data field of the refresh answer, and the updated
        // flag must be set along with it.
        awaitMain(() -> "at-2".equals(SettingUtil.getAccessToken()));
        assertEquals("at-2", SettingUtil.getAccessToken());
        assertTrue(SettingUtil.getAccessTokenUpdated());
    }

    @Test
    public void notLoggedInAsksToLogInAgainAndShowsTheMessage() throws Exception {
        // No login state is set here; the -8 result alone drives the re-login path.
        server.answer("/yb-api/know/recommend", "{\"result\":-8,\"message\":\"please log in\"}");
        final Recorder<KnowResponseBean> cb = new Recorder<KnowResponseBean>() {
        };
        new KnowApi_Rpc(this).doKnowRecommendRequest(1, 10, cb);

        awaitMain(() -> cb.code != null);
        assertEquals("-8", cb.code);
        assertTrue(cb.reLoginAsked);
        // The toast text is the message field of the answer, unchanged.
        assertEquals("please log in", ShadowToast.getTextOfLatestToast());
    }
}
