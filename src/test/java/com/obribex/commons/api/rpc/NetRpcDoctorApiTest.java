/*
 * Exercises RpcDoctorApi_Rpc through the thunder client; setUp points RpcClientManager's domain
 * and port at a loopback server on 127.0.0.1. Each test scripts an answer for one path and fires a
 * call owned by the shared owner object. It reads the recorded request with take, then polls with
 * awaitMain until the Recorder changes. The tests cover a GET list parsed into typed beans, a PUT
 * whose JSON body and failing code reach onFailed, a closed port that yields -7001, and
 * unBind(owner) stopping a held response from reaching the callback.
 */
package com.obribex.commons.api.rpc;

import android.app.Application;

import com.alibaba.fastjson.JSON;
import com.obribex.commons.entity.EBDoctorService;
import com.obribex.commons.entity.response.DoctorInquiryRecordBean;
import com.obribex.commons.protocol.NetLoopbackServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.net.ServerSocket;
import java.util.List;
import java.util.concurrent.CountDownLatch;

import thunder.network.RpcServiceCallback;
import thunder.network.impl.RpcClientImpl;
import thunder.network.impl.RpcClientManager;

import static com.obribex.commons.protocol.NetLoopbackServer.awaitMain;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/**
 * RpcDoctorApi_Rpc through the thunder client against a loopback server set as the RPC host: the query and the
 * body that go out, and how the envelope, a network failure and unBind reach the callback.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class NetRpcDoctorApiTest {

    private NetLoopbackServer server;
    /**
     * One owner is used for every call, so unBind(owner) can drop the callbacks tied to it.
     */
    private final Object owner = new Object();

    /** Records what reaches the callback; made as an anonymous subclass, as the app makes its callbacks. */
    private static class Recorder<T> implements RpcServiceCallback<T> {
        /**
         * These stay null until a callback fires, so null means nothing arrived.
         */
        T data;
        String code;
        String message;

        @Override
        public void onSuccess(T data) {
            this.data = data;
        }

        @Override
        public void onFailed(String code, String message) {
            this.code = code;
            this.message = message;
        }
    }

    @Before
    public void setUp() throws Exception {
        server = new NetLoopbackServer();
        // Set before each test because these settings are static and the unreachable-host test
        // changes the port.
        RpcClientManager.setApiDomain("127.0.0.1");
        RpcClientManager.setSecApiPort(String.valueOf(server.port()));
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void getSendsTheQueryAndHandsOnTheTypedList() throws Exception {
        // Result 1 marks success, and only the data array is handed to onSuccess.
        server.answer("/yb-api/consultation/records/list",
                "{\"result\":1,\"message\":\"\",\"data\":[{\"id\":\"r1\",\"count\":2},{\"id\":\"r2\",\"count\":5}]}");
        Recorder<List<DoctorInquiryRecordBean>> cb = new Recorder<List<DoctorInquiryRecordBean>>() {
        };
        new RpcDoctorApi_Rpc(owner).getDoctorConsultationRecords(1, 20, cb);

        NetLoopbackServer.Recorded r = server.take();
        assertEquals("GET", r.method);
        assertEquals("/yb-api/consultation/records/list", r.path);
        assertEquals("1", r.queryParam("pageNo"));
        assertEquals("20", r.queryParam("pageSize"));
        // For example, the record at index 1 is r2 with count 5, which shows that both fields were
        // mapped into the typed bean.
        awaitMain(() -> cb.data != null);
        assertEquals(2, cb.data.size());
        assertEquals("r2", cb.data.get(1).id);
        assertEquals(Integer.valueOf(5), cb.data.get(1).count);
    }

    @Test
    public void putSendsTheBodyAsJsonAndAFailedResultReachesOnFailed() throws Exception {
        // The -2008 result should reach onFailed with that code as a string and the message as
        // given.
        server.answer("/yb-api/doctor/doctor_service_info", "{\"result\":-2008,\"message\":\"no service\"}");
        EBDoctorService service = new EBDoctorService();
        service.setServicePackageName("follow-up");
        Recorder<String> cb = new Recorder<String>() {
        };
        new RpcDoctorApi_Rpc(owner).updateDoctorServiceInfo(service, cb);

        NetLoopbackServer.Recorded r = server.take();
        assertEquals("PUT", r.method);
        // The body must match fastjson's serialization of the same object, field names and order
        // included.
        assertEquals(JSON.toJSONString(service), r.body);
        assertEquals("application/json; charset=utf-8", r.header("Content-Type"));
        awaitMain(() -> cb.code != null);
        assertEquals("-2008", cb.code);
        assertEquals("no service", cb.message);
        // data stays null because onSuccess never ran.
        assertNull(cb.data);
    }

    @Test
    public void unreachableHostFailsWithTheNoNetworkCode() throws Exception {
        // Binding port 0 gets a free port from the system; closing it right after leaves nothing
        // listening there, so the connection fails.
        ServerSocket free = new ServerSocket(0);
        RpcClientManager.setSecApiPort(String.valueOf(free.getLocalPort()));
        free.close();
        Recorder<String> cb = new Recorder<String>() {
        };
        new RpcDoctorApi_Rpc(owner).updateDoctorServiceInfo(new EBDoctorService(), cb);

        awaitMain(() -> cb.code != null);
        // The client reports the failed connection as -7001.
        assertEquals("-7001", cb.code);
    }

    @Test
    public void unBindDropsThePendingCallback() throws Exception {
        CountDownLatch release = new CountDownLatch(1);
        // hold makes the server wait before answering until release counts down, so unBind runs
        // while the call is still pending.
        server.hold.set(release);
        server.answer("/yb-api/consultation/records/list", "{\"result\":1,\"message\":\"\",\"data\":[]}");
        Recorder<List<DoctorInquiryRecordBean>> cb = new Recorder<List<DoctorInquiryRecordBean>>() {
        };
        new RpcDoctorApi_Rpc(owner).getDoctorConsultationRecords(1, 20, cb);
        // take returns the recorded request, which shows the call reached the server before unBind
        // runs.
        server.take();

        RpcClientImpl.unBind(owner);
        release.countDown();
        // awaitMain serves here as a fixed 500 ms wait, giving a late callback time to arrive.
        long end = System.currentTimeMillis() + 500;
        awaitMain(() -> System.currentTimeMillis() > end);
        // Both fields are still null, so neither onSuccess nor onFailed ran after unBind.
        assertNull(cb.data);
        assertNull(cb.code);
    }
}
