// Replacement for xUtils 2 (a modified fork; not served): a file part of RequestParams.
package com.lidroid.xutils.http.client.multipart.content;

import java.io.File;

public class FileBody implements ContentBody {
    private final File file;

    public FileBody(File file) {
        this.file = file;
    }

    public File getFile() {
        return file;
    }
}
