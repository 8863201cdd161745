/*
 * Small app-wide helpers: a login check against saved preferences, the installed version code, and
 * whitespace stripping for Base64 text.
 */
package com.pridenix.itravel.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.pridenix.itravel.application.SharePreferenceUtil;

public class AppUtils {

    /**
     * 已登录：保存了token
     */
    public static boolean isLogin() {
        // A missing or empty token in the userLogin preferences counts as logged out.
        return !TextUtils.isEmpty(new SharePreferenceUtil(Utils.getContext(), "userLogin").getToken());
    }

    public static int getVersionCode(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            // Falls back to 0 if the package manager cannot find this package.
            return 0;
        }
    }

    /**
     * 去掉Base64编码带入的换行
     */
    public static String checkURL(String url) {
        // Removes every whitespace character, line breaks included; e.g. "ab\ncd" becomes "abcd".
        return url.replaceAll("\\s", "");
    }
}
