/*
 * Builds a dialog holding a spinner, a horizontal progress bar and a status text stacked
 * vertically. The user cannot cancel it unless setCancelable(true) is called. showWithStatus shows
 * the spinner and showWithProgress shows the bar, each hiding the other. Callers update the bar
 * through getProgressBar, change the text with setText and close the dialog with
 * dismissImmediately.
 */
package com.pridenix.itravel.widget.loadingview;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * 加载提示框：转圈或进度条，下方文字
 */
public class SVProgressHUD {

    /** Gradient：背景变暗 */
    public enum SVProgressHUDMaskType {
        Gradient
    }

    private final Dialog dialog;
    private final ProgressBar spinner;
    private final ProgressBar progressBar;
    private final TextView text;

    public SVProgressHUD(Context context) {
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        // 16 density-independent pixels converted to pixels, reused as the padding and to size the
        // progress bar.
        int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
        layout.setPadding(pad, pad, pad, pad);
        spinner = new ProgressBar(context);
        progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        // Progress runs from 0 to 100, so callers pass a percentage.
        progressBar.setMax(100);
        text = new TextView(context);
        text.setGravity(Gravity.CENTER);
        layout.addView(spinner);
        // The bar is ten paddings wide, that is 160dp.
        layout.addView(progressBar, new LinearLayout.LayoutParams(pad * 10, LinearLayout.LayoutParams.WRAP_CONTENT));
        layout.addView(text);
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(layout);
        dialog.setCancelable(false);
    }

    public void showWithStatus(String status, SVProgressHUDMaskType maskType) {
        show(status, false);
    }

    public void showWithProgress(String status, SVProgressHUDMaskType maskType) {
        show(status, true);
    }

    private void show(String status, boolean withProgress) {
        // Exactly one of the two indicators is visible, chosen by withProgress.
        spinner.setVisibility(withProgress ? View.GONE : View.VISIBLE);
        progressBar.setVisibility(withProgress ? View.VISIBLE : View.GONE);
        text.setText(status);
        dialog.show();
    }

    public ProgressBar getProgressBar() {
        return progressBar;
    }

    public void setText(String status) {
        text.setText(status);
    }

    public void setCancelable(boolean cancelable) {
        dialog.setCancelable(cancelable);
    }

    public boolean isShowing() {
        return dialog.isShowing();
    }

    public void dismissImmediately() {
        dialog.dismiss();
    }
}
