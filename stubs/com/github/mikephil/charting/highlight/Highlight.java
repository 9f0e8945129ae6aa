// Stand-in for MPAndroidChart (not served by the registry): a highlighted value of a chart.
package com.github.mikephil.charting.highlight;

public class Highlight {

    /** The index of the highlighted value (the name by which the code reads it). */
    public int e;
}
