// Stand-in for MPAndroidChart (not served by the registry): the animator of a chart. Charts here
// are drawn complete at once, so it holds no animation state.
package com.github.mikephil.charting.animation;

public class ChartAnimator {
}
