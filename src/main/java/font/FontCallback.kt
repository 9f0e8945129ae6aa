package font

import android.graphics.Typeface

/** Told when a requested font has been loaded, or why it could not be. */
interface FontCallback {
    fun onTypefaceRetrieved(typeface: Typeface)

    /** [reason] is the font provider's failure code. */
    fun onFontRetrievalFailed(reason: Int)
}
