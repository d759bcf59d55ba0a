// Replacement for xUtils 2 (a modified fork; not served): one request sent by HttpUtils over HttpURLConnection,
// on a worker thread; the callback runs on the main thread unless the request was cancelled.
package com.lidroid.xutils.http;

import android.os.Handler;
import android.os.Looper;

import com.alibaba.fastjson.JSON;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

import org.apache.http.Header;
import org.apache.http.HttpEntity;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.util.Map;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManagerFactory;

public class HttpHandler<T> implements Runnable {
    private final HttpRequest.HttpMethod method;
    private final String url;
    private final RequestParams params;
    private final RequestCallBack<T> callBack;
    private final int timeout;
    private final File target;
    private final boolean autoResume;
    private volatile boolean cancelled;
    private volatile HttpURLConnection connection;
    private static SSLSocketFactory sSslSocketFactory;
    private static String sTrustKey;

    /** target null: the response text is the result; else the body is saved to target and the File is the result. */
    public HttpHandler(HttpRequest.HttpMethod method, String url, RequestParams params, RequestCallBack<T> callBack,
                       int timeout, File target, boolean autoResume) {
        this.method = method;
        this.url = url;
        this.params = params == null ? new RequestParams() : params;
        this.callBack = callBack;
        this.timeout = timeout;
        this.target = target;
        this.autoResume = autoResume;
    }

    /** After this the callback is not called; a running connection is closed. */
    public void cancel(boolean mayInterruptIfRunning) {
        cancelled = true;
        HttpURLConnection c = connection;
        if (c != null && mayInterruptIfRunning) {
            c.disconnect();
        }
    }

    public boolean isCancelled() {
        return cancelled;
    }

    @Override
    public void run() {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(url + query()).openConnection();
            if (c instanceof HttpsURLConnection) {
                ((HttpsURLConnection) c).setSSLSocketFactory(platformTls());
            }
            connection = c;
            c.setConnectTimeout(timeout);
            c.setReadTimeout(timeout);
            c.setRequestMethod(method.name());
            for (String[] h : params.getHeaders()) {
                if (h[1] != null) {
                    c.setRequestProperty(h[0], h[1]);
                }
            }
            long resumeFrom = 0;
            if (target != null && autoResume && target.isFile()) {
                resumeFrom = target.length();
                c.setRequestProperty("Range", "bytes=" + resumeFrom + "-");
            }
            if (method == HttpRequest.HttpMethod.POST || method == HttpRequest.HttpMethod.PUT) {
                writeBody(c);
            }
            int code = c.getResponseCode();
            if (code < 200 || code >= 300) {
                readAll(c.getErrorStream());
                deliver(null, new HttpException(code, c.getResponseMessage()), c.getResponseMessage());
                return;
            }
            if (target == null) {
                deliver(new String(readAll(c.getInputStream()), "UTF-8"), null, null);
            } else {
                saveTo(c.getInputStream(), code == 206 && resumeFrom > 0);
                deliver(target, null, null);
            }
        } catch (IOException e) {
            deliver(null, new HttpException(e), e.getMessage());
        }
    }

    /**
     * The platform's default trust, read again whenever the javax.net.ssl.trustStore properties change (a
     * loopback server with its own certificate is trusted that way).
     */
    private static synchronized SSLSocketFactory platformTls() throws IOException {
        String key = System.getProperty("javax.net.ssl.trustStore") + "|" + System.getProperty("javax.net.ssl.trustStoreType")
                + "|" + System.getProperty("javax.net.ssl.trustStorePassword");
        if (sSslSocketFactory == null || !key.equals(sTrustKey)) {
            try {
                TrustManagerFactory f = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
                f.init((KeyStore) null);
                SSLContext context = SSLContext.getInstance("TLS");
                context.init(null, f.getTrustManagers(), null);
                sSslSocketFactory = context.getSocketFactory();
                sTrustKey = key;
            } catch (GeneralSecurityException e) {
                throw new IOException(e);
            }
        }
        return sSslSocketFactory;
    }

    /** The query string params, then (for GET and DELETE) the request params. */
    private String query() throws IOException {
        StringBuilder sb = new StringBuilder();
        for (String[] p : params.getQueryStringParams()) {
            append(sb, p[0], p[1]);
        }
        if (method == HttpRequest.HttpMethod.GET || method == HttpRequest.HttpMethod.DELETE) {
            for (Map.Entry<String, Object> e : params.getRequestParams().entrySet()) {
                if (e.getValue() instanceof String[]) {
                    for (String v : (String[]) e.getValue()) {
                        append(sb, e.getKey(), v);
                    }
                } else if (e.getValue() != null) {
                    append(sb, e.getKey(), String.valueOf(e.getValue()));
                }
            }
        }
        if (sb.length() == 0) {
            return "";
        }
        return (url.contains("?") ? "&" : "?") + sb;
    }

    private static void append(StringBuilder sb, String name, String value) throws IOException {
        if (name == null || value == null) {
            return;
        }
        if (sb.length() > 0) {
            sb.append('&');
        }
        sb.append(URLEncoder.encode(name, "UTF-8")).append('=').append(URLEncoder.encode(value, "UTF-8"));
    }

    /** The body entity, else the string params, else the request params as JSON. */
    private void writeBody(HttpURLConnection c) throws IOException {
        HttpEntity entity = params.getBodyEntity();
        String contentType = params.getContentType();
        byte[] bytes = null;
        if (entity != null) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            entity.writeTo(out);
            bytes = out.toByteArray();
            Header type = entity.getContentType();
            if (contentType == null && type != null) {
                contentType = type.getValue();
            }
        } else if (params.getStringParams() != null) {
            bytes = params.getStringParams().getBytes("UTF-8");
        } else if (!params.getRequestParams().isEmpty()) {
            bytes = JSON.toJSONString(params.getRequestParams()).getBytes("UTF-8");
        }
        if (bytes != null && contentType == null) {
            contentType = "application/json";
        }
        if (contentType != null) {
            c.setRequestProperty("Content-Type", contentType);
        }
        c.setDoOutput(true);
        c.setFixedLengthStreamingMode(bytes == null ? 0 : bytes.length);
        OutputStream out = c.getOutputStream();
        try {
            if (bytes != null) {
                out.write(bytes);
            }
        } finally {
            out.close();
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        if (in == null) {
            return out.toByteArray();
        }
        try {
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) != -1) {
                out.write(buf, 0, n);
            }
        } finally {
            in.close();
        }
        return out.toByteArray();
    }

    private void saveTo(InputStream in, boolean append) throws IOException {
        File dir = target.getParentFile();
        if (dir != null && !dir.exists()) {
            dir.mkdirs();
        }
        // A download is written here with no progress reports and no onStart call, whereas the
        // xUtils handler calls onStart before sending and reports progress through onLoading while
        // reading the body.
        OutputStream out = new FileOutputStream(target, append);
        try {
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) != -1) {
                out.write(buf, 0, n);
            }
        } finally {
            in.close();
            out.close();
        }
    }

    @SuppressWarnings("unchecked")
    private void deliver(final Object result, final HttpException error, final String msg) {
        if (callBack == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                // A cancelled request gets no callback at all in this stub, whereas the xUtils
                // handler reports cancellation through the callback's onCancelled.
                if (cancelled) {
                    return;
                }
                if (error == null) {
                    // The response is always null and resultFormCache always false in this stub,
                    // whereas xUtils hands ResponseInfo the HttpResponse it received.
                    callBack.onSuccess(new ResponseInfo<T>(null, (T) result, false));
                } else {
                    callBack.onFailure(error, msg);
                }
            }
        });
    }
}
