// Replacement for the unserved thunder RPC library: sends one RequestInfo over okhttp 2.7.5, reads the backend's
// {result, message, data} envelope and calls the callback back on the main thread.
package thunder.network.impl;

import android.os.Handler;
import android.os.Looper;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.util.ParameterizedTypeImpl;

import java.io.IOException;
import java.io.InterruptedIOException;
import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.lang.reflect.TypeVariable;
import java.net.ConnectException;
import java.net.NoRouteToHostException;
import java.net.URLEncoder;
import java.net.UnknownHostException;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManagerFactory;

import com.squareup.okhttp.Call;
import com.squareup.okhttp.Callback;
import com.squareup.okhttp.MediaType;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.RequestBody;
import com.squareup.okhttp.Response;
import thunder.network.LogHandler;
import thunder.network.RpcRequestInterceptor;
import thunder.network.RpcServiceCallback;

@SuppressWarnings({"rawtypes", "unchecked"})
public class RpcClientImpl<T> {

    private static final String TAG = "thunder.rpc";
    static final String NO_NETWORK = "-7001";
    static final String ERROR_PARSER = "-7002";
    static final String TIMEOUT = "-7003";
    static final String ABORT = "-7004";

    private static final MediaType JSON_TYPE = MediaType.parse("application/json; charset=utf-8");
    private static OkHttpClient sClient;
    private static SSLSocketFactory sSslSocketFactory;
    private static String sTrustKey;
    /** In-flight calls by the object they were made for (the bound Activity, Fragment or model). */
    private static final Map<Object, List<Pending>> sPending = new IdentityHashMap<Object, List<Pending>>();

    private static final class Pending {
        final Object owner;
        Call call;
        volatile boolean dropped;

        Pending(Object owner) {
            this.owner = owner;
        }
    }

    public RpcClientImpl() {
    }

    /** Cancels the calls made for owner; their callbacks are never called. */
    public static void unBind(Object owner) {
        if (owner == null) {
            return;
        }
        List<Pending> list;
        synchronized (sPending) {
            list = sPending.remove(owner);
        }
        if (list != null) {
            for (Pending p : list) {
                p.dropped = true;
                if (p.call != null) {
                    p.call.cancel();
                }
            }
        }
    }

    /** callback is typed by its own type argument, which need not be this client's T (callers mix them). */
    @SuppressWarnings("rawtypes")
    public void doRequest(final RequestInfo info, final RpcServiceCallback callback, Object owner) {
        final List<RpcRequestInterceptor> interceptors = new ArrayList<RpcRequestInterceptor>();
        if (info.rpcRequestInterceptors != null) {
            interceptors.addAll(info.rpcRequestInterceptors);
        }
        interceptors.addAll(RpcClientManager.getGlobalInterceptors());
        final Pending pending = register(owner);
        for (int i = 0; i < interceptors.size(); i++) {
            if (!interceptors.get(i).onPreExecute(info)) {
                deliverFailure(pending, interceptors.subList(0, i + 1), callback, ABORT, "request aborted");
                return;
            }
        }
        Request request;
        try {
            request = buildRequest(info);
        } catch (Exception e) {
            log(true, "bad request " + info.requestUrl, e);
            deliverFailure(pending, interceptors, callback, ERROR_PARSER, "网络请求发生异常，请重试.");
            return;
        }
        log(false, request.method() + " " + request.url(), null);
        Call call = client(info).newCall(request);
        synchronized (sPending) {
            pending.call = call;
        }
        if (pending.dropped) {
            call.cancel();
            return;
        }
        final Type type = callback == null ? null : resolveDataType(callback.getClass());
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Request r, IOException e) {
                log(true, "request failed " + info.requestUrl, e);
                String code = ERROR_PARSER;
                String message = "网络请求发生异常，请重试.";
                if (e instanceof UnknownHostException || e instanceof ConnectException
                        || e instanceof NoRouteToHostException) {
                    code = NO_NETWORK;
                    message = "网络不可用，请检查网络连接.";
                } else if (e instanceof InterruptedIOException) {
                    code = TIMEOUT;
                    message = "网络请求超时，请重试.";
                }
                deliverFailure(pending, interceptors, callback, code, message);
            }

            @Override
            public void onResponse(Response response) {
                try {
                    handleResponse(pending, interceptors, callback, type, response);
                } catch (Exception e) {
                    log(true, "bad response " + info.requestUrl, e);
                    deliverFailure(pending, interceptors, callback, ERROR_PARSER, "网络请求发生异常，请重试.");
                }
            }
        });
    }

    private void handleResponse(Pending pending, List<RpcRequestInterceptor> interceptors,
                                RpcServiceCallback callback, Type type, Response response) throws IOException {
        byte[] bytes = response.body() == null ? new byte[0] : response.body().bytes();
        String text = new String(bytes, "UTF-8");
        log(false, response.code() + " " + response.request().urlString() + " " + text, null);
        if (response.code() != 200) {
            deliverFailure(pending, interceptors, callback, String.valueOf(response.code()),
                    "network error. response code is  " + response.code());
            return;
        }
        if (type == RpcResponse.class) {
            RpcResponse raw = new RpcResponse();
            raw.statusCode = String.valueOf(response.code());
            raw.headers = response.headers().toMultimap();
            raw.message = response.message();
            raw.responseBody = text;
            raw.responseBytes = bytes;
            deliverSuccess(pending, interceptors, callback, raw);
            return;
        }
        JSONObject envelope = JSON.parseObject(text);
        Integer result = envelope == null ? null : envelope.getInteger("result");
        if (result == null) {
            deliverFailure(pending, interceptors, callback, ERROR_PARSER, "网络请求发生异常，请重试.");
            return;
        }
        if (result != 1) {
            deliverFailure(pending, interceptors, callback, String.valueOf(result), envelope.getString("message"));
            return;
        }
        deliverSuccess(pending, interceptors, callback, convert(envelope.get("data"), type));
    }

    /** Turns the envelope's data into the callback's type argument. */
    static Object convert(Object data, Type type) {
        Class<?> raw = type instanceof Class ? (Class<?>) type
                : type instanceof ParameterizedType ? (Class<?>) ((ParameterizedType) type).getRawType() : null;
        if (raw == java.lang.Void.class) {
            return null;
        }
        if (raw != null && "Void".equals(raw.getSimpleName())) {
            try {
                Method instance = raw.getDeclaredMethod("instance");
                instance.setAccessible(true);
                return instance.invoke(null);
            } catch (Exception e) {
                return null;
            }
        }
        if (data == null || raw == null || raw == Object.class) {
            return data;
        }
        if (raw == String.class) {
            return data instanceof String ? data : JSON.toJSONString(data);
        }
        String text = data instanceof String ? (String) data : JSON.toJSONString(data);
        return JSON.parseObject(text, type);
    }

    /** The type argument that callbackClass gives RpcServiceCallback, or null when it gives none. */
    static Type resolveDataType(Class<?> callbackClass) {
        Type[] found = new Type[1];
        return find(callbackClass, new HashMap<TypeVariable<?>, Type>(), found) ? found[0] : null;
    }

    private static boolean find(Type type, Map<TypeVariable<?>, Type> env, Type[] found) {
        Class<?> raw;
        Map<TypeVariable<?>, Type> own = new HashMap<TypeVariable<?>, Type>();
        if (type instanceof ParameterizedType) {
            raw = (Class<?>) ((ParameterizedType) type).getRawType();
            Type[] args = ((ParameterizedType) type).getActualTypeArguments();
            TypeVariable<?>[] vars = raw.getTypeParameters();
            for (int i = 0; i < vars.length && i < args.length; i++) {
                own.put(vars[i], substitute(args[i], env));
            }
        } else if (type instanceof Class) {
            raw = (Class<?>) type;
        } else {
            return false;
        }
        if (raw == RpcServiceCallback.class) {
            Type t = own.get(raw.getTypeParameters()[0]);
            found[0] = t instanceof TypeVariable ? null : t;
            return true;
        }
        for (Type iface : raw.getGenericInterfaces()) {
            if (find(iface, own, found)) {
                return true;
            }
        }
        Type sup = raw.getGenericSuperclass();
        return sup != null && find(sup, own, found);
    }

    private static Type substitute(Type type, Map<TypeVariable<?>, Type> env) {
        if (type instanceof TypeVariable) {
            Type t = env.get(type);
            return t == null ? type : t;
        }
        if (type instanceof ParameterizedType) {
            ParameterizedType p = (ParameterizedType) type;
            Type[] args = p.getActualTypeArguments().clone();
            for (int i = 0; i < args.length; i++) {
                args[i] = substitute(args[i], env);
            }
            return new ParameterizedTypeImpl(args, p.getOwnerType(), p.getRawType());
        }
        return type;
    }

    private static Request buildRequest(RequestInfo info) throws IOException {
        String url = RpcClientManager.buildUrl(info);
        Request.Builder builder = new Request.Builder();
        if (info.heads != null) {
            for (Map.Entry<String, String> e : info.heads.entrySet()) {
                if (e.getKey() != null && e.getValue() != null) {
                    builder.header(e.getKey(), e.getValue());
                }
            }
        }
        switch (info.methodType) {
            case 512:
                return builder.url(url).put(jsonBody(info)).build();
            case 768:
                return builder.url(url).post(jsonBody(info)).build();
            case 1024:
                return builder.url(url + query(info.parameters, url)).delete().build();
            default:
                return builder.url(url + query(info.parameters, url)).get().build();
        }
    }

    /** The body object as JSON (a String is sent as it is), else the parameters as JSON: the text SignInterceptor signs. */
    private static RequestBody jsonBody(RequestInfo info) {
        String json;
        if (info.bodyParameter instanceof String) {
            json = (String) info.bodyParameter;
        } else if (info.bodyParameter != null) {
            json = JSON.toJSONString(info.bodyParameter);
        } else if (info.parameters != null) {
            json = JSON.toJSONString(info.parameters);
        } else {
            json = "{}";
        }
        return RequestBody.create(JSON_TYPE, json);
    }

    private static String query(Map<String, Object> parameters, String url) throws IOException {
        if (parameters == null || parameters.isEmpty()) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, Object> e : parameters.entrySet()) {
            if (e.getKey() == null || e.getValue() == null) {
                continue;
            }
            sb.append(sb.length() == 0 ? (url.contains("?") ? "&" : "?") : "&");
            sb.append(URLEncoder.encode(e.getKey(), "UTF-8")).append('=')
                    .append(URLEncoder.encode(String.valueOf(e.getValue()), "UTF-8"));
        }
        return sb.toString();
    }

    private static synchronized OkHttpClient client(RequestInfo info) {
        if (sClient == null) {
            sClient = new OkHttpClient();
        }
        OkHttpClient client = sClient.clone();
        client.setConnectTimeout(info.connectionTimeout, TimeUnit.MILLISECONDS);
        client.setReadTimeout(info.readTimeout, TimeUnit.MILLISECONDS);
        client.setWriteTimeout(info.writeTimeout, TimeUnit.MILLISECONDS);
        if (info.https) {
            try {
                client.setSslSocketFactory(platformTls());
            } catch (Exception e) {
                log(true, "no default trust manager", e);
            }
        }
        return client;
    }

    /**
     * The platform's default trust, read again whenever the javax.net.ssl.trustStore properties change (a
     * loopback server with its own certificate is trusted that way).
     */
    private static SSLSocketFactory platformTls() throws Exception {
        String key = System.getProperty("javax.net.ssl.trustStore") + "|" + System.getProperty("javax.net.ssl.trustStoreType")
                + "|" + System.getProperty("javax.net.ssl.trustStorePassword");
        if (sSslSocketFactory == null || !key.equals(sTrustKey)) {
            TrustManagerFactory f = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            f.init((KeyStore) null);
            SSLContext context = SSLContext.getInstance("TLS");
            context.init(null, f.getTrustManagers(), null);
            sSslSocketFactory = context.getSocketFactory();
            sTrustKey = key;
        }
        return sSslSocketFactory;
    }

    private static Pending register(Object owner) {
        Pending p = new Pending(owner);
        if (owner != null) {
            synchronized (sPending) {
                List<Pending> list = sPending.get(owner);
                if (list == null) {
                    list = new ArrayList<Pending>();
                    sPending.put(owner, list);
                }
                list.add(p);
            }
        }
        return p;
    }

    /** Forgets the call; false when unBind dropped it. */
    private static boolean finish(Pending p) {
        if (p.owner != null) {
            synchronized (sPending) {
                List<Pending> list = sPending.get(p.owner);
                if (list != null) {
                    list.remove(p);
                    if (list.isEmpty()) {
                        sPending.remove(p.owner);
                    }
                }
            }
        }
        return !p.dropped;
    }

    private void deliverSuccess(final Pending p, final List<RpcRequestInterceptor> interceptors,
                                final RpcServiceCallback callback, final Object data) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @SuppressWarnings("unchecked")
            @Override
            public void run() {
                if (!finish(p)) {
                    return;
                }
                for (RpcRequestInterceptor i : interceptors) {
                    i.onPostExecute();
                }
                if (callback != null) {
                    callback.onSuccess(data);
                }
            }
        });
    }

    private void deliverFailure(final Pending p, final List<RpcRequestInterceptor> interceptors,
                                final RpcServiceCallback callback, final String code, final String message) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (!finish(p)) {
                    return;
                }
                for (RpcRequestInterceptor i : interceptors) {
                    i.onPostExecute();
                }
                if (callback != null) {
                    callback.onFailed(code, message);
                }
            }
        });
    }

    private static void log(boolean error, String msg, Throwable e) {
        LogHandler handler = RpcClientManager.getLogHandler();
        if (handler != null) {
            if (error) {
                handler.error(TAG, msg, e);
            } else {
                handler.info(TAG, msg, e);
            }
        }
    }
}
