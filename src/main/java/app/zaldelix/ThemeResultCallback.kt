/*
 * Handles an activity result by calling applyTheme(null) on the activity. Kind 0 does this at
 * once, while other kinds first require a particular package to be installed.
 */
package app.zaldelix

import android.content.pm.PackageManager
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import com.brivotra.android.milestone.ui.scheduler.ui.zaldeLix.ThemeDetailInfoActivity

class ThemeResultCallback(
    private val kind: Int,
    private val activity: ThemeDetailInfoActivity,
) : ActivityResultCallback<ActivityResult> {

    override fun onActivityResult(result: ActivityResult) {
        val c = activity
        when (kind) {
            0 -> {
                c.applyTheme(null)
            }
            else -> {
                try {
                    val app = "com.ologgames.ponpondoodoo2"
                    val manager = c.packageManager
                    // If the package is absent, getPackageInfo throws NameNotFoundException, which
                    // skips both the sleep and applyTheme; the empty catch then simply ends the
                    // callback.
                    manager.getPackageInfo(app, PackageManager.GET_ACTIVITIES)
                    Thread.sleep(300)
                    c.applyTheme(null)
                } catch (ex: PackageManager.NameNotFoundException) {
                }
            }
        }
    }
}
