package charts

import android.content.Context
import android.util.AttributeSet
import android.view.View
import com.github.mikephil.charting.animation.ChartAnimator
import com.github.mikephil.charting.data.BarData
import com.github.mikephil.charting.interfaces.dataprovider.BarDataProvider
import com.github.mikephil.charting.renderer.BarChartRenderer
import com.github.mikephil.charting.utils.ViewPortHandler

/**
 * A bar chart view: it hands its bar data to the renderer that draws it, together with its
 * animator and drawing area. Subclasses install their own renderer (RoundedBarChart installs one
 * per corner radius); setting one redraws the chart.
 */
open class BaseBarChart(context: Context, attrs: AttributeSet?) : View(context, attrs), BarDataProvider {

    val animator: ChartAnimator = ChartAnimator()

    val viewPortHandler: ViewPortHandler = ViewPortHandler()

    var renderer: BarChartRenderer? = null
        set(value) {
            field = value
            invalidate()
        }

    private var data: BarData? = null

    override fun getBarData(): BarData? = data
}
