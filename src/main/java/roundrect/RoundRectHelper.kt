package roundrect

import kotlin.math.cos

/**
 * Padding a rounded card needs around its content for a shadow of [padding]: 1.5 times as much
 * at top and bottom as at the sides, plus, when corners must not overlap the content, the part of
 * the corner radius that the curve cuts off (1 - cos 45 degrees of it).
 */
object RoundRectHelper {
    private val cornerCut = 1 - cos(Math.toRadians(45.0))

    @JvmStatic
    fun horizontalPadding(padding: Float, radius: Float, preventCornerOverlap: Boolean): Float =
        if (preventCornerOverlap) (padding + cornerCut * radius).toFloat() else padding

    @JvmStatic
    fun verticalPadding(padding: Float, radius: Float, preventCornerOverlap: Boolean): Float =
        if (preventCornerOverlap) (padding * 1.5f + cornerCut * radius).toFloat() else padding * 1.5f
}
