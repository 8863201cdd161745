/*
 * Immutable slice holding a color and a share. The Integer color is unboxed in the constructor,
 * and PieChartView divides shares by their sum.
 */
package com.pridenix.fireclear.view;

/**
 * 饼图的一块：颜色和所占比例（0-1）
 */
public class PieModel {
    private final int color;
    private final float percent;

    public PieModel(Integer color, float percent) {
        this.color = color;
        this.percent = percent;
    }

    public int getColor() {
        return color;
    }

    public float getPercent() {
        return percent;
    }
}
