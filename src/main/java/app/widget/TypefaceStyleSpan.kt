package app.widget

import android.graphics.Typeface
import android.text.TextPaint
import android.text.style.MetricAffectingSpan

/**
 * A span that sets a different typeface but keeps the style (i.e. bold, italic) of the text.
 * Text without a style is left as it is.
 */
class TypefaceStyleSpan constructor(
    private val newTypeface: Typeface  //new typeface
) : MetricAffectingSpan()
{
    //calculate and draw span  texts
    override fun updateDrawState(textPaint: TextPaint)
    {
        applyCustomTypeFace(textPaint, newTypeface);
    }

    /**
     * Applied while measuring as well as drawing, so the measured widths match the drawn text.
     */
    override fun updateMeasureState(textPaint: TextPaint)
    {
        applyCustomTypeFace(textPaint, newTypeface);
    }

    private fun applyCustomTypeFace(paint: TextPaint, tf: Typeface)
    {
        val oldStyle: Int
        val old = paint.typeface
        // A paint with no typeface counts as style 0, so it keeps its default typeface.
        oldStyle = old?.style ?: 0

        // only styled text takes the new typeface, in its old style
        if (oldStyle != 0)
        {
            paint.typeface = Typeface.create(tf, oldStyle)
        }
    }
}
