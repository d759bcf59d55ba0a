/*
 * Replacement for afinal's net.tsz.afinal.bitmap.download.SimpleDownloader (afinal is not served by
 * any registry): reads the bytes at a url (http(s) or file), or null on failure.
 */
package net.tsz.afinal.bitmap.download;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class SimpleDownloader {

    public byte[] download(String urlString) {
        if (urlString == null) {
            return null;
        }
        InputStream in = null;
        HttpURLConnection connection = null;
        try {
            if (urlString.startsWith("/") || urlString.startsWith("file:")) {
                in = new FileInputStream(urlString.startsWith("file:") ? new URL(urlString).getPath() : urlString);
            } else {
                connection = (HttpURLConnection) new URL(urlString).openConnection();
                connection.setConnectTimeout(15000);
                connection.setReadTimeout(15000);
                if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                    return null;
                }
                in = connection.getInputStream();
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return out.toByteArray();
        } catch (IOException e) {
            return null;
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException ignored) {
                }
            }
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
