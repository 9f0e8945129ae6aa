/*
 * Bar chart whose init reads one dimension attribute and hands it to setRadius, which installs a
 * BarDataRenderer bound to this chart's animator and viewport handler as the active renderer.
 */
package com.brivotra.android.milestone.view

import android.content.Context
import android.graphics.RectF
import android.util.AttributeSet
import charts.BaseBarChart
import com.brivotra.android.milestone.R
import app.pelderix.BarDataRenderer

class RoundedBarChart(context: Context, attrs: AttributeSet) :
    BaseBarChart(context, attrs) {

    init {
        context.theme.obtainStyledAttributes(attrs, R.styleable.RoundedBarChart, 0, 0).apply {
            try {
                // Index 0 of the styleable is read as pixels, defaulting to 0 when unset;
                // recycling in finally releases the array even if reading throws.
                setRadius(getDimensionPixelSize(0, 0))
            } finally {
                recycle()
            }
        }
    }

    fun setRadius(radius: Int) {
        val barChartRenderer = BarDataRenderer(
            this,
            animator,
            viewPortHandler
        )
        RectF()
        renderer = barChartRenderer

    }
}
