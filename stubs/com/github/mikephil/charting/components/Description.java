// Stand-in for MPAndroidChart (not served by the registry): the description of a chart.
package com.github.mikephil.charting.components;

public class Description {

    /** Whether the description is drawn (the name by which the code sets it). */
    public boolean a = true;
}
