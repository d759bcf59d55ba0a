/*
 * Stand-in for the app's backend (not the real service): a small HTTP/HTTPS server on 127.0.0.1 that answers the
 * app's calls from the records in stubs/backend/data.json (see RecordStore), in the app's envelope
 * {"result":1,"message":"","data":...}. The start command and the tests start it in-process on free ports and point
 * the app at it with the entry that entry() returns ("name|127.0.0.1|:port|:secport", as ReqManager.currentUrl and
 * SettingUtil.setTestUrl keep it). The secure port speaks HTTPS with the self-signed certificate in
 * stubs/backend/standin.p12, which clients trust through javax.net.ssl.trustStore (the same file, see trustStandIn()).
 * The plain port speaks HTTP, and HTTPS too, because ReqManager sends https to the plain port.
 */
package com.obribex.standin.backend;

import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;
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
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLDecoder;
import java.security.KeyStore;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

public final class BackendStandIn {
    /** The data file and the keystore (also the clients' trust store), relative to the project root. */
    public static final String DATA_FILE = "stubs/backend/data.json";
    public static final String KEY_STORE = "stubs/backend/standin.p12";
    public static final String KEY_STORE_PASSWORD = "standin";

    private static final InetAddress LOOPBACK = InetAddress.getLoopbackAddress();
    private static final byte TLS_HANDSHAKE = 0x16;

    private static volatile RecordStore store;
    private static HttpServer httpServer;
    private static HttpsServer httpsServer;
    private static ServerSocket front;
    private static ExecutorService pool;

    private BackendStandIn() {
    }

    /**
     * Loads the records of the data file afresh (so every start begins from the file), starts the servers unless
     * they already run (then their ports stay) and returns the server-setting entry for them.
     */
    public static synchronized String start() throws Exception {
        store = new RecordStore(JSON.parseObject(readFile(file(DATA_FILE))));
        if (httpServer != null) {
            return entry();
        }
        pool = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "backend-stand-in");
            t.setDaemon(true);
            return t;
        });
        HttpHandler handler = BackendStandIn::handle;
        httpServer = HttpServer.create(new InetSocketAddress(LOOPBACK, 0), 0);
        httpServer.createContext("/", handler);
        httpServer.setExecutor(pool);
        httpServer.start();
        httpsServer = HttpsServer.create(new InetSocketAddress(LOOPBACK, 0), 0);
        httpsServer.setHttpsConfigurator(new HttpsConfigurator(sslContext()));
        httpsServer.createContext("/", handler);
        httpsServer.setExecutor(pool);
        httpsServer.start();
        front = new ServerSocket(0, 50, LOOPBACK);
        final ServerSocket listening = front;
        pool.execute(() -> {
            while (!listening.isClosed()) {
                try {
                    final Socket client = listening.accept();
                    pool.execute(() -> relay(client));
                } catch (IOException e) {
                    // closed by stop()
                }
            }
        });
        return entry();
    }

    public static synchronized void stop() {
        if (httpServer != null) {
            httpServer.stop(0);
            httpsServer.stop(0);
            try {
                front.close();
            } catch (IOException ignored) {
            }
            pool.shutdownNow();
            httpServer = null;
            httpsServer = null;
            front = null;
            pool = null;
        }
    }

    /** The plain port (HTTP, and HTTPS as well). */
    public static int port() {
        return front.getLocalPort();
    }

    /** The secure port (HTTPS). */
    public static int securePort() {
        return httpsServer.getAddress().getPort();
    }

    /** The entry for SettingUtil.setTestUrl / ReqManager.currentUrl: name|host|:port|:secport. */
    public static String entry() {
        return "stand-in|127.0.0.1|:" + port() + "|:" + securePort();
    }

    /**
     * Points the JVM's trust store at the stand-in's certificate. Call it before the first HTTPS client is made,
     * or pass the same three settings as -D options.
     */
    public static void trustStandIn() {
        System.setProperty("javax.net.ssl.trustStore", file(KEY_STORE).getAbsolutePath());
        System.setProperty("javax.net.ssl.trustStorePassword", KEY_STORE_PASSWORD);
        System.setProperty("javax.net.ssl.trustStoreType", "PKCS12");
    }

    /** The headers (names in any case) of the last request for a route key such as "sec:Login" or "GET /yb-api/x". */
    public static Map<String, String> lastHeaders(String key) {
        return store.lastHeaders(key);
    }

    /** The captcha code last sent to a mobile number (what the user would read in the SMS). */
    public static String captchaFor(String mobile) {
        return store.captchaFor(mobile);
    }

    private static void handle(HttpExchange exchange) throws IOException {
        String answer;
        File asset = file(new File(DATA_FILE).getParent() + exchange.getRequestURI().getPath());
        if (!exchange.getRequestURI().getPath().contains("..") && asset.getName().endsWith(".png") && asset.isFile()) {
            try (InputStream in = new FileInputStream(asset)) {
                send(exchange, "image/png", readAll(in)); // a file beside the data file, such as ad.png
            }
            return;
        }
        try {
            String path = exchange.getRequestURI().getPath();
            String query = exchange.getRequestURI().getRawQuery();
            String actionName = exchange.getRequestHeaders().getFirst("actionName");
            JSONObject params = new JSONObject();
            String key;
            if ("/yb-api/api".equals(path)) {
                key = "api:" + actionName;
            } else if ("/yb-api/security/api".equals(path)) {
                key = "sec:" + actionName;
            } else {
                key = exchange.getRequestMethod() + " " + path;
            }
            if (query != null) {
                for (String pair : query.split("&")) {
                    int eq = pair.indexOf('=');
                    if (eq < 0) {
                        key += "?" + pair;
                    } else {
                        params.put(decode(pair.substring(0, eq)), decode(pair.substring(eq + 1)));
                    }
                }
            }
            String body = new String(readAll(exchange.getRequestBody()), "UTF-8").trim();
            if (body.startsWith("{")) {
                params.putAll(JSON.parseObject(body));
            } else if (body.startsWith("[")) {
                params.put("body", JSON.parseArray(body)); // a list body is the parameter "body"
            }
            Map<String, String> headers = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
            Headers requestHeaders = exchange.getRequestHeaders();
            for (Map.Entry<String, List<String>> header : requestHeaders.entrySet()) {
                headers.put(header.getKey(), header.getValue().isEmpty() ? "" : header.getValue().get(0));
            }
            answer = store.answer(key, params, headers);
        } catch (Exception e) {
            answer = RecordStore.envelope(-1, "stand-in error: " + e, null);
        }
        // "${standin}" in a record stands for the stand-in's own host and plain port, chosen at start
        send(exchange, "application/json; charset=utf-8", answer.replace("${standin}", "127.0.0.1:" + port()).getBytes("UTF-8"));
    }

    private static void send(HttpExchange exchange, String type, byte[] bytes) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(200, bytes.length);
        OutputStream out = exchange.getResponseBody();
        out.write(bytes);
        out.close();
    }

    /** Hands a connection on the plain port to the HTTPS server when it opens with a TLS handshake, else to HTTP. */
    private static void relay(Socket client) {
        try (Socket c = client) {
            InputStream in = c.getInputStream();
            int first = in.read();
            if (first < 0) {
                return;
            }
            int target = first == TLS_HANDSHAKE ? httpsServer.getAddress().getPort() : httpServer.getAddress().getPort();
            try (Socket server = new Socket(LOOPBACK, target)) {
                OutputStream toServer = server.getOutputStream();
                toServer.write(first);
                pool.execute(() -> pipe(c, server));
                pipe(server, c);
            }
        } catch (Exception ignored) {
            // the peer went away
        }
    }

    private static void pipe(Socket from, Socket to) {
        byte[] buffer = new byte[8192];
        try {
            InputStream in = from.getInputStream();
            OutputStream out = to.getOutputStream();
            int n;
            while ((n = in.read(buffer)) >= 0) {
                out.write(buffer, 0, n);
                out.flush();
            }
            to.shutdownOutput();
        } catch (IOException ignored) {
            // closed
        }
    }

    private static SSLContext sslContext() throws Exception {
        char[] password = KEY_STORE_PASSWORD.toCharArray();
        KeyStore keyStore = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(file(KEY_STORE))) {
            keyStore.load(in, password);
        }
        KeyManagerFactory keys = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keys.init(keyStore, password);
        SSLContext context = SSLContext.getInstance("TLS");
        context.init(keys.getKeyManagers(), null, null);
        return context;
    }

    private static File file(String path) {
        return new File(System.getProperty("user.dir"), path);
    }

    private static String readFile(File file) throws IOException {
        try (InputStream in = new FileInputStream(file)) {
            return new String(readAll(in), "UTF-8");
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) >= 0) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    private static String decode(String text) throws IOException {
        return URLDecoder.decode(text, "UTF-8");
    }
}
