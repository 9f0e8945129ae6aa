package host

import android.app.Activity
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowActivity

/**
 * Android's finishAffinity: it ends every activity of the app's task, the caller with them
 * (Robolectric's ends only the caller, so the screen beneath came back before the next one started).
 */
@Implements(Activity::class)
class TaskActivityShadow : ShadowActivity() {
    @Implementation
    override fun finishAffinity() {
        AppHost.activities.filter { !it.isDestroyed }.forEach { it.finish() }
    }
}
