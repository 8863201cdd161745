/*
 * Builds a multipart form POST whose parts are the files added through addFile, each typed
 * application/octet-stream.
 */
package com.pridenix.fireclear.okhttputils.builder;

import com.pridenix.fireclear.okhttputils.request.RequestCall;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class PostFormBuilder extends OkHttpRequestBuilder<PostFormBuilder> {

    private final MultipartBody.Builder body = new MultipartBody.Builder().setType(MultipartBody.FORM);

    public PostFormBuilder addFile(String name, String filename, File file) {
        // The file is read only when OkHttp writes the body, so it must still exist and be
        // readable when the call runs.
        body.addFormDataPart(name, filename, RequestBody.create(MediaType.get("application/octet-stream"), file));
        return this;
    }

    @Override
    public RequestCall build() {
        // With no addFile call, MultipartBody.Builder.build() throws IllegalStateException,
        // because a multipart body needs at least one part.
        return new RequestCall(request.url(url).post(body.build()).build());
    }
}
