/*
 * Static entry point for the REST layer. It holds process-wide settings (API domain, plain and
 * secure ports, debug flag, result generator, log handler and global interceptors) and lazily
 * creates the shared RestClient. It also builds dynamic proxies that route interface calls to
 * DynamicRestClientProxy. Request tasks are added, removed and cleared by tag through the
 * RequestTaskManager singleton. Install a custom client before calling create, because each proxy
 * keeps the client that was current when it was built.
 */
package com.obribex.commons.rest;

import android.content.Context;
import android.os.AsyncTask;
import android.text.TextUtils;

import com.obribex.commons.rest.impl.DefaultLogHandler;
import com.obribex.commons.rest.impl.DefaultRestClientHttpImpl;
import com.obribex.commons.rest.impl.DefaultResultGenerator;
import com.obribex.commons.rest.impl.DynamicRestClientProxy;
import com.obribex.commons.rest.impl.LogHandler;
import com.obribex.commons.rest.impl.RequestTaskManager;
import com.obribex.commons.rest.interceptor.RequestInterceptor;

import java.lang.ref.WeakReference;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class RestClientManager {


    public static final String TAG = "ezb.rpc";

    /**
     * Shared list with no synchronization. addGlobalInterceptor appends in call order and never
     * removes or deduplicates, so adding the same interceptor twice keeps both copies.
     */
    public static final List<RequestInterceptor> globalInterceptors = new ArrayList<RequestInterceptor>();

    /**
     * Replaced only by setCustomResultGenerator, which ignores null.
     */
    public static ResultGenerator resultGenerator = new DefaultResultGenerator();

    private static LogHandler logHandler = null;

    /**
     * Volatile, so the double-checked creation in getRestClient publishes a fully built client to
     * other threads.
     */
    private static volatile RestClient restClient = null;

    private static Map mClientInterfaces = new ConcurrentHashMap();
    /**
     * Defaults are port 80, secure port 8443 and domain "localhost:" until the setters replace
     * them.
     */
    private static String mPort = "80";
    private static String mSecPort = "8443";
    private static String mDomain = "localhost:";
    private static RequestTaskManager mRequestTaskManager = RequestTaskManager.getInstance();

    /**
     * Starts true; only setDebug changes it.
     */
    private static boolean DEBUG = true;


    private static Map<String, WeakReference<Context>> mContextReferences = new HashMap<String, WeakReference<Context>>();


    public static String getApiDomain() {
        return mDomain;
    }

    public static void setApiDomain(String domain) {
        mDomain = domain;
    }

    public static String getApiPort() {
        return mPort;
    }

    public static String getSecApiPort() {
        return mSecPort;
    }

    public static void setApiPort(String port) {
        mPort = port;
    }

    public static void setSecApiPort(String secPort) {
        mSecPort = secPort;
    }


    public static void addGlobalInterceptor(RequestInterceptor interceptor) {
        if (interceptor != null) {
            globalInterceptors.add(interceptor);
        }
    }


    public static Map<String, Map<String, String>> getHeaders() {
        return null;
    }


    public static void setCustomResultGenerator(ResultGenerator generator) {
        if (generator != null) {
            resultGenerator = generator;
        }
    }


    /**
     * Synchronized on the class, the same lock getRestClient takes, so installing a client cannot
     * interleave with lazy creation. A null client is ignored.
     */
    public static synchronized void setCustomRestClient(RestClient client) {
        if (client != null) {
            restClient = client;
        }
    }

    /**
     * Does nothing while no client exists yet, so call getRestClient or setCustomRestClient first.
     */
    public static void setCache(String cachePath, long maxSize) {
        if (restClient != null) {
            restClient.setClientCache(cachePath, maxSize);
        }
    }

    /**
     * Applies connect, then write, then read to the current client, relying on each setter
     * returning the client.
     */
    public static void setTimeout(long cTimeout, long wTimeout, long rTimeout) {
        restClient.setConnectTimeout(cTimeout).setWriteTimeout(wTimeout)
                .setReadTimeout(rTimeout);
    }

    public static void setConnectTimeout(long timeout) {
        restClient.setConnectTimeout(timeout);
    }

    public static void setReadTimeout(long timeout) {
        restClient.setReadTimeout(timeout);
    }

    public static void setWriteTimeout(long timeout) {
        restClient.setWriteTimeout(timeout);
    }


    /**
     * Double-checked locking: the second null test inside the lock stops two threads that both saw
     * null from each creating a DefaultRestClientHttpImpl.
     */
    public static RestClient getRestClient() {
        if (restClient == null) {
            synchronized (RestClientManager.class) {
                if (restClient == null) {
                    restClient = new DefaultRestClientHttpImpl();
                }
            }
        }
        return restClient;
    }


    /**
     * Falls back to a DefaultLogHandler when none has been set.
     */
    public static LogHandler getLogHandler() {
        if (logHandler == null) {
            synchronized (RestClientManager.class) {
                logHandler = new DefaultLogHandler();
            }
        }
        return logHandler;
    }


    public static void setLogHandler(LogHandler handler) {
        if (handler != null) {
            logHandler = handler;
        }
    }


    /**
     * The proxy implements only clientInterface. The cilent argument supplies just its class name
     * to DynamicRestClientProxy, and a null cilent throws NullPointerException from getClass.
     */
    @SuppressWarnings("unchecked")
    public static <T> T create(Object cilent, Class<T> clientInterface) {
        return (T) Proxy.newProxyInstance(clientInterface.getClassLoader(),
                new Class[]{clientInterface},
                new DynamicRestClientProxy(cilent.getClass().getName(), getRestClient()));
    }


    public static boolean isDebug() {
        return DEBUG;
    }

    public static void setDebug(boolean debug) {
        DEBUG = debug;
    }


    /**
     * Delegates to the RequestTaskManager singleton and passes the task and context through
     * unchanged.
     */
    public static void addRequestTask(String requestTag, String requestUrl, AsyncTask task, CallerContext context) {
        mRequestTaskManager.addRequestTask(requestTag, requestUrl, task, context);
    }

    public static void removeRequestTask(String requestTag, String requestId) {
        mRequestTaskManager.removeRequestTask(requestTag, requestId);
    }


    public static void clearCurrentTasks(Object requestTag) {
        mRequestTaskManager.clear(requestTag);
    }

    /**
     * TextUtils.isEmpty is true for both null and "", so those paths are ignored. Any other path
     * goes statically to DefaultRestClientHttpImpl, not to the current client.
     */
    public static void setCachePath(String path) {
        if (!TextUtils.isEmpty(path)) DefaultRestClientHttpImpl.setCachePath(path);
    }
}
