/*
 * Draws outlined text by rendering it twice per frame: first as a stroke in strokeColor at
 * strokeWidth, then as a fill in the view's normal text colors on top. Both values come from the
 * OutLineTextView styleable attributes.
 */
package com.brivotra.android.milestone.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import com.brivotra.android.milestone.R

class OutLineTextView @JvmOverloads constructor(context: Context, attrs: AttributeSet?) :
    AppCompatTextView(context, attrs, 0) {
    val strokeWidth: Float
    val strokeColor: Int

    init {
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.OutLineTextView)
        // index 1: stroke width, index 0: stroke color
        strokeWidth = typedArray.getFloat(1, 3.0f)
        // -0x1 is 0xFFFFFFFF, opaque white, used when no color is set.
        strokeColor = typedArray.getColor(0, -0x1)
        typedArray.recycle()
    }
    override fun onDraw(canvas: Canvas) {
        // The original color state list is saved so the fill pass can restore it.
        val textColor = textColors
        paint.style = Paint.Style.STROKE
        paint.strokeWidth = strokeWidth
        // The stroke pass must come first so the fill covers the inner half of the stroke.
        setTextColor(strokeColor)
        super.onDraw(canvas)
        paint.style = Paint.Style.FILL
        setTextColor(textColor)
        super.onDraw(canvas)
    }
}
