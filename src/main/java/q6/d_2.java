package q6;

import java.util.ArrayList;
import java.util.List;

/**
 * The app's pie chart data: its data sets (i) and their value bounds, overall (a the largest and
 * b the smallest value, c and d the largest and smallest x) and per axis side (e and f left, g and
 * h right). The caller computes the bounds when it sets the data sets.
 */
public final class d_2 {
    public float a = -Float.MAX_VALUE;
    public float b = Float.MAX_VALUE;
    public float c = -Float.MAX_VALUE;
    public float d = Float.MAX_VALUE;
    public float e = -Float.MAX_VALUE;
    public float f = Float.MAX_VALUE;
    public float g = -Float.MAX_VALUE;
    public float h = Float.MAX_VALUE;
    /** The data sets, one per pie. */
    public List<e_2> i = new ArrayList<>();
}
