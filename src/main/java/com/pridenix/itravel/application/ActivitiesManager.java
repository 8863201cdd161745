package com.pridenix.itravel.application;

import android.app.Activity;

import java.util.Stack;

public class ActivitiesManager {
    private static final ActivitiesManager instance = new ActivitiesManager();
    private final Stack<Activity> stack = new Stack<>();

    public static ActivitiesManager getInstance() {
        return instance;
    }

    public void push(Activity activity) {
        stack.push(activity);
    }

    public void pop(Activity activity) {
        stack.remove(activity);
    }
}
