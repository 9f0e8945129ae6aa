package highlight

import com.github.mikephil.charting.highlight.Highlight

/** Finds the value of a chart under a touch, or null where the touch meets none. */
interface ChartTouchListener {
    fun getHighlight(x: Float, y: Float): Highlight?
}
