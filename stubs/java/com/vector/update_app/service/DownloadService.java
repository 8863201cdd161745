// Stand-in for the update_app library's DownloadService: here just its DownloadCallback, which
// UpdateAppManager.download reports to on the main thread.
package com.vector.update_app.service;

import java.io.File;

public class DownloadService {
    public interface DownloadCallback {
        void onStart();

        void onProgress(float progress, long totalSize);

        void setMax(long totalSize);

        /** true lets the APK be installed. */
        boolean onFinish(File file);

        void onError(String msg);

        /** true when the app installs the APK itself. */
        boolean onInstallAppAndAppOnForeground(File file);
    }
}
