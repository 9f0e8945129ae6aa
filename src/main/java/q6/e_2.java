package q6;

import com.github.mikephil.charting.data.PieEntry;

import java.util.ArrayList;
import java.util.List;

/**
 * The app's pie chart data set: the slices of one pie with their colours and drawing switches,
 * and the value range of the slices (o the largest and p the smallest value; q and r the largest
 * and smallest x, which is 0 for every pie slice). d is the axis side (1 left, 2 right).
 */
public final class e_2 {
    /** The slices, in drawing order. */
    public final List<PieEntry> entries;
    /** Slice colours (ARGB), used in turn. */
    public List<Integer> a = new ArrayList<>();
    /** Axis side: 1 left, 2 right. */
    public int d = 1;
    /** Whether the values are drawn on the slices. */
    public boolean e = true;
    /** Whether the slice icons are drawn. */
    public boolean j = true;
    public float o = -Float.MAX_VALUE;
    public float p = Float.MAX_VALUE;
    public float q = -Float.MAX_VALUE;
    public float r = Float.MAX_VALUE;

    public e_2(List<PieEntry> entries) {
        this.entries = entries == null ? new ArrayList<>() : entries;
        for (PieEntry entry : this.entries) {
            if (entry == null) {
                continue;
            }
            o = Math.max(o, entry.y);
            p = Math.min(p, entry.y);
            q = Math.max(q, 0f);
            r = Math.min(r, 0f);
        }
    }

    /** The slice colours, as the chart view reads them. */
    public List<Integer> getColors() {
        return a;
    }
}
