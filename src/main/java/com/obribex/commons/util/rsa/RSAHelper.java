package com.obribex.commons.util.rsa;

import android.text.TextUtils;
import android.util.Base64;

import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

/**
 * RSA encryption with the patch server's public key (RSA/ECB/PKCS1Padding, Base64 out). That key
 * is not in the sources, so PUBLIC_KEY is empty and doEncryptOperation gives null, on which the
 * patch check sends nothing.
 */
public class RSAHelper {

    /**
     * The server's X.509 public key, Base64.
     */
    private static final String PUBLIC_KEY = "";

    public static String doEncryptOperation(String text) throws Exception {
        if (TextUtils.isEmpty(PUBLIC_KEY)) {
            return null;
        }
        PublicKey key = KeyFactory.getInstance("RSA")
                .generatePublic(new X509EncodedKeySpec(Base64.decode(PUBLIC_KEY, Base64.DEFAULT)));
        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        cipher.init(Cipher.ENCRYPT_MODE, key);
        return Base64.encodeToString(cipher.doFinal(text.getBytes("UTF-8")), Base64.NO_WRAP);
    }
}
