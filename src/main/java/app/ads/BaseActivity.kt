package app.ads

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper

/** Finds the activity behind a context of the ad code. */
object BaseActivity {
    /** The activity [context] is or wraps, or null when there is none. */
    @JvmStatic
    fun wrap(context: Context?): Activity? {
        var current = context
        while (current is ContextWrapper) {
            if (current is Activity) return current
            current = current.baseContext
        }
        return null
    }
}
