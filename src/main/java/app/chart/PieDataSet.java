/*
 * Holds the entries of one pie series with its colours, label and fixed slice and hole drawing
 * settings, and works out the value range once, at construction. The constructor keeps the given
 * list by reference, putting an empty list in place of null, then scans each PieEntry to set yMin
 * and yMax; it leaves the x bounds at their starting extremes. getEntryForIndex and toString read
 * that same list afterwards, so later changes to it show there but are not reflected in the stored
 * bounds.
 */
package app.chart;

import android.graphics.Color;

import androidx.core.view.ViewCompat;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieEntry;

import formatting.ValueLabelFormatter;
import geometry.PointOffset;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

final public class PieDataSet {
    public PieDataSet(final List entries) {
        this.colors = new ArrayList();
        this.valueColors = new ArrayList();
        // Assigned here rather than by the field initializer; colors starts with one default
        // colour.
        this.colors.add(Color.rgb(140, 234, 255));
        // valueColors starts non-empty, so getColor's modulo never divides by zero; as a colour
        // int, MEASURED_STATE_MASK is opaque black.
        this.valueColors.add(ViewCompat.MEASURED_STATE_MASK);
        // Field initializers run before the constructor body, so this replaces the initializer's
        // "DataSet" and a new set's label is empty.
        this.label = "";
        // -3.4028235E38F is -Float.MAX_VALUE; starting the max at the lowest float and the min at
        // the highest lets the first value replace both. With no entries they stay this way, so
        // yMin > yMax marks an empty set.
        this.yMax = -3.4028235E38F;
        this.yMin = Float.MAX_VALUE;
        this.xMax = -3.4028235E38F;
        this.xMin = Float.MAX_VALUE;
        this.entries = entries;
        if (this.entries == null) {
            this.entries = new ArrayList();
        }

        if (this.entries != null && !this.entries.isEmpty()) {
            this.yMax = -3.4028235E38F;
            this.yMin = Float.MAX_VALUE;
            this.xMax = -3.4028235E38F;
            this.xMin = Float.MAX_VALUE;
            Iterator iterator = this.entries.iterator();

            while(iterator.hasNext()) {
                // Each element is cast to PieEntry, so a non-pie Entry throws ClassCastException.
                // Example: y values 4, 9, 2 give yMin 2 and yMax 9.
                Entry entry = (Entry)iterator.next();
                PieEntry pieEntry = (PieEntry)entry;
                // Null elements are skipped instead of ending the scan.
                if (pieEntry != null) {
                    float value = pieEntry.y;
                    if (value < this.yMin) {
                        this.yMin = value;
                    }

                    if (value > this.yMax) {
                        this.yMax = value;
                    }
                }
            }

        }

        // The drawing settings are final and set only here; no constructor argument changes them.
        this.sliceSpace = 18.0F;
        this.valueLineColor = 1;
        this.labelPosition = 1;
        this.highlightColor = ViewCompat.MEASURED_STATE_MASK;
        this.valueLinePart1Length = 1.0F;
        this.holeRadiusPercent = 75.0F;
        this.holeRadiusStep = 0.3F;
        this.transparentCircleRadius = 0.4F;
        this.drawSlicesUnderHole = true;
    }

    /**
     * The index must be in 0..entries.size()-1, or List.get throws.
     */
    final public Entry getEntryForIndex(final int index) {
        return (Entry)this.entries.get(index);
    }

    /**
     * Cycles through valueColors by index modulo its size: with three colours, index 4 gives
     * colour 1; with only the default, every index gives black.
     */
    final public int getColor(final int index) {
        ArrayList colorList = this.valueColors;
        return ((Integer)colorList.get(index % colorList.size()));
    }

    /**
     * Builds the header "DataSet, label: <label>, entries: <n>" and a newline, then each entry's
     * own toString followed by a space; a null label prints as empty.
     */
    @Override
    final public String toString() {
        StringBuffer result = new StringBuffer();
        StringBuffer header = new StringBuffer();
        header.append("DataSet, label: ");
        String labelText = this.label;
        if (labelText == null) {
            labelText = "";
        }

        header.append(labelText);
        header.append(", entries: ");
        header.append(this.entries.size());
        header.append("\n");
        result.append(header.toString());

        for(int i = 0; i < this.entries.size(); ++i) {
            result.append(((Entry)this.entries.get(i)).toString() + " ");
        }

        return result.toString();
    }

    public List entries;
    public List colors = null;
    public ArrayList valueColors = null;
    public String label = "DataSet";
    public int axisDependency = 1;
    public boolean highlightEnabled = true;
    public transient ValueLabelFormatter chartData;
    public int form = 3;
    public float formSize = Float.NaN;
    public float formLineWidth = Float.NaN;
    public boolean drawValues = true;
    public PointOffset iconsOffset = new PointOffset(0);
    public float valueTextSize = 17.0F;
    public boolean visible = true;
    public final float sliceSpace;
    public final int valueLineColor;
    public final int labelPosition;
    public final int highlightColor;
    public final float valueLinePart1Length;
    public final float holeRadiusPercent;
    public final float holeRadiusStep;
    public final float transparentCircleRadius;
    public final boolean drawSlicesUnderHole;
    /**
     * Bounds are written only by the constructor and are not recomputed when entries change.
     */
    public float yMax;
    public float yMin;
    public float xMax;
    public float xMin;
}
