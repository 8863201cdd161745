/*
 * Carries four values (path, thumbPath, oldFileName and an int fileSize) through plain setters and
 * getters with no checks.
 */
package com.pridenix.fireclear.bean;

public class UploadImageBean {

    private String path;
    /**
     * fileSize is an int, so values above 2147483647 cannot be held. An unset fileSize reads as 0.
     */
    private int fileSize;
    private String thumbPath;
    private String oldFileName;

    public void setPath(String path) {
        this.path = path;
    }

    public void setFileSize(int fileSize) {
        this.fileSize = fileSize;
    }

    public void setThumbPath(String thumbPath) {
        this.thumbPath = thumbPath;
    }

    public void setOldFileName(String oldFileName) {
        this.oldFileName = oldFileName;
    }

    public String getPath() {
        return path;
    }

    public int getFileSize() {
        return fileSize;
    }

    public String getThumbPath() {
        return thumbPath;
    }

    public String getOldFileName() {
        return oldFileName;
    }
}
