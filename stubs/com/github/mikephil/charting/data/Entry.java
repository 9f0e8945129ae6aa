// Stand-in for MPAndroidChart (not served by the registry): one value of a chart.
package com.github.mikephil.charting.data;

public class Entry {

    /** The value. */
    public float y;

    public Entry(float y) {
        this.y = y;
    }

    /** The value, under the name (b) by which the code reads it. */
    public float getB() {
        return y;
    }

    @Override
    public String toString() {
        return "Entry, y: " + y;
    }
}
