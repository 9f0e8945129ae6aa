/*
 * On cancel, kind 0 sets the activity's status bar to a fixed colour; any other kind hides the
 * chevron and turns saving off.
 */
package app.viewmodel

import android.content.DialogInterface
import android.graphics.Color
import android.view.View
import com.brivotra.android.milestone.ui.scheduler.ui.selveLin.geofencing.SetGeoFencingActivity

/**
 * Cancel listener for the geofencing screen's dialogs; [kind] selects the action.
 */
class DialogCancelListener(
    private val activity : SetGeoFencingActivity,
    private val kind: Int) :
    DialogInterface.OnCancelListener {
    override fun onCancel(dialog: DialogInterface?) {
        with(activity) {
            when (kind) {
                0 -> {
                    with(window) {
                        statusBarColor = Color.parseColor("#F5F5F5")
                    }
                }

                else -> {
                    binding.chevronIcon.visibility = View.INVISIBLE
                    // The view model flag and the button are both cleared, so they stay in step.
                    viewModel.saveEnabled.value=false
                    binding.saveButton.isEnabled = false
                }
            }
        }
    }

}
