package viewcompat

import android.view.View
import android.view.WindowInsetsController

/**
 * The window insets controller helper for API 30 and later: it works through the platform's
 * [WindowInsetsController], either given directly or taken from the [view] it was built around.
 */
class InsetsControllerApi30(var view: View?) {

    /** The platform controller; set directly when no view is at hand. */
    var controller: WindowInsetsController? = null
}
