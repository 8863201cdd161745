/*
 * Application that keeps itself in a static field; getInstance returns null until onCreate has
 * run.
 */
package com.pridenix.itravel.application;

import android.app.Application;

public class BaseApplication extends Application {
    private static BaseApplication instance;

    public static BaseApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }
}
