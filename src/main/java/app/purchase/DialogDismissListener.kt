/*
 * Handles a dialog's dismissal according to kind: 0 synchronously resets the "isClose" preference
 * to false, and any other value calls restartApp, which ends the process.
 */
package app.purchase

import android.content.Context
import android.content.DialogInterface
import androidx.core.content.edit

class DialogDismissListener(
    private val activity: StepCounterActivity,
    private val kind: Int
) : DialogInterface.OnDismissListener {

    override fun onDismiss(dialog: DialogInterface) {
        when (kind) {
            0 -> {
                activity.getSharedPreferences("isClose", Context.MODE_PRIVATE).edit(commit = true) {
                    putBoolean("isClose", false)
                }
            }

            else -> {
                activity.restartApp()
            }
        }
    }
}
