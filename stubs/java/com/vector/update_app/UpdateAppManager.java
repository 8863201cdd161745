// Stand-in for the update_app library's UpdateAppManager: download() fetches the APK through the bean's HttpManager,
// reports to the DownloadCallback on the main thread, and opens the APK for install (ACTION_VIEW) when onFinish
// returns true and the app does not install it itself.
package com.vector.update_app;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.vector.update_app.service.DownloadService;

import java.io.File;

public class UpdateAppManager {
    /**
     * The download runs straight through the bean's HttpManager, with no service and no progress
     * notification, unlike the library, which downloads in its DownloadService and shows the
     * progress in a notification.
     */
    public static void download(Context context, UpdateAppBean bean, DownloadService.DownloadCallback callback) {
        Handler main = new Handler(Looper.getMainLooper());
        String name = Uri.parse(bean.apkFileUrl).getLastPathSegment();
        bean.httpManager.download(bean.apkFileUrl, bean.targetPath, TextUtils.isEmpty(name) ? "update.apk" : name,
                new HttpManager.FileCallback() {
                    @Override
                    public void onBefore() {
                        main.post(callback::onStart);
                    }

                    @Override
                    public void onProgress(float progress, long total) {
                        main.post(() -> {
                            callback.setMax(total);
                            callback.onProgress(progress, total);
                        });
                    }

                    @Override
                    public void onResponse(File file) {
                        main.post(() -> {
                            if (callback.onFinish(file) && !callback.onInstallAppAndAppOnForeground(file)) {
                                context.startActivity(new Intent(Intent.ACTION_VIEW)
                                        .setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive")
                                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                            }
                        });
                    }

                    @Override
                    public void onError(String error) {
                        main.post(() -> callback.onError(error));
                    }
                });
    }
}
