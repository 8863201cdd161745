/*
 * Immutable pair of a label and an icon string, both fixed in the constructor and read through
 * getters.
 */
package com.pridenix.fireclear.bean;

/**
 * 功能模块：名称、图标地址
 */
public class FunctionItemString {
    private String desc;
    private String icon;

    public FunctionItemString(String desc, String icon) {
        this.desc = desc;
        this.icon = icon;
    }

    public String getDesc() {
        return desc;
    }

    public String getIcon() {
        return icon;
    }
}
