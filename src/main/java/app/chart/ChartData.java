package app.chart;

import java.util.ArrayList;
import java.util.List;

/**
 * The data of a chart: its data sets, in the order they are drawn. The pie chart's data keeps
 * exactly one.
 */
public abstract class ChartData {
    public List dataSets = new ArrayList();

    public List getDataSets() {
        return dataSets;
    }
}
