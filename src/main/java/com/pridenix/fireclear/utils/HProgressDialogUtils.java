/*
 * Keeps at most one horizontal progress dialog in a static field: show replaces any previous one,
 * setProgress updates it, and cancel dismisses and forgets it.
 */
package com.pridenix.fireclear.utils;

import android.app.ProgressDialog;
import android.content.Context;

public class HProgressDialogUtils {

    private static ProgressDialog dialog;

    public static void showHorizontalProgressDialog(Context context, String title, boolean cancelable) {
        cancel();
        dialog = new ProgressDialog(context);
        dialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        dialog.setTitle(title);
        // Max is 100, so setProgress takes a percentage.
        dialog.setMax(100);
        dialog.setCancelable(cancelable);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    public static void setProgress(int progress) {
        // Ignored when no dialog exists, for example after cancel.
        if (dialog != null) {
            dialog.setProgress(progress);
        }
    }

    public static void cancel() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        dialog = null;
    }
}
