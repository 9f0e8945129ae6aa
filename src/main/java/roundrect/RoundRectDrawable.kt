package roundrect

import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.drawable.Drawable
import kotlin.math.ceil

/**
 * A card background: a rectangle of [color] with corners of [radius]. With [insetForPadding] it
 * draws inside the shadow padding ([padding], see [RoundRectHelper]); [insetForRadius] adds the
 * corner part to that padding.
 */
class RoundRectDrawable(color: Int, var radius: Float) : Drawable() {
    var padding = 0f
    var insetForPadding = false
    var insetForRadius = true

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG or Paint.DITHER_FLAG).apply { this.color = color }
    private val shape = RectF()
    private val area = Rect()

    /** Recomputes the drawn area from [bounds], or from the current bounds when null. */
    fun updateBounds(bounds: Rect?) {
        area.set(bounds ?: getBounds())
        if (insetForPadding) {
            val horizontal = RoundRectHelper.horizontalPadding(padding, radius, insetForRadius)
            val vertical = RoundRectHelper.verticalPadding(padding, radius, insetForRadius)
            area.inset(ceil(horizontal).toInt(), ceil(vertical).toInt())
        }
        shape.set(area)
    }

    override fun onBoundsChange(bounds: Rect) {
        super.onBoundsChange(bounds)
        updateBounds(bounds)
    }

    override fun draw(canvas: Canvas) {
        canvas.drawRoundRect(shape, radius, radius, paint)
    }

    override fun setAlpha(alpha: Int) {
        paint.alpha = alpha
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        paint.colorFilter = colorFilter
    }

    @Deprecated("Deprecated in Drawable")
    override fun getOpacity(): Int = PixelFormat.OPAQUE
}
