package com.pridenix.fireclear.utils;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

/**
 * Keeps the content above the navigation bar and the soft keyboard: the first child of the
 * content view is sized to the visible window frame on every layout change.
 */
public class AndroidWorkaround {

    private final View mChildOfContent;
    private int usableHeightPrevious;

    public static void assistActivity(View content) {
        new AndroidWorkaround(content);
    }

    private AndroidWorkaround(View content) {
        mChildOfContent = ((ViewGroup) content).getChildAt(0);
        mChildOfContent.getViewTreeObserver().addOnGlobalLayoutListener(this::resizeChildOfContent);
    }

    private void resizeChildOfContent() {
        Rect r = new Rect();
        mChildOfContent.getWindowVisibleDisplayFrame(r);
        int usableHeightNow = r.bottom;
        if (usableHeightNow != usableHeightPrevious) {
            mChildOfContent.getLayoutParams().height = usableHeightNow;
            mChildOfContent.requestLayout();
            usableHeightPrevious = usableHeightNow;
        }
    }
}
