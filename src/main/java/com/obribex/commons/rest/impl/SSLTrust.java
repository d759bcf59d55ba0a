package com.obribex.commons.rest.impl;

import android.util.Log;

import com.squareup.okhttp.OkHttpClient;

import java.security.GeneralSecurityException;
import java.security.SecureRandom;

import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;

public class SSLTrust {
    private static final String TAG = SSLTrust.class.getSimpleName();

    /**
     * Returns the same client it was given. Setup failures are logged, never thrown.
     */
    public static OkHttpClient configureClient(OkHttpClient client) {
        TrustManager[] certs = new TrustManager[]{new SSLTrust$1()};

        SSLContext ctx = null;
        try {
            ctx = SSLContext.getInstance("SSL");
            ctx.init(null, certs, new SecureRandom());
        } catch (GeneralSecurityException ex) {
            Log.i(TAG, ex.toString());
        }

        try {
            client.setHostnameVerifier(new SSLTrust$2());

            // If the context failed to initialise, the socket factory step is skipped.
            if (ctx != null) {
                client.setSslSocketFactory(ctx.getSocketFactory());
            }
        } catch (Exception ex) {
            Log.i(TAG, ex.toString());
        }
        return client;
    }

}
