// Stand-in for MPAndroidChart (not served by the registry): the renderer of a bar chart, which
// subclasses extend. It keeps the chart, animator and view port it draws for; by itself it draws
// no highlight.
package com.github.mikephil.charting.renderer;

import android.graphics.Canvas;

import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.dataprovider.BarDataProvider;
import com.github.mikephil.charting.utils.ViewPortHandler;

public class BarChartRenderer {

    protected BarDataProvider mChart;
    protected ChartAnimator mAnimator;
    protected ViewPortHandler mViewPortHandler;

    public BarChartRenderer(BarDataProvider chart, ChartAnimator animator, ViewPortHandler viewPortHandler) {
        this.mChart = chart;
        this.mAnimator = animator;
        this.mViewPortHandler = viewPortHandler;
    }

    public void drawHighlighted(Canvas c, Highlight[] indices) {
    }
}
