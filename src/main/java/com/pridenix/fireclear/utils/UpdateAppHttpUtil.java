/*
 * Downloads the update package for the update library with the shared OkHttp client. It streams
 * the body to path/fileName and reports start, progress, completion or error through FileCallback.
 */
package com.pridenix.fireclear.utils;

import com.pridenix.fireclear.okhttputils.OkHttpUtils;
import com.vector.update_app.HttpManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * 版本更新的安装包下载（OkHttp）
 */
public class UpdateAppHttpUtil implements HttpManager {

    @Override
    public void download(String url, String path, String fileName, FileCallback callback) {
        // Called on the caller's thread before the request is queued; the other callbacks come
        // later from an OkHttp worker thread.
        callback.onBefore();
        OkHttpUtils.CLIENT.newCall(new Request.Builder().url(url).build()).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                callback.onError(e.getMessage());
            }

            @Override
            public void onResponse(Call call, Response response) {
                File file = new File(path, fileName);
                // All three resources are closed on every exit, including the non-2xx case thrown
                // just below.
                try (ResponseBody body = response.body(); InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(file)) {
                    if (!response.isSuccessful()) {
                        throw new IOException("HTTP " + response.code());
                    }
                    long total = body.contentLength();
                    long sum = 0;
                    int percent = -1;
                    byte[] buffer = new byte[8192];
                    for (int n; (n = in.read(buffer)) != -1; ) {
                        out.write(buffer, 0, n);
                        sum += n;
                        // Progress is reported only when the whole percent changes, so at most 101
                        // times, and an unknown length (-1) reports none. With total 200000, the
                        // first 8192 bytes give percent 4 and onProgress(0.04096, 200000).
                        if (total > 0 && sum * 100 / total != percent) {
                            percent = (int) (sum * 100 / total);
                            callback.onProgress(sum * 1f / total, total);
                        }
                    }
                    callback.onResponse(file);
                } catch (IOException e) {
                    // Read, write and HTTP-status failures all reach onError with the exception
                    // message.
                    callback.onError(e.getMessage());
                }
            }
        });
    }
}
