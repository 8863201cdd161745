/*
 * Runs a built Request asynchronously on the shared client and hands each outcome to the callback
 * on the main thread: parsed data goes to onResponse, and any network, status or parse failure
 * goes to onError.
 */
package com.pridenix.fireclear.okhttputils.request;

import com.pridenix.fireclear.okhttputils.OkHttpUtils;
import com.pridenix.fireclear.okhttputils.base.ResponseCallback;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;

public class RequestCall {

    private final Request request;

    public RequestCall(Request request) {
        this.request = request;
    }

    public <T> void execute(final ResponseCallback<T> callback) {
        // enqueue returns at once; OkHttp invokes onFailure or onResponse on one of its own worker
        // threads.
        OkHttpUtils.CLIENT.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                fail(call, e);
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    // Turns any non-2xx status, such as 404, into an IOException so it reaches
                    // onError the same way as a network failure.
                    if (!response.isSuccessful()) {
                        throw new IOException("HTTP " + response.code());
                    }
                    // The body is read and parsed here on the worker thread, and a parse exception
                    // falls into the catch below; only the finished result crosses to the main
                    // thread.
                    final T result = callback.parse(response.body().string());
                    // The id argument passed on is always 0.
                    OkHttpUtils.MAIN.post(() -> callback.onResponse(result, 0));
                } catch (Exception e) {
                    fail(call, e);
                } finally {
                    // Closing in finally releases the connection on every path, including a failed
                    // status and a parse error.
                    response.close();
                }
            }

            private void fail(Call call, Exception e) {
                OkHttpUtils.MAIN.post(() -> callback.onError(call, e, 0));
            }
        });
    }
}
