/*
 * Returns the same ActivitiesStack singleton under a second name and holds no state.
 */
package com.pridenix.itravel.application;

/**
 * 同一个Activity栈（ActivitiesStack），供BindPhoneActivity使用的名字
 */
public class ActivitiesManager {

    public static ActivitiesStack getInstance() {
        return ActivitiesStack.getInstance();
    }
}
