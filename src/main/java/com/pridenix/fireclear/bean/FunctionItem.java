/*
 * Describes one function entry by label, icon and target url; the icon is either a Drawable or an
 * icon url, depending on which constructor built the item.
 */
package com.pridenix.fireclear.bean;

import android.graphics.drawable.Drawable;

/**
 * 功能模块：名称、图标（本地图片或网络地址）、跳转路径
 */
public class FunctionItem {
    private String desc;
    private Drawable icon;
    private String iconUrl;
    private String url;

    /**
     * Leaves iconUrl null, so a null getIconUrl() marks an item that has a Drawable icon.
     */
    public FunctionItem(String desc, Drawable icon, String url) {
        this.desc = desc;
        this.icon = icon;
        this.url = url;
    }

    /**
     * Leaves icon null, so getIcon() returns null for items built this way.
     */
    public FunctionItem(String desc, String iconUrl, String url) {
        this.desc = desc;
        this.iconUrl = iconUrl;
        this.url = url;
    }

    public String getDesc() {
        return desc;
    }

    public Drawable getIcon() {
        return icon;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public String getUrl() {
        return url;
    }
}
