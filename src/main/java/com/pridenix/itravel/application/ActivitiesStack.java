/*
 * Singleton stack of open activities: Base1Activity pushes in onCreate and removes in onDestroy,
 * and exit finishes them all.
 */
package com.pridenix.itravel.application;

import android.app.Activity;

import java.util.Stack;

/**
 * 应用内打开的Activity
 */
public class ActivitiesStack {
    private static final ActivitiesStack instance = new ActivitiesStack();
    private final Stack<Activity> stack = new Stack<>();

    public static ActivitiesStack getInstance() {
        return instance;
    }

    public void push(Activity activity) {
        stack.push(activity);
    }

    public void pop(Activity activity) {
        // Removes that instance wherever it sits, not just at the top; an absent one is ignored.
        stack.remove(activity);
    }

    public int getActivitySize() {
        return stack.size();
    }

    /**
     * 关闭所有Activity，退出程序
     */
    public void exit(Activity activity) {
        while (!stack.isEmpty()) {
            stack.pop().finish();
        }
        // The given activity is finished too, even if it was not on the stack.
        activity.finish();
    }
}
