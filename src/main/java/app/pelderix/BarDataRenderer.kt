/*
 * Customises MPAndroidChart's bar renderer: the constructor hands chart, animator and viewport
 * straight to BarChartRenderer, and only highlight drawing is overridden.
 */
package app.pelderix

import android.graphics.Canvas
import com.github.mikephil.charting.animation.ChartAnimator
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.interfaces.dataprovider.BarDataProvider
import com.github.mikephil.charting.renderer.BarChartRenderer
import com.github.mikephil.charting.utils.ViewPortHandler

class BarDataRenderer(chart : BarDataProvider?, animator: ChartAnimator?, viewPortHandler: ViewPortHandler?) : BarChartRenderer(chart,  animator, viewPortHandler) {
    /**
     * Draws the highlight with the base renderer. An empty array draws nothing.
     */
    override fun drawHighlighted(c: Canvas, indices: Array<Highlight>) {
        mChart.barData

        // When highlights exist, the base renderer receives all of them, not only the first.
        if (indices.isNotEmpty()) {
            val index = indices[0].e
            super.drawHighlighted(c, indices)
        }
    }

}
