package analytics;

import analytics2.BaseEntry;
import analytics2.MarkerListener;

/** An attribute entry that asks for a number ({@link #count}) of an item ({@link #label}). */
public final class MarkedEntry extends BaseEntry implements MarkerListener {
    public final String label;
    public final int count;

    public MarkedEntry(String label, int count) {
        this.label = label;
        this.count = count;
    }
}
