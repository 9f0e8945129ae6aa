package charts

import app.chart.ChartData
import com.github.mikephil.charting.animation.ChartAnimator

/**
 * A chart drawn around a centre (pie or radar): what a touch needs to be mapped to a value, the
 * distance and angle of a point from the centre, the radius and the data.
 */
interface RadarChartBase {
    fun distanceToCenter(x: Float, y: Float): Float

    fun getRadius(): Float

    /** The angle of the point from the centre, in degrees, 0 at the right and clockwise. */
    fun angleForPoint(x: Float, y: Float): Float

    fun getAnimator(): ChartAnimator

    fun getData(): ChartData
}
