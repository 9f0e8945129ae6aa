// Stand-in for MPAndroidChart (not served by the registry): a highlighted value of a chart.
package com.github.mikephil.charting.highlight;

public class Highlight {

    /** The index of the highlighted value (the name by which the code reads it). */
    public int e;

    /** The highlighted value. */
    public float y;

    /** Where the touch was, in pixels. */
    public float xPx;
    public float yPx;

    /** The axis the value's data set is drawn against. */
    public int axis;

    public Highlight() {
    }

    public Highlight(int index, float y, float xPx, float yPx, int axis) {
        this.e = index;
        this.y = y;
        this.xPx = xPx;
        this.yPx = yPx;
        this.axis = axis;
    }
}
