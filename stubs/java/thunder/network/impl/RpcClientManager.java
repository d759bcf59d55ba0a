// Replacement for the unserved thunder RPC library: process-wide settings of the RPC client (host, ports,
// global interceptors, log handler), set by the app's start and by VersionChangeActivity.
package thunder.network.impl;

import java.util.ArrayList;
import java.util.List;

import thunder.network.LogHandler;
import thunder.network.RpcRequestInterceptor;

public class RpcClientManager {

    private static volatile String mDomain = "localhost";
    private static volatile String mPort = "80";
    private static volatile String mSecPort = "8443";
    private static final List<RpcRequestInterceptor> globalInterceptors = new ArrayList<RpcRequestInterceptor>();
    private static volatile LogHandler logHandler;

    public static String getApiDomain() {
        return mDomain;
    }

    /** The host, e.g. "dev.sample-api.example"; a trailing ':' is dropped. */
    public static void setApiDomain(String domain) {
        mDomain = domain;
    }

    public static String getApiPort() {
        return mPort;
    }

    /** The port of plain (http) requests, without ':'. */
    public static void setApiPort(String port) {
        mPort = port;
    }

    public static String getSecApiPort() {
        return mSecPort;
    }

    /** The port of requests whose RequestInfo.https is set, without ':'. */
    public static void setSecApiPort(String secPort) {
        mSecPort = secPort;
    }

    /** Runs after each request's own interceptors, in the order added. Null is ignored. */
    public static void addGlobalInterceptor(RpcRequestInterceptor interceptor) {
        if (interceptor != null) {
            synchronized (globalInterceptors) {
                globalInterceptors.add(interceptor);
            }
        }
    }

    static List<RpcRequestInterceptor> getGlobalInterceptors() {
        synchronized (globalInterceptors) {
            return new ArrayList<RpcRequestInterceptor>(globalInterceptors);
        }
    }

    public static void setLogHandler(LogHandler handler) {
        logHandler = handler;
    }

    static LogHandler getLogHandler() {
        return logHandler;
    }

    /** https://host:secPort or http://host:port, followed by the request's path. */
    static String buildUrl(RequestInfo info) {
        String path = info.requestUrl == null ? "" : info.requestUrl;
        if (path.startsWith("http://") || path.startsWith("https://")) {
            return path;
        }
        String domain = mDomain == null ? "" : mDomain.trim();
        while (domain.endsWith(":")) {
            domain = domain.substring(0, domain.length() - 1);
        }
        String port = info.https ? mSecPort : mPort;
        port = port == null ? "" : port.replace(":", "").trim();
        return (info.https ? "https" : "http") + "://" + domain + (port.length() == 0 ? "" : ":" + port) + path;
    }
}
