// Stand-in for the StatusBarUtil library: setTranslucentDiff makes the status bar translucent, the screen drawing under it.
package com.jaeger.library;

import android.app.Activity;
import android.view.WindowManager;

public class StatusBarUtil {
    public static void setTranslucentDiff(Activity activity) {
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
    }
}
