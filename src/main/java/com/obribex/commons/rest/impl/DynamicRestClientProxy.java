/*
 * Annotated interface methods return null at once and report their outcome only through the
 * callback. The background half asks each interceptor's onPreExecute and then sends. The
 * main-thread half unregisters the task, calls every interceptor's onPostExecute and then deliver.
 * A task is registered with RestClientManager before it runs and removed when it finishes, keyed
 * by caller name and full url. The RestClient is shared by every call made through this handler.
 */
package com.obribex.commons.rest.impl;

import android.os.AsyncTask;

import com.obribex.commons.rest.CallerContext;
import com.obribex.commons.rest.RequestInfo;
import com.obribex.commons.rest.RestClient;
import com.obribex.commons.rest.RestClientManager;
import com.obribex.commons.rest.RestResponse;
import com.obribex.commons.rest.ServiceCallback;
import com.obribex.commons.protocol.TypeInfo;
import com.obribex.commons.rest.MethodType;
import com.obribex.commons.rest.annotations.Body;
import com.obribex.commons.rest.annotations.Delete;
import com.obribex.commons.rest.annotations.Interceptor;
import com.obribex.commons.rest.annotations.Interceptors;
import com.obribex.commons.rest.annotations.Param;
import com.obribex.commons.rest.annotations.Post;
import com.obribex.commons.rest.interceptor.RequestInterceptor;
import com.obribex.commons.rest.util.ReqHelper;

import java.lang.annotation.Annotation;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Behind the proxies of RestClientManager.create: a method annotated @Post or @Delete becomes one
 * request, built from its @Param and @Body arguments, passed through the global and the declared
 * interceptors, sent on a background task registered under the caller's class name, and answered on
 * the main thread through its ServiceCallback argument.
 */
public class DynamicRestClientProxy implements InvocationHandler {

    /**
     * Together with the full request url, this is the key under which each task is added to and
     * removed from RestClientManager.
     */
    private final String mCallerName;
    /**
     * A positive timeout set by one call stays on this client for later calls through the same
     * handler.
     */
    private final RestClient mRestClient;

    public DynamicRestClientProxy(String callerName, RestClient restClient) {
        mCallerName = callerName;
        mRestClient = restClient;
    }

    @Override
    public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
        // toString, equals and hashCode on the proxy are answered by this handler and never become
        // requests.
        if (method.getDeclaringClass() == Object.class) {
            return method.invoke(this, args);
        }
        final RequestInfo info = new RequestInfo();
        info.parameters = new HashMap<String, Object>();
        // -1 leaves the client's timeouts alone, because only a positive annotation value is
        // applied below.
        long timeout = -1;
        Post post = method.getAnnotation(Post.class);
        Delete delete = method.getAnnotation(Delete.class);
        // @Post is checked first, so a method carrying both annotations is sent as POST.
        if (post != null) {
            info.setMethodType(MethodType.POST).setUseHttps(post.useHttps());
            info.request_url = post.value();
            timeout = post.timeout();
        } else if (delete != null) {
            info.setMethodType(MethodType.DELETE).setUseHttps(delete.useHttps());
            info.request_url = delete.value();
            timeout = delete.timeout();
        } else {
            throw new IllegalArgumentException(method + " has neither @Post nor @Delete");
        }

        ServiceCallback callback = null;
        // This stays Object.class when the callback parameter is declared raw.
        Type resultType = Object.class;
        Annotation[][] annotations = method.getParameterAnnotations();
        Type[] types = method.getGenericParameterTypes();
        // args is null for a method without parameters. A callback is found by runtime type, so a
        // null callback argument leaves callback null and the result is dropped.
        for (int i = 0; args != null && i < args.length; i++) {
            if (args[i] instanceof ServiceCallback) {
                callback = (ServiceCallback) args[i];
                if (types[i] instanceof ParameterizedType) {
                    // For example, a ServiceCallback<List<User>> parameter gives List<User> as the
                    // type the data is parsed into.
                    resultType = ((ParameterizedType) types[i]).getActualTypeArguments()[0];
                }
                continue;
            }
            for (Annotation a : annotations[i]) {
                if (a instanceof Param) {
                    Param param = (Param) a;
                    Object value = args[i];
                    // A null argument with a non-empty defaultValue sends that text. With an empty
                    // default, null is put under the name.
                    if (value == null && param.defaultValue().length() > 0) {
                        value = param.defaultValue();
                    }
                    info.parameters.put(param.name(), value);
                } else if (a instanceof Body) {
                    // Only one body is kept, so a later @Body argument replaces an earlier one.
                    info.bodyParameters = args[i];
                }
            }
        }

        String host = RestClientManager.getApiDomain();
        info.request_url = (info.useHttps ? "https://" + host + RestClientManager.getSecApiPort()
                : "http://" + host + RestClientManager.getApiPort()) + info.request_url;
        if (timeout > 0) {
            mRestClient.setConnectTimeout(timeout).setReadTimeout(timeout).setWriteTimeout(timeout);
        }

        // The global list is copied so that adding declared interceptors leaves it unchanged. The
        // order is global, then class @Interceptors, class @Interceptor, then method @Interceptor.
        final List<RequestInterceptor> interceptors = new ArrayList<RequestInterceptor>(RestClientManager.globalInterceptors);
        addInterceptors(interceptors, method.getDeclaringClass().getAnnotation(Interceptors.class),
                method.getDeclaringClass().getAnnotation(Interceptor.class));
        addInterceptors(interceptors, null, method.getAnnotation(Interceptor.class));

        final ServiceCallback serviceCallback = callback;
        final TypeInfo typeInfo = TypeInfo.of(resultType);
        final CallerContext callerContext = new CallerContext();
        // The url is captured once so that registration and removal use the same key.
        final String requestUrl = info.request_url;
        AsyncTask<Void, Void, RestResponse> task = new AsyncTask<Void, Void, RestResponse>() {
            @Override
            protected RestResponse doInBackground(Void... params) {
                for (RequestInterceptor interceptor : interceptors) {
                    // The first interceptor returning false ends the request, and later ones are
                    // not asked. Every interceptor still gets onPostExecute.
                    if (!interceptor.onPreExecute(info)) {
                        return RestResponse.AbortRestResponse.make();
                    }
                }
                return send(info, callerContext);
            }

            @Override
            protected void onPostExecute(RestResponse response) {
                RestClientManager.removeRequestTask(mCallerName, requestUrl);
                for (RequestInterceptor interceptor : interceptors) {
                    interceptor.onPostExecute();
                }
                deliver(response, typeInfo, serviceCallback);
            }
        };
        // The task is registered before it starts, so the entry exists by the time onPostExecute
        // removes it.
        RestClientManager.addRequestTask(mCallerName, requestUrl, task, callerContext);
        task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        return null;
    }

    private static void addInterceptors(List<RequestInterceptor> list, Interceptors several, Interceptor one) {
        List<Interceptor> declared = new ArrayList<Interceptor>();
        if (several != null) {
            for (Interceptor i : several.value()) {
                declared.add(i);
            }
        }
        if (one != null) {
            declared.add(one);
        }
        for (Interceptor i : declared) {
            try {
                // newInstance needs an accessible no-argument constructor. A failure is logged and
                // that interceptor is skipped, while the request still goes out.
                list.add((RequestInterceptor) i.value().newInstance());
            } catch (Exception e) {
                RestClientManager.getLogHandler().handler("cannot create interceptor " + i.value(), e);
            }
        }
    }

    private RestResponse send(RequestInfo info, CallerContext callerContext) {
        String url = info.request_url;
        // A non-null body is sent in place of the @Param map, and the map is used only when there
        // is no body.
        if (info.methodType == MethodType.DELETE) {
            return info.bodyParameters != null
                    ? mRestClient.doDelete(url, info.bodyParameters, info.heads, callerContext)
                    : mRestClient.doDelete(url, info.parameters, info.heads, callerContext);
        }
        return info.bodyParameters != null
                ? mRestClient.doPost(url, info.bodyParameters, info.heads, callerContext)
                : mRestClient.doPost(url, info.parameters, info.heads, callerContext);
    }

    @SuppressWarnings("unchecked")
    private static void deliver(RestResponse response, TypeInfo typeInfo, ServiceCallback callback) {
        if (callback == null) {
            return;
        }
        if (response instanceof RestResponse.AbortRestResponse) {
            callback.onFailed(StatusCode.ABORT, "request aborted");
            return;
        }
        // "1" is the result DefaultResultGenerator copies from a successful envelope. Any other
        // code, including ERROR_PARSER from an unreadable body, reaches the callback with the
        // response's message.
        if (!"1".equals(response.statusCode)) {
            callback.onFailed(response.statusCode, response.message);
            return;
        }
        Object data;
        try {
            // A parse failure is logged with the raw body and reported as ERROR_PARSER, so
            // onSuccess only ever receives parsed data.
            data = ReqHelper.parseHttpResult(typeInfo, response.responseBody);
        } catch (Exception e) {
            RestClientManager.getLogHandler().handler(response.responseBody, e);
            callback.onFailed(StatusCode.ERROR_PARSER, "网络请求发生异常，请重试.");
            return;
        }
        callback.onSuccess(data);
    }
}
