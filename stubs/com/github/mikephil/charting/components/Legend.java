// Stand-in for MPAndroidChart (not served by the registry): the legend of a chart.
package com.github.mikephil.charting.components;

public class Legend {

    /** Whether the legend is drawn (the name by which the code sets it). */
    public boolean a = true;
}
