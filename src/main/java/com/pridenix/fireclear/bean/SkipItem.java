/*
 * Holds one int icon value, exposed only through its getter.
 */
package com.pridenix.fireclear.bean;

/**
 * 引导页图片
 */
public class SkipItem {
    private int icon;

    public int getIcon() {
        return icon;
    }
}
