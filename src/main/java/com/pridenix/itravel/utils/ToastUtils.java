/*
 * Shows short or long toasts from a string or string resource, always using the application
 * context, so callers need no Activity.
 */
package com.pridenix.itravel.utils;

import android.widget.Toast;

public class ToastUtils {

    public static void showShortToast(String msg) {
        Toast.makeText(Utils.getContext(), msg, Toast.LENGTH_SHORT).show();
    }

    public static void showShortToast(int resId) {
        Toast.makeText(Utils.getContext(), resId, Toast.LENGTH_SHORT).show();
    }

    public static void showLongToast(String msg) {
        Toast.makeText(Utils.getContext(), msg, Toast.LENGTH_LONG).show();
    }
}
