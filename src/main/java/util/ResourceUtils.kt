package util

import android.content.res.Resources
import android.view.View

/** Questions about the app's resources and their configuration. */
object ResourceUtils {
    /** Whether [resources] lay text and views out right to left (e.g. Arabic or Hebrew). */
    @JvmStatic
    fun isRtl(resources: Resources): Boolean =
        resources.configuration.layoutDirection == View.LAYOUT_DIRECTION_RTL
}
