/*
 * Builds a POST with one string body, sent as UTF-8 plain text unless mediaType() swaps in another
 * type such as ParamsUtils.JSON.
 */
package com.pridenix.fireclear.okhttputils.builder;

import com.pridenix.fireclear.okhttputils.request.RequestCall;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class PostStringBuilder extends OkHttpRequestBuilder<PostStringBuilder> {

    private MediaType mediaType = MediaType.get("text/plain;charset=utf-8");
    private String content;

    public PostStringBuilder mediaType(MediaType mediaType) {
        this.mediaType = mediaType;
        return this;
    }

    public PostStringBuilder content(String content) {
        this.content = content;
        return this;
    }

    @Override
    public RequestCall build() {
        // content must be set before build(), because RequestBody.create needs a non-null string.
        return new RequestCall(request.url(url).post(RequestBody.create(mediaType, content)).build());
    }
}
