package theme

import android.content.res.Configuration
import android.content.res.Resources

/** Checks on the theme the system currently applies. */
object ThemeChecks {

    /** Whether [resources] are configured for night mode (the dark theme). */
    fun isDarkMode(resources: Resources): Boolean =
        (resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES
}
