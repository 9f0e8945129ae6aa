package typography

import android.graphics.Typeface

/** Something that draws text in a font that may arrive late. */
interface FontHandler {
    /** Applies [typeface]; answers whether anything changed. */
    fun applyTypeface(typeface: Typeface): Boolean

    /** Measures and lays the text out again; [force] redoes it even when nothing seems changed. */
    fun recalculate(force: Boolean)
}
