/*
 * A flat label and int value pair, shaped like one Address node but without children.
 */
package com.pridenix.fireclear.bean;

/**
 * 街道
 */
public class Street {
    private String label;
    private int value;

    public String getLabel() {
        return label;
    }

    public int getValue() {
        return value;
    }
}
