/*
 * Value object that pairs a needReload flag with an optional url. The one-argument constructor
 * leaves url null, and both fields can be changed later through their setters.
 */
package com.pridenix.fireclear.event;

/**
 * 描述:网页的刷新
 */

public class WebViewReloadEvent {
    public WebViewReloadEvent(boolean needReload) {
        this.needReload = needReload;
    }

    public WebViewReloadEvent(boolean needReload, String url) {
        this.needReload = needReload;
        this.url = url;
    }
    public boolean isNeedReload() {
        return needReload;
    }

    public void setNeedReload(boolean needReload) {
        this.needReload = needReload;
    }

    private boolean needReload;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    private String url;

}
