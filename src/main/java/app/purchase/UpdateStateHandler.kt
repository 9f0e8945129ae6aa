/*
 * When an in-app update has finished downloading, shows a non-cancelable dialog that offers an
 * immediate restart through restartApp or lets the user postpone it.
 */
package app.purchase

import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.play.core.install.InstallState
import com.google.android.play.core.install.InstallStateUpdatedListener

class UpdateStateHandler(private val activity2: StepCounterActivity) : InstallStateUpdatedListener {
    override fun onStateUpdate(state: InstallState) {
        // 11: the update has been downloaded
        if (state.installStatus() == 11) {
            MaterialAlertDialogBuilder(activity2).apply {
                setTitle("Update Notification")
                setCancelable(false)
                // Kind 0 means that closing the dialog, including through either button, resets
                // the "isClose" preference to false.
                setOnDismissListener(DialogDismissListener(activity2, 0))
                setMessage("The update is complete, please restart the app.")
                setPositiveButton("Restart") { _, _ -> activity2.restartApp() }
                setNegativeButton("Later") { _, _ -> }
                create().show()
            }
        }
    }
}
