package viewcompat

import android.view.View

/** The window insets controller helper before API 30, working through the [view] it was built around. */
class InsetsControllerLegacy(val view: View)
