/*
 * Entry point for HTTP calls: get(), post() and postString() each return a new builder, and every
 * RequestCall sends through the one shared CLIENT and delivers results through MAIN.
 */
package com.pridenix.fireclear.okhttputils;

import android.os.Handler;
import android.os.Looper;

import com.pridenix.fireclear.okhttputils.builder.GetBuilder;
import com.pridenix.fireclear.okhttputils.builder.PostFormBuilder;
import com.pridenix.fireclear.okhttputils.builder.PostStringBuilder;

import okhttp3.OkHttpClient;

public class OkHttpUtils {

    public static final OkHttpClient CLIENT = new OkHttpClient();
    /**
     * Bound to the main looper, so runnables posted to it run on the UI thread.
     */
    public static final Handler MAIN = new Handler(Looper.getMainLooper());

    public static GetBuilder get() {
        return new GetBuilder();
    }

    public static PostFormBuilder post() {
        return new PostFormBuilder();
    }

    public static PostStringBuilder postString() {
        return new PostStringBuilder();
    }
}
