/*
 * Calls restartApp3 on the held activity whenever the dialog it listens to is dismissed. Every
 * kind value leads to the same call.
 */
package app.zaldelix

import android.content.DialogInterface
import com.brivotra.android.milestone.ui.scheduler.ui.zaldeLix.ThemeDetailInfoActivity

class ThemeDismissListener(
    private val kind: Int,
    private val activity: ThemeDetailInfoActivity,
) : DialogInterface.OnDismissListener {

    override fun onDismiss(dialog: DialogInterface?) {
        val c = activity
        when (kind) {
            0 -> {
                c.restartApp3()
            }
            else -> {
                c.restartApp3()
            }
        }
    }
}
