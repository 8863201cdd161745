// Stand-in for the PieView library's PieEntry: one slice of a PieView (value, label, colour, drawn pulled out if selected).
package com.ljm.pieview;

public class PieEntry {
    final float value;
    final String label;
    final int color;
    final boolean selected;

    public PieEntry(float value, String label, int color, boolean selected) {
        this.value = value;
        this.label = label;
        this.color = color;
        this.selected = selected;
    }
}
