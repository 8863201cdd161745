/*
 * Builds a GET request by collecting query parameters and appending them to the base url when
 * build() runs.
 */
package com.pridenix.fireclear.okhttputils.builder;

import com.pridenix.fireclear.okhttputils.request.RequestCall;

import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.HttpUrl;

public class GetBuilder extends OkHttpRequestBuilder<GetBuilder> {

    /**
     * Insertion order is kept, and putting an existing key again replaces its value without moving
     * it, so each key appears once in the query.
     */
    private final Map<String, String> params = new LinkedHashMap<>();

    public GetBuilder addParams(String key, String value) {
        params.put(key, value);
        return this;
    }

    public GetBuilder params(Map<String, String> params) {
        this.params.putAll(params);
        return this;
    }

    @Override
    public RequestCall build() {
        HttpUrl.Builder urlBuilder = HttpUrl.get(url).newBuilder();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            urlBuilder.addQueryParameter(entry.getKey(), entry.getValue());
        }
        // Headers added through addHeader stay in request; only its url is replaced here.
        return new RequestCall(request.url(urlBuilder.build()).build());
    }
}
