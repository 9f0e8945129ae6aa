package theme

import android.content.Context
import android.graphics.drawable.Drawable
import app.color.GraphResponseHelper

/** Tints a chip or button background with the colour filter of the app's theme palette. */
object ThemeTint {

    /**
     * Sets [background]'s colour filter to the palette filter for [color] in [type] (e.g. "one"),
     * as GraphResponseHelper.getColorFilter gives it.
     */
    fun applyTint(color: String, context: Context, type: String, background: Drawable?) {
        background?.colorFilter = GraphResponseHelper.getColorFilter(context, type, color)
    }
}
