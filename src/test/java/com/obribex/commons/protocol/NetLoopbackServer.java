/*
 * Serves the network tests as a loopback HTTPS server. The constructor loads a PKCS12 key store,
 * starts the server on a free loopback port, and points the JVM trust-store properties at the same
 * file, so clients in the process accept its certificate. pointAppAt aims ReqManager and
 * RpcClientManager at that port. handle then records each request into a queue that take drains,
 * and replies with the JSON that answer set for the request path. A test can put a latch in hold
 * to keep replies back until it counts down. awaitMain pumps the main looper so that callbacks
 * posted there get to run.
 */
package com.obribex.commons.protocol;

import android.content.Context;
import android.os.Looper;

import com.obribex.commons.api.Interceptor.HeaderInterceptor;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.security.KeyStore;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

import thunder.network.impl.RpcClientManager;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * A loopback HTTPS server for the network tests (the app sends https): it records each request and answers with
 * the text set for its path. Clients trust its certificate (src/test/resources/net-loopback.p12) through the
 * javax.net.ssl.trustStore properties.
 */
public class NetLoopbackServer {
    private static final String KEY_STORE = "src/test/resources/net-loopback.p12";
    private static final String PASSWORD = "loopback";

    /**
     * One request as handle saw it. Header names are stored lower-cased, so header finds a name
     * given in any case.
     */
    public static class Recorded {
        public String method;
        public String path;
        public String query;
        public String body;
        public Map<String, String> headers = new ConcurrentHashMap<String, String>();

        public String header(String name) {
            return headers.get(name.toLowerCase());
        }

        /**
         * Splits the raw query on '&' and URL-decodes each name and value as UTF-8, returning the
         * first match. For example, "scene=avatar&x=1" gives "avatar" for scene. A pair with no
         * '=' or an empty name (eq is 0) is skipped, and a null query yields null.
         */
        public String queryParam(String name) throws IOException {
            for (String pair : (query == null ? "" : query).split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0 && URLDecoder.decode(pair.substring(0, eq), "UTF-8").equals(name)) {
                    return URLDecoder.decode(pair.substring(eq + 1), "UTF-8");
                }
            }
            return null;
        }
    }

    /**
     * Static, so across all instances in the JVM the header interceptor is added only once.
     */
    private static boolean headerInterceptorAdded;
    private final HttpsServer server;
    /**
     * Reply bodies keyed by exact request path. handle reads this map on the server's thread, not
     * the test thread.
     */
    private final Map<String, String> answers = new ConcurrentHashMap<String, String>();
    /**
     * handle fills this queue and take drains it, so the test can block until a request arrives.
     */
    private final LinkedBlockingQueue<Recorded> requests = new LinkedBlockingQueue<Recorded>();
    /**
     * When it holds a latch, handle waits on it for up to 10 s, after recording the request and
     * before replying. This lets a test act while a request is still in flight.
     */
    public final AtomicReference<CountDownLatch> hold = new AtomicReference<CountDownLatch>();

    public NetLoopbackServer() throws Exception {
        KeyStore store = KeyStore.getInstance("PKCS12");
        FileInputStream in = new FileInputStream(KEY_STORE);
        store.load(in, PASSWORD.toCharArray());
        in.close();
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(store, PASSWORD.toCharArray());
        SSLContext context = SSLContext.getInstance("TLS");
        context.init(kmf.getKeyManagers(), null, null);
        // Port 0 picks a free port, which port() reads back later. A backlog of 0 leaves the queue
        // length to the system.
        server = HttpsServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(context));
        server.createContext("/", this::handle);
        server.start();
        // These are process-wide system properties. stop does not clear them.
        System.setProperty("javax.net.ssl.trustStore", new File(KEY_STORE).getAbsolutePath());
        System.setProperty("javax.net.ssl.trustStorePassword", PASSWORD);
        System.setProperty("javax.net.ssl.trustStoreType", "PKCS12");
    }

    public int port() {
        return server.getAddress().getPort();
    }

    /**
     * Points the app's two request layers at this server, with the setters the start uses for the saved server
     * entry, and adds the start's global header interceptor once.
     */
    public void pointAppAt(Context context) {
        // initReqManager takes the port strings with a leading colon, while RpcClientManager takes
        // bare port numbers as text. Both primary and secondary ports point at this one server.
        ReqManager.getInstance(context).initReqManager("127.0.0.1", ":" + port(), ":" + port());
        RpcClientManager.setApiDomain("127.0.0.1");
        RpcClientManager.setApiPort(String.valueOf(port()));
        RpcClientManager.setSecApiPort(String.valueOf(port()));
        if (!headerInterceptorAdded) {
            headerInterceptorAdded = true;
            RpcClientManager.addGlobalInterceptor(new HeaderInterceptor(context, null, null));
        }
    }

    /** The reply to requests for path. */
    public void answer(String path, String json) {
        answers.put(path, json);
    }

    /** The next request the server got (waits up to 10 s). */
    public Recorded take() throws InterruptedException {
        Recorded r = requests.poll(10, TimeUnit.SECONDS);
        assertNotNull("no request reached the server", r);
        return r;
    }

    public void stop() {
        server.stop(0);
    }

    /** Runs the main looper until done says so (up to 10 s). */
    public static void awaitMain(java.util.concurrent.Callable<Boolean> done) throws Exception {
        // The loop checks done before each wait, then sleeps and idles the looper. It returns
        // quietly after 10 s, leaving the caller's own assertion to fail.
        long end = System.currentTimeMillis() + 10000;
        while (!done.call() && System.currentTimeMillis() < end) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private void handle(HttpExchange exchange) throws IOException {
        Recorded r = new Recorded();
        r.method = exchange.getRequestMethod();
        r.path = exchange.getRequestURI().getPath();
        r.query = exchange.getRequestURI().getRawQuery();
        for (Map.Entry<String, java.util.List<String>> e : exchange.getRequestHeaders().entrySet()) {
            // Only the first value of each header is kept.
            r.headers.put(e.getKey().toLowerCase(), e.getValue().get(0));
        }
        InputStream in = exchange.getRequestBody();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        int n;
        while ((n = in.read(buf)) != -1) {
            out.write(buf, 0, n);
        }
        // The whole body is read before the request is queued, so take never returns a partly read
        // request.
        r.body = out.toString("UTF-8");
        requests.add(r);
        CountDownLatch latch = hold.get();
        if (latch != null) {
            try {
                latch.await(10, TimeUnit.SECONDS);
            } catch (InterruptedException ignored) {
            }
        }
        // A path with no answer gets a fixed body with result -1, still with HTTP 200. A missing
        // answer therefore shows up through the app's result parsing, not as an HTTP error.
        String answer = answers.get(r.path);
        byte[] bytes = (answer == null ? "{\"result\":-1,\"message\":\"no answer\"}" : answer).getBytes("UTF-8");
        exchange.getResponseHeaders().set("Content-Type", "application/json;charset=UTF-8");
        // The exact byte length is declared up front, and closing the body stream ends the
        // exchange.
        exchange.sendResponseHeaders(200, bytes.length);
        OutputStream body = exchange.getResponseBody();
        body.write(bytes);
        body.close();
    }
}
