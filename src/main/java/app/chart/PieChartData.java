/*
 * Pie chart data that takes its first data set as a PieDataSet; getYValueSum adds each entry's y
 * value and returns 0 when there are none.
 */
package app.chart;

import com.github.mikephil.charting.data.PieEntry;

final public class PieChartData extends ChartData {
    final public PieDataSet getDataSet() {
        return (PieDataSet) dataSets.get(0);
    }

    final public float getYValueSum() {
        float sum = 0.0F;

        for (int i = 0; i < getDataSet().entries.size(); i++) {
            sum += ((PieEntry) getDataSet().getEntryForIndex(i)).y;
        }

        return sum;
    }
}
