package formatting;

/**
 * Turns a chart value into the label drawn beside it. A pie data set keeps one slot for it; while
 * the slot is empty the chart draws its values unformatted.
 */
public abstract class ValueLabelFormatter {
}
