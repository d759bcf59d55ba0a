/*
 * Configures an OkHttpClient for HTTPS with a trust manager and a hostname verifier that both
 * defer to the platform defaults. configureClient builds an SSLContext around
 * PlatformTrustManager, sets PlatformHostnameVerifier, and installs the context's socket factory.
 * Errors are logged instead of thrown, and the same client object is returned in every case.
 */
package com.obribex.commons.rest.impl;

import android.util.Log;

import com.squareup.okhttp.OkHttpClient;

import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.SecureRandom;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSession;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

public class SSLTrust {
    private static final String TAG = SSLTrust.class.getSimpleName();

    public static OkHttpClient configureClient(OkHttpClient client) {
        TrustManager[] certs = new TrustManager[]{new PlatformTrustManager()};

        // Stays null if getInstance or init fails; then only the hostname verifier is set, and the
        // client keeps its existing socket factory.
        SSLContext ctx = null;
        try {
            ctx = SSLContext.getInstance("SSL");
            ctx.init(null, certs, new SecureRandom());
        } catch (GeneralSecurityException ex) {
            Log.i(TAG, ex.toString());
        }

        try {
            client.setHostnameVerifier(new PlatformHostnameVerifier());

            if (ctx != null) {
                client.setSslSocketFactory(ctx.getSocketFactory());
            }
        } catch (Exception ex) {
            Log.i(TAG, ex.toString());
        }
        return client;
    }

    private static final class PlatformTrustManager implements X509TrustManager {

        // Delegates all checks to the platform's default trust store.
        private X509TrustManager defaultTrustManager() throws CertificateException {
            // A new TrustManagerFactory is created and initialised with the default key store on
            // each call, and the first X509TrustManager it yields is used.
            try {
                TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
                factory.init((KeyStore) null);
                for (TrustManager manager : factory.getTrustManagers()) {
                    if (manager instanceof X509TrustManager) {
                        return (X509TrustManager) manager;
                    }
                }
            } catch (GeneralSecurityException e) {
                // Wrapping keeps CertificateException as the only checked exception, which the
                // check methods are allowed to declare.
                throw new CertificateException(e);
            }
            throw new CertificateException("No default X509TrustManager");
        }

        @Override
        public X509Certificate[] getAcceptedIssuers() {
            try {
                return defaultTrustManager().getAcceptedIssuers();
            } catch (CertificateException e) {
                // An empty array is returned when no default trust manager can be obtained, since
                // this method cannot throw CertificateException.
                return new X509Certificate[0];
            }
        }
        @Override
        public void checkClientTrusted(X509Certificate[] certs, String authType) throws CertificateException {
            defaultTrustManager().checkClientTrusted(certs, authType);
        }
        @Override
        public void checkServerTrusted(X509Certificate[] certs, String authType) throws CertificateException {
            defaultTrustManager().checkServerTrusted(certs, authType);
        }
    }

    private static final class PlatformHostnameVerifier implements HostnameVerifier {

        @Override
        public boolean verify(String hostname, SSLSession session) {
            // The default verifier is read on each call, so later changes to HttpsURLConnection's
            // default also apply here.
            return HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session);
        }
    }
}
