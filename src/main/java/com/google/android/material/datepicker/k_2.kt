package com.google.android.material.datepicker

import android.graphics.Canvas
import android.graphics.Paint
import androidx.recyclerview.widget.RecyclerView

/** Draws a one-pixel line of [color] under every row of a list except the last. */
class k_2(color: Int) : RecyclerView.ItemDecoration() {
    private val paint = Paint().apply { this.color = color }

    override fun onDraw(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        for (i in 0 until parent.childCount - 1) {
            val child = parent.getChildAt(i)
            val y = child.bottom.toFloat()
            canvas.drawRect(child.left.toFloat(), y, child.right.toFloat(), y + 1f, paint)
        }
    }
}
