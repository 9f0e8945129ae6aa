// Stand-in for MPAndroidChart (not served by the registry): the data of a bar chart, as a
// BarDataProvider hands it out. The code only fetches it and never looks inside.
package com.github.mikephil.charting.data;

public class BarData {
}
