/*
 * Shared base for the builders: it stores the target url and gathers headers in one
 * Request.Builder, and the self-typed T lets url() and addHeader() return the concrete builder, so
 * a chain keeps that builder's methods.
 */
package com.pridenix.fireclear.okhttputils.builder;

import com.pridenix.fireclear.okhttputils.request.RequestCall;

import okhttp3.Request;

public abstract class OkHttpRequestBuilder<T extends OkHttpRequestBuilder<T>> {

    protected String url;
    protected final Request.Builder request = new Request.Builder();

    @SuppressWarnings("unchecked")
    public T url(String url) {
        this.url = url;
        return (T) this;
    }

    @SuppressWarnings("unchecked")
    public T addHeader(String key, String value) {
        // addHeader appends, so adding the same key twice sends both values.
        request.addHeader(key, value);
        return (T) this;
    }

    public abstract RequestCall build();
}
