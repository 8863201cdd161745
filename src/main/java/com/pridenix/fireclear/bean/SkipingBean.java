/*
 * Holds two String values, file_url and web_url, set and read through plain accessors; both stay
 * null until set.
 */
package com.pridenix.fireclear.bean;

public class SkipingBean {
    private String file_url;
    private String web_url;

    public String getFile_url() {
        return file_url;
    }

    public void setFile_url(String file_url) {
        this.file_url = file_url;
    }

    public String getWeb_url() {
        return web_url;
    }

    public void setWeb_url(String web_url) {
        this.web_url = web_url;
    }
}
