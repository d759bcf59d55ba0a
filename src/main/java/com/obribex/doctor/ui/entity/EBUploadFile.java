package com.obribex.doctor.ui.entity;

/**
 * A picture being uploaded: its local path, the OSS path and file id it got, and its state
 * (0 uploaded or not yet sent, 1 sending again, 2 failed).
 */
public class EBUploadFile {
    private String filePath;
    private String fileId;
    public String fileOSSPath;
    public int status;

    public EBUploadFile() {
    }

    public EBUploadFile(String filePath) {
        this.filePath = filePath;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public String getFileId() {
        return fileId;
    }

    public void setFileId(String fileId) {
        this.fileId = fileId;
    }
}
