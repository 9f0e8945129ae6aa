// Stand-in for MPAndroidChart (not served by the registry): the drawing area of a chart, handed to
// its renderers.
package com.github.mikephil.charting.utils;

public class ViewPortHandler {
}
