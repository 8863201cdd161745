/*
 * Requests runtime permissions through AndPermission and runs a callback once they are granted.
 */
package com.pridenix.fireclear.utils;

import android.app.Activity;

import com.pridenix.itravel.utils.ToastUtils;
import com.yanzhenjie.permission.AndPermission;

public class PermissionsUtils {

    /** 申请权限，全部授予后执行 granted */
    public static void requestPermission(Activity activity, Runnable granted, String... permissions) {
        // The rationale step resumes the request at once without showing an explanation; granted
        // runs from the library's granted callback.
        AndPermission.with(activity)
                .permission(permissions)
                .rationale((context, p, executor) -> executor.execute())
                .onGranted(p -> granted.run())
                .onDenied(p -> {
                    // Permanently denied permissions send the user to the app's settings screen;
                    // other denials only show a toast.
                    if (AndPermission.hasAlwaysDeniedPermission(activity, p)) {
                        AndPermission.permissionSetting(activity).execute();
                    } else {
                        ToastUtils.showShortToast("无法获得权限");
                    }
                })
                .start();
    }
}
