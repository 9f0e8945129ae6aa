/*
 * Abstract ChartData subclass that adds no members of its own.
 */
package app.chart;

public abstract class BaseChartData extends ChartData {
}
