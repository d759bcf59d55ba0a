package com.obribex.commons.util;

import java.security.SecureRandom;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.PBEKeySpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES-GCM for the string cache: the key is derived from the given key text by PBKDF2 with a random
 * salt (128 bits); the salt, a random IV and the cipher text are written together as hex.
 */
public class EncryptAesUtils {

    private static final String TRANSFORMATION = "AES/GCM/NoPadding";
    private static final int SALT_LENGTH = 16;
    private static final int IV_LENGTH = 12;
    private static final SecureRandom RANDOM = new SecureRandom();

    /**
     * The hex cipher text of the content; null when it cannot be encrypted.
     */
    public static String encrypt(String key, String content) {
        try {
            byte[] salt = new byte[SALT_LENGTH];
            byte[] iv = new byte[IV_LENGTH];
            RANDOM.nextBytes(salt);
            RANDOM.nextBytes(iv);
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            // IvParameterSpec, as GCMParameterSpec came with API 19; the tag is 128 bits either way.
            cipher.init(Cipher.ENCRYPT_MODE, keyOf(key, salt), new IvParameterSpec(iv));
            return toHex(salt) + toHex(iv) + toHex(cipher.doFinal(content.getBytes("UTF-8")));
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * The content of a hex cipher text; null when encrypt did not write it with this key.
     */
    public static String decrypt(String key, String hex) {
        try {
            byte[] bytes = fromHex(hex);
            int start = SALT_LENGTH + IV_LENGTH;
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            cipher.init(Cipher.DECRYPT_MODE, keyOf(key, Arrays.copyOf(bytes, SALT_LENGTH)), new IvParameterSpec(bytes, SALT_LENGTH, IV_LENGTH));
            return new String(cipher.doFinal(bytes, start, bytes.length - start), "UTF-8");
        } catch (Exception e) {
            return null;
        }
    }

    private static SecretKeySpec keyOf(String key, byte[] salt) throws Exception {
        PBEKeySpec spec = new PBEKeySpec(key.toCharArray(), salt, 10000, 128);
        return new SecretKeySpec(SecretKeyFactory.getInstance("PBKDF2WithHmacSHA1").generateSecret(spec).getEncoded(), "AES");
    }

    private static String toHex(byte[] bytes) {
        StringBuilder sb = new StringBuilder(bytes.length * 2);
        for (byte b : bytes) {
            sb.append(String.format("%02x", b & 0xff));
        }
        return sb.toString();
    }

    private static byte[] fromHex(String hex) {
        byte[] bytes = new byte[hex.length() / 2];
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] = (byte) Integer.parseInt(hex.substring(i * 2, i * 2 + 2), 16);
        }
        return bytes;
    }
}
