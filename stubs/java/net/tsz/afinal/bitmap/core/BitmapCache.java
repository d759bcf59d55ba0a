/*
 * Replacement for afinal's net.tsz.afinal.bitmap.core.BitmapCache (afinal is not served by any
 * registry): the encoded images kept in a disk folder, one file per url, oldest dropped first once
 * the folder outgrows its size.
 */
package net.tsz.afinal.bitmap.core;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Arrays;
import java.util.Comparator;

/**
 * In this stub memoryCacheEnabled and recycleImmediately are read nowhere, and only disk files are
 * kept; afinal's BitmapCache also holds decoded bitmaps in a memory cache that these flags
 * control.
 */
public class BitmapCache {

    public static class ImageCacheParams {
        public String diskCacheDir;
        public int diskCacheSize = 10 * 1024 * 1024;
        public boolean memoryCacheEnabled = true;
        public boolean diskCacheEnabled = true;
        public boolean recycleImmediately = true;

        public ImageCacheParams(String diskCacheDir) {
            this.diskCacheDir = diskCacheDir;
        }

        public void setDiskCacheSize(int diskCacheSize) {
            this.diskCacheSize = diskCacheSize;
        }

        public void setRecycleImmediately(boolean recycleImmediately) {
            this.recycleImmediately = recycleImmediately;
        }
    }

    private final ImageCacheParams mParams;
    private final File mDir;

    public BitmapCache(ImageCacheParams params) {
        mParams = params;
        mDir = new File(params.diskCacheDir);
        if (params.diskCacheEnabled) {
            mDir.mkdirs();
        }
    }

    private File fileFor(String url) {
        return new File(mDir, String.valueOf(url.hashCode()));
    }

    /** Stores data under url. */
    public synchronized void addToDiskCache(String url, byte[] data) {
        if (!mParams.diskCacheEnabled || url == null || data == null) {
            return;
        }
        OutputStream out = null;
        try {
            out = new FileOutputStream(fileFor(url));
            out.write(data);
        } catch (IOException e) {
            return;
        } finally {
            close(out);
        }
        trim();
    }

    /** Reads the data of url into buffer (growing it as needed); false when it is not cached. */
    public synchronized boolean getImageData(String url, BytesBufferPool.BytesBuffer buffer) {
        if (!mParams.diskCacheEnabled || url == null) {
            return false;
        }
        File file = fileFor(url);
        if (!file.isFile()) {
            return false;
        }
        int size = (int) file.length();
        if (buffer.data == null || buffer.data.length < size) {
            buffer.data = new byte[size];
        }
        InputStream in = null;
        try {
            in = new FileInputStream(file);
            int read = 0;
            while (read < size) {
                int n = in.read(buffer.data, read, size - read);
                if (n < 0) {
                    break;
                }
                read += n;
            }
            buffer.offset = 0;
            buffer.length = read;
            return true;
        } catch (IOException e) {
            return false;
        } finally {
            close(in);
        }
    }

    private void trim() {
        File[] files = mDir.listFiles();
        if (files == null) {
            return;
        }
        long total = 0;
        for (File f : files) {
            total += f.length();
        }
        Arrays.sort(files, new Comparator<File>() {
            @Override
            public int compare(File a, File b) {
                return Long.compare(a.lastModified(), b.lastModified());
            }
        });
        for (int i = 0; i < files.length && total > mParams.diskCacheSize; i++) {
            total -= files[i].length();
            files[i].delete();
        }
    }

    private static void close(java.io.Closeable c) {
        if (c != null) {
            try {
                c.close();
            } catch (IOException ignored) {
            }
        }
    }
}
