// Stand-in for the update_app library's HttpManager: the app's HTTP client for the update (UpdateAppHttpUtil)
// downloads the APK to path/fileName and reports through the FileCallback.
package com.vector.update_app;

import java.io.File;

public interface HttpManager {
    void download(String url, String path, String fileName, FileCallback callback);

    interface FileCallback {
        void onBefore();

        void onProgress(float progress, long total);

        void onResponse(File file);

        void onError(String error);
    }
}
