// Stand-in for MPAndroidChart (not served by the registry): a chart that provides bar data to its
// renderer.
package com.github.mikephil.charting.interfaces.dataprovider;

import com.github.mikephil.charting.data.BarData;

public interface BarDataProvider {

    BarData getBarData();
}
