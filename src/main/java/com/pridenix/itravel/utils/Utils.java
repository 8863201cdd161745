/*
 * Returns the application instance held by BaseApplication as a Context, for helpers that have
 * none.
 */
package com.pridenix.itravel.utils;

import android.content.Context;

import com.pridenix.itravel.application.BaseApplication;

public class Utils {

    public static Context getContext() {
        return BaseApplication.getInstance();
    }
}
